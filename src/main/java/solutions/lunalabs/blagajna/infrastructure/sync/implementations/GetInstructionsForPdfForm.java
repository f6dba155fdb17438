/*
 * Builds the GET path for the PDF form export instructions of one record, identified by a guid.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoResponse;

public class GetInstructionsForPdfForm extends GetSyncer<ExportInstructionDtoResponse> {

    private final String guid;
    
    public GetInstructionsForPdfForm(String guid) {
        this.guid = guid;
    }
    
    @Override
    protected String getUrlExtension() {
        // The guid becomes the final path segment, and a null guid is rendered as the text "null"
        // by string concatenation.
        return "export_instruction/get_instructions_for_pdf_form/" + guid;
    }
}
