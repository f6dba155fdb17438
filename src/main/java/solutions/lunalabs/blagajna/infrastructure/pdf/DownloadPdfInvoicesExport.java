/*
 * Downloads the invoices report PDF by sending the given report request to the invoices report
 * export endpoint, and stores the result under InvoicesReport.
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
public class DownloadPdfInvoicesExport {

	public static void downloadAndShowPdfInvoicesReport(GenericReportRequest request) {
		Path savedPath = FoldersUtil.makeDir(File.separator+"InvoicesReport");
        // The name uses the current time, as in InvoicesReport_<formatted now>.pdf, so each call
        // targets a new file unless two calls fall within the same formatted timestamp.
        File file = new File(savedPath.toString() + File.separator + "InvoicesReport" + "_" +
                DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
		new FileDownloader(file.getAbsolutePath(),
				AbstractSyncer.getBaseUrl() + "pdf" + "/" + "get_pdf_invoices_report_export",
				(rbc, progress) -> log.info("Progress: {}", progress), request);
	}

}
