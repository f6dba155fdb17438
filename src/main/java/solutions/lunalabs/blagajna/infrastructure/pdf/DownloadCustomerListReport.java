/*
 * Fetches a PDF list report for chosen customers and columns. downloadForCustomContent puts the
 * customer IDs and the ShowCustCols column selection into a GenericReportRequest. It names the
 * target file with the current time inside the CustomerListReport folder, then hands the path, the
 * export endpoint and the request to FileDownloader, logging each progress report.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.transport.reports.GenericReportRequest;
import solutions.lunalabs.hermes.transport.reports.ShowCustCols;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadCustomerListReport {
    public static void downloadForCustomContent(List<String> customerIds, ShowCustCols showCustCols) {

        GenericReportRequest genericReportRequest = new GenericReportRequest();

        // The ID list and column choice are set on the request as given, with no checks here.
        genericReportRequest.setCustomerIds(customerIds);
        genericReportRequest.setShowCustCols(showCustCols);

        Path savedPath = FoldersUtil.makeDir(File.separator + "CustomerListReport");
        // The file name is CustomerListReport_ plus the formatted current time plus .pdf, inside
        // the folder created just above.
        File file = new File(savedPath.toString() + File.separator + "CustomerListReport_" + DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
        new FileDownloader(
            file.getAbsolutePath(),
            AbstractSyncer.getBaseUrl() + "pdf" + "/" + "get_pdf_customer_list_report_export",
            (rbc, progress) -> {
                log.info("Progress: {}", progress);
            },
            genericReportRequest
        );
    }
}
