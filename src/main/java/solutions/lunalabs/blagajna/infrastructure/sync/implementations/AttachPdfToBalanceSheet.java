/*
 * Prepares a multipart upload that attaches a stored file to a balance sheet. The constructor
 * registers the file as an uploadable part and keeps the GUID and the file. Later,
 * getRequestObject packs both into a BalanceSheetDtoRequest that goes to a fixed path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractMultipartSyncer;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoRequest;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoResponse;

public class AttachPdfToBalanceSheet extends AbstractMultipartSyncer<BalanceSheetDtoRequest, BalanceSheetDtoResponse> {
    private final String guid;
    private final StoredFileDto storedFile;

    public AttachPdfToBalanceSheet(String guid, StoredFileDto aFile) throws IOException {
        // A missing file is rejected before anything is registered, so no instance exists without
        // an uploadable part.
        if(aFile == null) throw new IllegalArgumentException("File to upload should be provided!");
        // Registers the file under the part name balanceSheetAttachment. The constructor declares
        // IOException and passes it on to the caller.
        this.addUploadableFile(aFile, "balanceSheetAttachment");
        this.guid = guid;
        this.storedFile = aFile;
    }

    @Override
    protected String getUrlExtension() {
        return "balance_sheets/attach_pdf_balance_sheet";
    }

    @Override
    protected BalanceSheetDtoRequest getRequestObject() {
        // A new request is built on each call, carrying the GUID and the same file that was
        // registered as the upload part.
        BalanceSheetDtoRequest req = new BalanceSheetDtoRequest();
        req.setGuid(this.guid);
        req.setStoredFile(this.storedFile);
        return req;
    }
}
