/*
 * Requests a cashier report PDF for a time range from the server and stores it in a Cashier
 * folder. The short overload covers everything from epoch millisecond 0 up to the current time.
 * The long overload packs cashier, start and end into a CashierReportDtoRequest, which
 * FileDownloader sends to the cashier report endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.model.pos.CashierDto;
import solutions.lunalabs.hermes.transport.transaction.CashierReportDtoRequest;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadPdfCashier {
	public static void exportCashier(CashierDto cashier) {
		long start = 0;
		long end = System.currentTimeMillis();
		exportCashier(cashier, start, end);
	}

	public static void exportCashier(CashierDto cashier, long start, long end) {
		Path savedPath = FoldersUtil.makeDir(File.separator + "Cashier");
		// Only the end time goes into the file name, so reports with the same end but different
		// starts share a name.
		File file = new File(savedPath.toString() + File.separator + "Cashier" + "_"
				+ DateTimeUtil.formatForFilename(end) + ".pdf");
		CashierReportDtoRequest request = new CashierReportDtoRequest();
		request.setCashier(cashier);
		request.setStart(start);
		request.setEnd(end);
		new FileDownloader(file.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "cashier" + "/"
				+ "get_pdf_cashier_report", (rbc, progress) -> log.info("Progress: {}", progress), request);
	}

}
