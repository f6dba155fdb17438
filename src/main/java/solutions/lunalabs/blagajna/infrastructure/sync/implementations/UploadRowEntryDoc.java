/*
 * Attaches a document to a row entry. The constructor puts the DTO into a request object and
 * registers the DTO's stored file as a multipart part named file, and both go to
 * data/upload_document_to_row_entry.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractMultipartSyncer;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDocDto;
import solutions.lunalabs.hermes.transport.generic.RowEntryDocDtoRequest;
import solutions.lunalabs.hermes.transport.generic.RowEntryDocDtoResponse;

public class UploadRowEntryDoc extends AbstractMultipartSyncer<RowEntryDocDtoRequest, RowEntryDocDtoResponse> {

    private final RowEntryDocDtoRequest req = new RowEntryDocDtoRequest();

    public UploadRowEntryDoc(RowEntryDocDto red) throws IOException {
        req.setRowEntryDoc(red);
        // An IOException here propagates out of the constructor, so no syncer instance is produced
        // in that case.
        addUploadableFile(red.getStoredFile(), "file");
    }

    @Override
    protected String getUrlExtension() {
        return "data/upload_document_to_row_entry";
    }

    @Override
    protected RowEntryDocDtoRequest getRequestObject() {
        return req;
    }

}
