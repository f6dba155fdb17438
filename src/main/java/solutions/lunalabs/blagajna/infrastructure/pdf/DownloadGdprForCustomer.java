/*
 * Downloads GDPR PDFs in two ways, each saving into its own folder under a name stamped with the
 * current time. download puts the customer GUID into the export URL. downloadForCustomContent
 * calls the same endpoint without a GUID and sends the custom text in a GenericReportRequest
 * instead. Both log the progress reports from FileDownloader.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.transport.reports.GenericReportRequest;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadGdprForCustomer {

    /**
     * The GUID is appended to the URL as given, so a null value yields a path ending in /null.
     */
    public static void download(String customerGuid) {
        Path savedPath = FoldersUtil.makeDir(File.separator + "GdprForCustomer");
        File file = new File(savedPath.toString() + File.separator + "GdprForCustomer_" + DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
        new FileDownloader(
            file.getAbsolutePath(),
            AbstractSyncer.getBaseUrl() + "pdf" + "/" + "get_pdf_gdpr_for_customer_export" + "/" + customerGuid,
            (rbc, progress) -> {
                log.info("Progress: {}", progress);
            },
            true, true
        );
    }

    /**
     * Files go to a separate GdprForCustomContent folder, so custom-content files and per-customer
     * files are kept apart.
     */
    public static void downloadForCustomContent(String customContent) {
        GenericReportRequest genericReportRequest = new GenericReportRequest();
        genericReportRequest.setGdprCustomContent(customContent);
        Path savedPath = FoldersUtil.makeDir(File.separator + "GdprForCustomContent");
        File file = new File(savedPath.toString() + File.separator + "GdprForCustomContent_" + DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
        new FileDownloader(
                file.getAbsolutePath(),
                AbstractSyncer.getBaseUrl() + "pdf" + "/" + "get_pdf_gdpr_for_customer_export",
                (rbc, progress) -> {
                    log.info("Progress: {}", progress);
                },
                genericReportRequest
        );
    }
}
