/*
 * Downloads a PDF list of invoice copies for a from–until range. Both bounds go into a request
 * sent to the audit endpoint and also into the file name.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.transport.transaction.InvoiceCopiesReportRequest;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadPdfInvoiceCopiesReport {
	public static void export(final Long from, final Long until) {
		Path savedPath = FoldersUtil.makeDir(File.separator + "InvoiceCopyLists");
		// The name is Invoice_copies_<from>_<text>_<until>.pdf, where the middle text is whatever
		// Lbl.forKey returns for toLC, and both bounds are formatted with
		// DateTimeUtil.formatForFilename.
		File file = new File(savedPath.toString() + File.separator + "Invoice_copies_" + DateTimeUtil.formatForFilename(from)
				+ "_"+ Lbl.forKey("toLC") +"_"+ DateTimeUtil.formatForFilename(until) + ".pdf");
		InvoiceCopiesReportRequest request = new InvoiceCopiesReportRequest();
		request.setFrom(from);
		request.setUntil(until);
		new FileDownloader(file.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "hermes_audit" + "/"
				+ "get_pdf_invoice_copies_report", (rbc, progress) -> log.info("Progress: {}", progress), request);
	}

}
