/*
 * Updates a PDF form code-list item with its PDF file attached. The item goes to
 * UpdateCodeListItemWithAttachment first, and then its file is registered under the part name
 * "ATTACHMENT".
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pdfform.PdfFormDto;

public class UpdatePdfForm extends UpdateCodeListItemWithAttachment<PdfFormDto>{

    public UpdatePdfForm(PdfFormDto item) throws IOException {
        super(item);
        addUploadableFile(item.getPdfFile(), "ATTACHMENT");
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.PDF_FORM;
    }
}
