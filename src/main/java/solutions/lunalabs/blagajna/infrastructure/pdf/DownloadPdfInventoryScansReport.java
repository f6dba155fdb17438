/*
 * Fetches the inventory scans report PDF for one inventory GUID, which is given in the URL path.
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
public class DownloadPdfInventoryScansReport {
	public static void downloadAndShowPdfInventoryScans(String guid) {
		Path savedPath = FoldersUtil.makeDir(File.separator + "Inventory");
		// This report shares the Inventory folder with the plain inventory report. The
		// InventoryScans prefix keeps the two kinds of file apart even when they are saved at the
		// same timestamp.
		File file = new File(savedPath.toString() + File.separator + "InventoryScans" + "_"
				+ DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
		new FileDownloader(file.getAbsolutePath(),
				AbstractSyncer.getBaseUrl() + "pdf" + "/" + "get_pdf_inventory_scans_report"+"/"+guid,
				(rbc, progress) -> log.info("Progress: {}", progress));
	}
}
