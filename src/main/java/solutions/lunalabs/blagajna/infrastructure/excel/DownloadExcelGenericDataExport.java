/*
 * Requests a generic data export described by a GenericDtoRequest and saves the workbook into a
 * local excelGenericData folder. The target file is named data_ followed by a formatted timestamp
 * and .xlsx. Unlike the other exports, the URL has no path parameters. The request object is
 * instead handed to the FileDownloader along with the path, URL and logging callback.
 */
package solutions.lunalabs.blagajna.infrastructure.excel;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.transport.generic.GenericDtoRequest;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadExcelGenericDataExport {

    public static void downloadAndShow(GenericDtoRequest request) {
        Path savedPath = FoldersUtil.makeDir(File.separator + "excelGenericData");

        File file = new File(savedPath.toString() + File.separator +
                "data" + "_" + DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) +
                ".xlsx");

        // The endpoint is fixed at excel/export_generic_data2, and the request is passed as the
        // fifth argument. All of the export's selection criteria therefore travel with the request
        // and not in the URL.
        new FileDownloader(file.getAbsolutePath(),
                AbstractSyncer.getBaseUrl() +
                        "excel" + "/" +
                        "export_generic_data2",
                (rbc, progress) -> log.info("Progress: {}", progress),
                request);
    }
}
