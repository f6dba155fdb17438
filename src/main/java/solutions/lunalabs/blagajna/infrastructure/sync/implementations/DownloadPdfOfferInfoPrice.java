package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.transport.info.HermesPriceInfoDtoRequest;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

/**
 * <b>DownloadPdfOfferInfoPrice</b> class handles the downloading of a PDF for hermes price information.
 * This class provides functionality to retrieve a PDF file containing pricing information
 * based on a given request and saves it to the local file system.
 * <p>
 * This class also includes a logging feature to track the download progress.
 */
@Slf4j
public class DownloadPdfOfferInfoPrice {

    /**
     * Downloads the PDF containing information about Hermes pricing and saves it to the local file system.
     * The PDF is saved in the "Offer" folder with a filename based on the current timestamp.
     *
     * <p>The file is downloaded from a predefined URL, with the
     * {@link HermesPriceInfoDtoRequest} passed along. The file's location is determined using {@link FoldersUtil#makeDir(String)}.</p>
     *
     * <p>Download progress is logged.</p>
     *
     * @param request the {@link HermesPriceInfoDtoRequest} containing pricing information request data.
     */
    public static void downloadAndShowPdfOfferInfoPrice(HermesPriceInfoDtoRequest request) {

        // The folder path starts with the separator, so it is taken relative to the base folder.
        Path savedPath = FoldersUtil.makeDir(File.separator + "Offer");
        // A millisecond timestamp in the name keeps each download from overwriting earlier offers.
        File file = new File(savedPath.toString() + File.separator + "hermes_info_offer_" +
                DateTimeUtil.formatTimestampForFilename(System.currentTimeMillis()) + ".pdf");
        // The request is passed to the downloader along with the URL; progress is only logged.
        new FileDownloader(file.getAbsolutePath(),
                AbstractSyncer.getBaseUrl() + "pdf" + "/"
                        + "get_pdf_pricing_info",
                (rbc, progress) -> log.info("Progress: {}", progress),
                request);
    }
}
