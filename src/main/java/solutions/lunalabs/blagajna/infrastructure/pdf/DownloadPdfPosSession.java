/*
 * Downloads the PDF export of one POS session, given by its GUID as the last URL segment, into a
 * PosSession folder under a name stamped with the current time.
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
public class DownloadPdfPosSession {

	public static void download(String posSessionGuid) {
		Path savedPath = FoldersUtil.makeDir(File.separator + "PosSession");
		File file = new File(savedPath.toString() + File.separator + "PosSession" + "_"
				+ DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
		// No request body is sent; the session GUID in the path is the only input to the server.
		new FileDownloader(file.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "pdf" + "/"
				+ "get_pdf_pos_session_export" + "/" + posSessionGuid, (rbc, progress) -> log.info("Progress: {}", progress));
	}

}
