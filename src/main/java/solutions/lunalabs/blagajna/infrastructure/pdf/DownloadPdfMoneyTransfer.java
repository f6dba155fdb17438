/*
 * Downloads the PDF export of one money transfer into a MoneyTransfer folder; the transfer is
 * identified by the GUID appended to the pdf money transfer export URL.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadPdfMoneyTransfer {

	public static void download(String moneyTransferGuid) {
		Path savedPath = FoldersUtil.makeDir(File.separator + "MoneyTransfer");
		// The name uses the current time rather than anything from the transfer, so the file name
		// alone does not tell which transfer it holds.
		File file = new File(savedPath.toString() + File.separator + "MoneyTransfer" + "_"
				+ DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
		new FileDownloader(file.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "pdf" + "/"
				+ "get_pdf_money_transfer_export" + "/" + moneyTransferGuid, (rbc, progress) -> log.info("Progress: {}", progress));
	}

}
