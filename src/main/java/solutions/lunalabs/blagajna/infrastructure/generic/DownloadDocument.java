/*
 * Downloads a stored document into a local generic_documents folder. download builds the target
 * file from the document's stored filename, then hands that path and a storage URL built from the
 * file's GUID to FileDownloader, logging each progress report. fileInFolder keeps the target
 * inside that folder.
 */
package solutions.lunalabs.blagajna.infrastructure.generic;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDocDto;

@Slf4j
public class DownloadDocument {

    public static void download(RowEntryDocDto entryDocDto) {

        Path savedPath = FoldersUtil.makeDir(File.separator + "generic_documents");
        // The stored filename may carry directory parts, and fileInFolder keeps only its last
        // segment, so a name like reports/a.pdf is saved as a.pdf.
        File file = fileInFolder(savedPath, entryDocDto.getStoredFile().getFilename());
        new FileDownloader(
            file.getAbsolutePath(),
            AbstractSyncer.getBaseUrl() + "storage" + "/download/" + entryDocDto.getStoredFile().getGuid(),
            (rbc, progress) -> {
                log.info("Progress: {}", progress);
            }
        );
    }

    /**
     * Strips everything up to the last / or \, resolves the rest against the normalized absolute
     * folder, and rejects any result that is not strictly inside it. An empty name resolves to the
     * folder itself and .. resolves to its parent, so both throw. A null name becomes the literal
     * file name null.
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
