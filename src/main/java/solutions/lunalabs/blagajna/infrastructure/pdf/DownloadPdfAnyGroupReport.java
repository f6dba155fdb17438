/*
 * Exports a group's member list to PDF with columns chosen by the caller. export derives the file
 * name from the group name and keeps it inside the AnyGroup folder through fileInFolder. It copies
 * the group GUID and the five column flags into an AnyGroupExportRequest, then hands the path, the
 * endpoint and the request to FileDownloader, logging progress.
 */
package solutions.lunalabs.blagajna.infrastructure.pdf;

import java.io.File;
import java.nio.file.Path;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate.FileDownloader;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;
import solutions.lunalabs.hermes.transport.anygroup.AnyGroupExportRequest;

@Slf4j
public class DownloadPdfAnyGroupReport {

    public static void export(AnyGroupDto anyGroup, boolean address, boolean email, boolean fullName, boolean sequence, boolean phone) {

        Path savedPath = FoldersUtil.makeDir(File.separator + "AnyGroup");
        // Group names may contain slashes, and only the text after the last one survives, so a
        // group named A/B is saved as B.pdf.
        File file = fileInFolder(savedPath, "AnyGroup_" + anyGroup.getName() + ".pdf");

        AnyGroupExportRequest req = new AnyGroupExportRequest();

        // A null group GUID throws here from toString. The five booleans map one to one onto the
        // request's column flags.
        req.setAnyGroupGuid(anyGroup.getGuid().toString());
        req.setAddress(address);
        req.setEmail(email);
        req.setPhone(phone);
        req.setFullName(fullName);
        req.setSequence(sequence);

        new FileDownloader(
                file.getAbsolutePath(),
                AbstractSyncer.getBaseUrl() + "app_groups" + "/" + "get_pdf_any_group_report",
                (rbc, progress) -> {
                    log.info("Progress: {}", progress);
                },
                req
        );
    }

    /**
     * Strips everything up to the last / or \ and refuses a result that normalizes to the folder
     * itself or to a path outside it.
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
