/*
 * Fetches a work-time workbook for a from/until range and saves it into the local work_time folder
 * as Work_times_ plus a timestamp. The two bounds become the last two URL path segments after
 * excel/create_work_time_xlsx. The report export uses the same folder and the same file prefix, so
 * the two kinds of file are told apart only by their timestamps.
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
public class DownloadExcelWorkTimeExport {

    public static void downloadAndShowExcelWorkTimes(Long from, Long until) {
        Path savedPath = FoldersUtil.makeDir(File.separator + "work_time");

        File file = new File(savedPath.toString() + File.separator +
                "Work_times_" + DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) +
                ".xlsx");

        // Both bounds are boxed Longs and are converted with toString, so passing a null for
        // either one throws a NullPointerException before any download starts. For example,
        // from=1000 and until=2000 give a URL ending in create_work_time_xlsx/1000/2000.
        new FileDownloader(file.getAbsolutePath(),
                AbstractSyncer.getBaseUrl() +
                        "excel" + "/" +
                        "create_work_time_xlsx" + "/" +
                        from.toString() + "/" +
                        until.toString(),
                (rbc, progress) -> log.info("Progress: {}", progress));
    }

}
