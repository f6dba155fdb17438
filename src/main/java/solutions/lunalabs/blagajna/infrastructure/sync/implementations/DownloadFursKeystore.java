/*
 * Downloads a keystore file from the server's settings endpoint into a FURS folder and logs the
 * progress values it reports.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;

@Slf4j
public class DownloadFursKeystore {

    public static void download(){
        Path savedPath = FoldersUtil.makeDir(File.separator + "FURS");
        // The file name is fixed, so every call targets the same furs_keystore.p12 in that folder.
        File file = new File(savedPath.toString() + File.separator + "furs_keystore.p12");
        // The FileDownloader is constructed but not kept; its URL joins AbstractSyncer's base URL
        // with the settings path.
        new FileDownloader(file.getAbsolutePath(), true,
                AbstractSyncer.getBaseUrl() + "settings"
                        + "/" + "download_furs_keystore"
                , (rbc, progress) -> log.info("Progress: {}", progress));
    }


}
