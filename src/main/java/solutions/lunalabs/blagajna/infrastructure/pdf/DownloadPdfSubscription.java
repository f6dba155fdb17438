/*
 * Downloads a subscription's PDF into a Subscription folder created through FoldersUtil. The PDF
 * is requested by the subscription's GUID, and progress is only logged.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class DownloadPdfSubscription {
    public static void exportSubscription(SubscriptionDto subscriptionDto){
        Path basePath = FoldersUtil.makeDir(File.separator + "Subscription");

        // The name joins type, formatted start and formatted finish with underscores, so two
        // subscriptions with the same type and period share one path.
        File fileToDownload = new File(basePath.toString()+ File.separator + "Subscription_"+ subscriptionDto.getType() +"_" + DateTimeUtil.formatForFilename(subscriptionDto.getStart()) + "_" + DateTimeUtil.formatForFilename(subscriptionDto.getFinish()) + ".pdf");

        // Unlike the quotation and SEPA downloads, this uses the FileDownloader constructor
        // without the three trailing true flags.
        new FileDownloader(fileToDownload.getAbsolutePath(), AbstractSyncer.getBaseUrl() + "pdf" + "/" + "get_pdf_subscription" + "/" + subscriptionDto.getGuid(), (rbc,progress) -> {
            log.info("Progress: {}", progress);
        });
    }
}
