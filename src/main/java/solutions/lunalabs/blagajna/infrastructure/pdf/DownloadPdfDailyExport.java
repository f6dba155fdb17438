/*
 * Downloads the daily export PDF by sending the given report request to the pdf daily export
 * endpoint, and saves it under DailyExport with a timestamped name.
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
public class DownloadPdfDailyExport {
	public static void downloadAndShowPdfDailyExport(GenericReportRequest request) {
		Path savedPath = FoldersUtil.makeDir(File.separator+"DailyExport");
        // The timestamp comes from the current clock, not from the request, so the name records
        // when the file was named rather than which day is reported.
        File file = new File(savedPath.toString() + File.separator + "DailyExport" + "_" +
                DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
		new FileDownloader(file.getAbsolutePath(),
				AbstractSyncer.getBaseUrl() + "pdf" + "/" + "get_pdf_daily_export",
				(rbc, progress) -> log.info("Progress: {}", progress), request);
	}

}
