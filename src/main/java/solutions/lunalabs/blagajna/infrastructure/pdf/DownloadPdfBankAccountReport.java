/*
 * Downloads the server-generated PDF report for one bank account into a local BankAccountReport
 * folder. Both object overloads reduce their argument to its GUID string and pass it to the String
 * overload. That overload builds a timestamped target file and a URL ending in the id, hands both
 * to FileDownloader, and logs each progress callback.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.model.employee.basic.BankAccount;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadPdfBankAccountReport {

	public static void download(BankAccount ba) {
		download(ba.getGuid().toString());
	}

	public static void download(BankAccountDto ba) {
		download(ba.getGuid().toString());
	}

	public static void download(String bankAccountId) {
		Path savedPath = FoldersUtil.makeDir(File.separator + "BankAccountReport");
		// The name has the form BankAccountReport_<formatted now>.pdf, so repeated downloads get
		// distinct files as long as their formatted timestamps differ.
		File file = new File(savedPath.toString() + File.separator + "BankAccountReport" + "_"
				+ DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
		new FileDownloader(file.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "pdf" + "/"
				+ "get_pdf_bank_account_report_export" + "/" + bankAccountId, (rbc, progress) -> log.info("Progress: {}", progress));
	}

}
