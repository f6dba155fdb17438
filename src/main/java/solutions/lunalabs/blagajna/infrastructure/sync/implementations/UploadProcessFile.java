/*
 * Uploads one stored file as a multipart part named file to the process/upload_file endpoint, with
 * no request body object.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;
import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractMultipartSyncer;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;

public class UploadProcessFile extends AbstractMultipartSyncer<Void, StoredFileDto> {

    private final UUID customerGuid;

    public UploadProcessFile(StoredFileDto storedFileDto, UUID customerGuid) throws IOException {
        this.customerGuid = customerGuid;
        addUploadableFile(storedFileDto, "file");
    }

    @Override
    protected String getUrlExtension() {
        // The customerGuid is appended as the processDetailId query value; string concatenation
        // turns a null UUID into the text null.
        return "process/upload_file?processDetailId=" + customerGuid;
    }

    @Override
    protected Void getRequestObject() {
        return null;
    }
}
