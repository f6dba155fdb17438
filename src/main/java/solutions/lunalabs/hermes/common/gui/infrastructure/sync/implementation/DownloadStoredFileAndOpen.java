/*
 * Downloads a stored file, identified by its GUID, from the server's storage endpoint into a
 * "StoredFile" folder. The local file name is built from the current time. Download progress is
 * written to the log.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation;

import java.io.File;
import java.nio.file.Path;
import java.util.UUID;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadStoredFileAndOpen {

    public static void download(UUID storedFileGuid) {
        Path savedPath = FoldersUtil.makeDir(File.separator + "StoredFile") ;

        // The name is "StoredFile_" followed by the formatted timestamp, with no extension added.
        File file = new File(
                savedPath.toString() + File.separator
                        + "StoredFile_"
                        + DateTimeUtil.formatTimestampForFilename( System.currentTimeMillis())
        );

        // The URL is the base URL followed by "storage/download/" and the GUID, with no slash
        // inserted before "storage".
        new FileDownloader(
                file.getAbsolutePath(),
                true,
                AbstractSyncer.getBaseUrl() + "storage" + "/download/" + storedFileGuid,
                (rbc, progress) -> {
                    log.info("Progress: {}", progress);
                }
        );
    }
}
