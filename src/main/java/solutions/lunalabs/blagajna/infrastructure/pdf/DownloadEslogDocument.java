/*
 * Downloads the Eslog XML export of a POS transaction into the eslogDocuments folder. The file is
 * named after the transaction number, and the transaction GUID selects the export URL passed to
 * FileDownloader, which logs progress.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.model.pos.TransactionDto;

@Slf4j
public class DownloadEslogDocument {

    public static void downloadAndShowEslogDocumentForTransaction(TransactionDto transaction) {

        Path savedPath = FoldersUtil.makeDir(File.separator + "eslogDocuments");
        // There is no timestamp in the name, so downloading the same transaction again targets the
        // same path. A null transaction number gives eslog_eracun_null.xml.
        File file = new File(savedPath.toString() + File.separator + "eslog_eracun_" + transaction.getTransactionNumber() +  ".xml");
        new FileDownloader(
            file.getAbsolutePath(),
            true,
            AbstractSyncer.getBaseUrl() + "transaction" + "/" + "get_eslog_document_export" + "/" + transaction.getGuid().toString(),
            (rbc, progress) -> {
                log.info("Progress: {}", progress);
            },
            true, true, true
        );
    }
}
