/*
 * Fetches the workbook for one project, identified by its guid, and saves it into a local projects
 * folder. The file name is Project_ followed by a formatted timestamp and .xlsx. The path and a
 * URL ending in excel/create_project_xlsx/{guid} go to a new FileDownloader, whose callback only
 * logs progress.
 */
package solutions.lunalabs.blagajna.infrastructure.excel;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadExcelProjectExport {

    public static void downloadAndShowProject(String guid) {
        Path savedPath = FoldersUtil.makeDir(File.separator + "projects");

        // The guid forms part of the URL only, so exports of different projects are told apart in
        // the folder solely by their timestamps.
        File file = new File(savedPath.toString() + File.separator +
                "Project_" + DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) +
                ".xlsx");

        new FileDownloader(file.getAbsolutePath(),
                AbstractSyncer.getBaseUrl() +
                        "excel" + "/" +
                        "create_project_xlsx" + "/" +
                        guid,
                (rbc, progress) -> log.info("Progress: {}", progress));
    }

}
