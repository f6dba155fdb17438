/*
 * Fetches quotation PDFs from the server's pdf endpoints into a Quotation folder created through
 * FoldersUtil. One method asks for a stored quotation by putting its GUID in the URL path. The
 * other sends a whole QuotationDto wrapped in a QuotationDtoRequest and gets a preview back. Both
 * pass the local path, the URL and a progress callback that only logs to a new FileDownloader,
 * which is not kept afterwards.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoRequest;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadPdfQuotationExport {

    public static void downloadAndShowPdfQuotation(String guid){
        Path basePath = FoldersUtil.makeDir(File.separator + "Quotation");

        // Stamping the name with the current time keeps successive exports apart, unlike the fixed
        // preview name below.
        File fileToDownload = new File(basePath.toString()+ File.separator + "Quotation_"+ DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");

        new FileDownloader(fileToDownload.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "pdf" + "/" + "get_pdf_quotation_export" + "/" + guid, (rbc,progress) -> {
            log.info("Progress: {}", progress);
        },true,true,true);
    }

    public static void downloadAndShowPdfQuotationPreview(QuotationDto quotationDto){
        QuotationDtoRequest request = new QuotationDtoRequest();
        request.setQuotation(quotationDto);
        Path basePath = FoldersUtil.makeDir(File.separator + "Quotation");

        // The name is fixed, so every preview is written to the same QuotationPreview.pdf path.
        File fileToDownload = new File(basePath.toString()+ File.separator + "QuotationPreview" + ".pdf");

        new FileDownloader(fileToDownload.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "pdf" + "/" + "get_pdf_quotation_preview_export", (rbc,progress) -> {
            log.info("Progress: {}", progress);
        }, request);
    }
}
