/*
 * Binds DeleteCodeListItem to PDF forms: its override returns CodeListType.PDF_FORM, which becomes
 * the type segment of the delete path, ahead of the GUID.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pdfform.PdfFormDto;

@Slf4j
public class DeletePdfForm extends DeleteCodeListItem<PdfFormDto> {
    public DeletePdfForm(final UUID guid) {
        super(guid);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.PDF_FORM;
    }
}
