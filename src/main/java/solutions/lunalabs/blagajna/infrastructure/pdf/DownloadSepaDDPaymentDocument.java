/*
 * Downloads SEPA direct-debit payment documents as XML into a sepaPayments folder created through
 * FoldersUtil, using the server's transaction endpoints. One method names a single transaction by
 * GUID in the URL. The other sends a SepaRequestDto holding a date range as the request body. Both
 * build a time-stamped local name and pass it, the URL and a logging progress callback to
 * FileDownloader. These calls pass an extra true after the path, which the PDF downloads do not.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;
import java.time.LocalDate;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.model.pos.simpledto.SepaRequestDto;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadSepaDDPaymentDocument {

    public static void downloadAndShowSepaPaymentForTransaction(String guid){
        Path basePath = FoldersUtil.makeDir(File.separator + "sepaPayments");

        File fileToDownload = new File(basePath.toString()+ File.separator + "Sepa_payment_"+ DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".xml");

        new FileDownloader(fileToDownload.getAbsolutePath(),true, AbstractSyncer.getBaseUrl() + "transaction" + "/" + "get_sepa_dd_payment_document_export" + "/" + guid, (rbc,progress) -> {
            log.info("Progress: {}", progress);
        },true,true,true);
    }

    public static void downloadAndShowSepaPaymentsForPeriod(LocalDate start, LocalDate end){
        Path basePath = FoldersUtil.makeDir(File.separator + "sepaPayments");

        File fileToDownload = new File(basePath.toString()+ File.separator + "Sepa_payments_"+ DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".xml");
        // The range travels in the body, not the URL. Start and end are copied as given, with no
        // check on their order or for null.
        SepaRequestDto sepaRequestDto = new SepaRequestDto();
        sepaRequestDto.setStartDate(start);
        sepaRequestDto.setEndDate(end);
        // The dto goes last, after the same three flags as the single-transaction call.
        new FileDownloader(fileToDownload.getAbsolutePath(),true, AbstractSyncer.getBaseUrl() + "transaction" + "/" + "get_sepa_dd_payment_document_for_period_export", (rbc,progress) -> {
            log.info("Progress: {}", progress);
        },true,true,true, sepaRequestDto);
    }
}
