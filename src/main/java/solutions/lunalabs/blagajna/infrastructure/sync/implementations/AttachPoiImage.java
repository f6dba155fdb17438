/*
 * Uploads one stored file as a POI image through a multipart syncer typed to PoiDtoResponse. The
 * POI GUID travels as a query parameter, and no request object goes with the file.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractMultipartSyncer;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.transport.company.PoiDtoResponse;

public class AttachPoiImage extends AbstractMultipartSyncer<Void,PoiDtoResponse> {
    private final String guid;
    private final StoredFileDto storedFile;

    public AttachPoiImage(String guid, StoredFileDto aFile) throws IOException {
        // A null file is rejected before the file is registered under the part name file.
        if(aFile == null) throw new IllegalArgumentException("File to upload should be provided!");
        this.addUploadableFile(aFile, "file");
        this.guid = guid;
        this.storedFile =aFile;
    }

    @Override
    protected String getUrlExtension() {
        // The guid is appended as is, so a null guid yields poiGuid=null in the query.
        return "poi/attach_poi_image?poiGuid=" + guid;

    }

    @Override
    protected Void getRequestObject() {
        // Returns null to match the Void request type, because the data sent is the registered
        // file part.
        return null;
    }
}
