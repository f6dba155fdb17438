/*
 * Fetches a monthly work-time report for a year and month and saves it into the local work_time
 * folder as Work_times_ plus a timestamp. These files share a folder and a name prefix with the
 * range-based work-time export. The path and a URL ending in
 * excel/create_work_time_report_xlsx/{year}/{month} go to a new FileDownloader, which only logs
 * progress.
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
public class DownloadExcelWorkTimeReportExport {

    public static void downloadAndShowExcelWorkTimes(int year, int month) {
        Path savedPath = FoldersUtil.makeDir(File.separator + "work_time");

        File file = new File(savedPath.toString() + File.separator +
                "Work_times_" + DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) +
                ".xlsx");

        // The year and month are appended as plain decimal ints without padding, so month 7
        // appears in the URL as 7, not 07.
        new FileDownloader(file.getAbsolutePath(),
                AbstractSyncer.getBaseUrl() +
                        "excel" + "/" +
                        "create_work_time_report_xlsx" + "/" +
                        year + "/" +
                        month,
                (rbc, progress) -> log.info("Progress: {}", progress));
    }
}
