/*
 * Requests a construction diary report filtered by diary, site and date range, and saves it as a
 * timestamped PDF. downloadWithFilters packs the filters into a ConDiaryDtoRequest and creates the
 * ConstructionSiteReport folder. It then passes the target path, the report endpoint and the
 * request to FileDownloader, logging each progress report.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoRequest;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadConDiary {

    public static void downloadWithFilters(String conDiaryGuid, 
                                           String constructionSiteGuid, 
                                           Long dateFrom, 
                                           Long dateTo) {
        
        // The four filter values are copied into the request exactly as given, nulls included,
        // with no checks here.
        ConDiaryDtoRequest req = new ConDiaryDtoRequest();
        req.setGuid(conDiaryGuid);
        req.setConstructionSiteGuid(constructionSiteGuid); 
        req.setDateFrom(dateFrom);
        req.setDateTo(dateTo);
        
        Path savedPath = FoldersUtil.makeDir(File.separator + "ConstructionSiteReport");
        // The file name is ConstructionSiteReport_ plus the formatted current time plus .pdf, so
        // downloads made at different timestamps land in different files.
        File file = new File(savedPath.toString() + File.separator + "ConstructionSiteReport_" + DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
        
        new FileDownloader(
                file.getAbsolutePath(),
                AbstractSyncer.getBaseUrl() + "con_diary" + "/" + "generate_con_diary_report",
                (rbc, progress) -> {
                    log.info("Progress: {}", progress);
                },
                req
        );
    }
}
