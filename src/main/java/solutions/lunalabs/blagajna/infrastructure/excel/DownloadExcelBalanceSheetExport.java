/*
 * Fetches a balance sheet workbook for one guid and saves it into a local balance_sheet folder.
 * The method first builds a target path from the folder that FoldersUtil.makeDir returns and a
 * timestamped .xlsx name. It then passes that path, and a URL made of the sync base URL plus
 * excel/create_balance_sheet_csv/{guid}, to a new FileDownloader.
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
public class DownloadExcelBalanceSheetExport {

    public static void downloadAndShowExcelBalanceSheet(String guid) {
        Path savedPath = FoldersUtil.makeDir(File.separator + "balance_sheet");

        // The timestamp in the name keeps repeated exports from overwriting each other, as long as
        // their formatted timestamps differ.
        File file = new File(savedPath.toString() + File.separator +
                "Balance_sheet_" + DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) +
                ".xlsx");

        // No reference to the downloader is kept, and its progress callback only logs the progress
        // value at info level.
        new FileDownloader(file.getAbsolutePath(),
                AbstractSyncer.getBaseUrl() +
                        "excel" + "/" +
                        "create_balance_sheet_csv" + "/" +
                        guid,
                (rbc, progress) -> log.info("Progress: {}", progress)
        );
    }
}
