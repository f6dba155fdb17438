/*
 * Fetches invoice PDFs from the server into a local Racuni folder. savePDF takes the start time
 * and GUID from a transaction, names the file after the start time and requests the invoice by
 * GUID. savePDFPreview instead sends the whole transaction DTO to a preview endpoint and always
 * writes the same file name. Both stop without downloading when the folder path comes back null.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.abstraction.ITransaction;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;

@Slf4j
public class DownloadPdfBill {

	public void savePDF(ITransaction transaction) throws IOException {
		Long starttime = transaction.getStarttime();
		// A missing GUID is passed on as null rather than rejected here.
		final String trGuid = (transaction.getGuid() != null) ? transaction.getGuid().toString() : null;
		savePDF(transaction, trGuid, starttime);
	}

	public String savePDF(ITransaction transaction, String trGuid, final Long startTime) {
		if (transaction == null) {
			throw new IllegalArgumentException("Transaction is null but should be set before creating PDF.");
		}

		Path savedPath = FoldersUtil.makeDir(File.separator + "Racuni");
		// A null return tells the caller that no file path is available.
		if (savedPath == null)
			return null;
		// Example: a start time of 1700000000000 gives Racun_st_1700000000000.pdf, so transactions
		// with equal start times share a file name.
		File file = new File(savedPath.toString() + File.separator + "Racun_st_" + startTime + ".pdf");

		new FileDownloader(file.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "invoice" + "/" + "get_pdf_for_invoice"
				+ "/" + trGuid, (rbc, progress) -> {
					log.info("Progress: {}", progress);
				}, true, true, true);
		return file.getAbsolutePath();
	}

	public void savePDFPreview(TransactionWithItemsDto dto) throws IOException {
		if (dto == null) {
			throw new IllegalArgumentException("Transaction is null but should be set before creating PDF.");
		}

		Path savedPath = FoldersUtil.makeDir(File.separator + "Racuni");
		if (savedPath == null)
			return;
		// Because the name is fixed, every preview targets the same InvoicePreview.pdf path.
		File file = new File(savedPath.toString() + File.separator + "InvoicePreview" + ".pdf");
		new FileDownloader(file.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "invoice" + "/"
				+ "get_pdf_preview_for_invoice", (rbc, progress) -> log.info("Progress: {}", progress), dto);
	}

}
