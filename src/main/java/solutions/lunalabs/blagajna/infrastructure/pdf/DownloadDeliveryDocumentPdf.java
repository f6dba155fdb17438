/*
 * Downloads the PDF of one delivery document under a name built from its data. download picks the
 * document number, falling back to the requester's document ID and then to an empty string. It
 * combines that with the requested delivery date and the status label for Language.SL, and turns
 * spaces into underscores. The name then passes through fileInFolder so it stays inside the
 * deliveryDocuments folder, and FileDownloader fetches the PDF for the document's GUID.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;
import java.time.format.DateTimeFormatter;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentDto;

@Slf4j
public class DownloadDeliveryDocumentPdf {

    public static void download(DeliveryDocumentDto dto) {
        String documentNumber = dto.getDocumentNumber() != null ?
            dto.getDocumentNumber() :
            dto.getRequesterDocId() != null ? dto.getRequesterDocId() : "";

        // For example, number DN 7 and status label X give <yyyy-MM-dd>_DN_7_X.pdf, because every
        // space becomes an underscore, including those inside the number or label. An empty number
        // leaves two underscores in a row.
        String pdfName = (dto.getReqDeliveryDate().format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + " " + documentNumber + " " + Lbl.forLanguageForKey(Language.SL, dto.getStatus().getLabel()) + ".pdf").replace(" ", "_");
        Path savedPath = FoldersUtil.makeDir(File.separator + "deliveryDocuments");
        // A number holding a slash, such as A/12, makes fileInFolder drop everything up to it, so
        // the saved name starts at 12_ and loses the date.
        File file = fileInFolder(savedPath, pdfName);
        new FileDownloader(
            file.getAbsolutePath(),
            true,
            AbstractSyncer.getBaseUrl() + "delivery_document" + "/" + "pdf" + "/" + dto.getGuid().toString(),
            (rbc, progress) -> {
                log.info("Progress: {}", progress);
            },
            true, true, true
        );
    }

    /**
     * Keeps only the text after the last / or \, then rejects a result that normalizes to the
     * folder itself or to a path outside it.
     */
    private static File fileInFolder(Path folder, String name) {
        String fileName = String.valueOf(name);
        fileName = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        Path base = folder.toAbsolutePath().normalize();
        Path target = base.resolve(fileName).normalize();
        if (!target.startsWith(base) || target.equals(base)) {
            throw new IllegalArgumentException("Invalid file name: " + name);
        }
        return target.toFile();
    }
}
