/*
 * Fetches the inventory report PDF for one inventory GUID, which is appended as the last URL
 * segment, and stores it in the Inventory folder as Inventory_<formatted now>.pdf.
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
public class DownloadPdfInventoryReport {
	public static void downloadAndShowPdfInventory(String guid) {
		Path savedPath = FoldersUtil.makeDir(File.separator + "Inventory");
		File file = new File(savedPath.toString() + File.separator + "Inventory" + "_"
				+ DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
		// No request body is passed, unlike the request-based downloads; the GUID in the path
		// selects the report.
		new FileDownloader(file.getAbsolutePath(),
				AbstractSyncer.getBaseUrl() + "pdf" + "/" + "get_pdf_inventory_report"+"/"+guid,
				(rbc, progress) -> log.info("Progress: {}", progress));
	}
}
