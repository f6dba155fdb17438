/*
 * Code list search fixed to CodeListType.PDF_FORM; neither constructor supplies page info.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pdfform.PdfFormDto;

public class SearchPdfForm extends SearchCodeLists<PdfFormDto> {

  /**
   * With no arguments: null search and paging, and active entries only.
   */
  public SearchPdfForm() {
    super(null, null, true);
  }

  public SearchPdfForm(String search, Boolean onlyActive) {
    super(search, null, onlyActive);
  }

  @Override
  protected CodeListType getCodeListType() {
    return CodeListType.PDF_FORM;
  }
}
