/*
 * Downloads the PDF export of one offer, addressed by its GUID in the URL path, and saves it as
 * Offer_<formatted now>.pdf in the Offer folder.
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
public class DownloadPdfOfferExport {

	public static void downloadAndShowPdfOffer(String guid) {
		Path savedPath = FoldersUtil.makeDir(File.separator + "Offer");
		File file = new File(savedPath.toString() + File.separator + "Offer" + "_"
				+ DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
		// The URL is the base URL followed by pdf/get_pdf_offer_export/ and the guid; progress is
		// only logged.
		new FileDownloader(file.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "pdf" + "/"
				+ "get_pdf_offer_export" + "/" + guid, (rbc, progress) -> log.info("Progress: {}", progress));
	}

}
