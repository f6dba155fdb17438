/*
 * Sends a customer report request to the server's customer 360 PDF endpoint and saves the result
 * under a Report360 folder. The file is named after the request's customer id, for example
 * Report360_42.pdf for id 42, and progress updates are only logged.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.transport.customer.CustomerReportRequestedDataDtoRequest;

@Slf4j
public class DownloadPdfCustomer360Report {

	public static void export(CustomerReportRequestedDataDtoRequest request) {
		Path savedPath = FoldersUtil.makeDir(File.separator + "Report360");
		File file = new File(savedPath.toString() + File.separator + "Report360_" + request.getCustomerId() + ".pdf");
		new FileDownloader(file.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "customer" + "/"
				+ "get_pdf_customer_360_report", (rbc, progress) -> log.info("Progress: {}", progress), request);
	}
}
