/*
 * Downloads a filled PDF form produced from an ExportInstructionDtoRequest into the pdf_forms
 * folder, naming it pdf_form_ plus the formatted current time. The request goes to FileDownloader
 * together with the generate_filled_pdf_form_v2 endpoint, and progress is logged.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoRequest;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadGenericPdfFormExport {

    public static void downloadAndShowFilledPdfForm(ExportInstructionDtoRequest exportInstructionDtoRequest) {
        Path savedPath = FoldersUtil.makeDir(File.separator + "pdf_forms");
        // The name depends only on the time, not on the request, so exports with different
        // timestamps go to different files.
        File file = new File(savedPath.toString() + File.separator + "pdf_form_" + DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
        new FileDownloader(
                file.getAbsolutePath(),
                true,
                AbstractSyncer.getBaseUrl() + "export_instruction" + "/" + "generate_filled_pdf_form_v2",
                (rbc, progress) -> {
                    log.info("Progress: {}", progress);
                },
                exportInstructionDtoRequest
        );
    }
}
