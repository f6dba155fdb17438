package solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.HeadlessFx;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;

/**
 * Unpacking a downloaded update into the update folder beside the program's jar.
 */
class AutoUpdateToolTest {

    @BeforeAll
    static void startToolkit() throws Exception {
        HeadlessFx.start();
    }

    @Test
    void updateWithFoldersIsUnpackedWithThem() throws Exception {
        File zip = File.createTempFile("update", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("blagajna.jar"));
            out.write("app".getBytes(StandardCharsets.UTF_8));
            // A directory entry with no data, placed before its file. Unpacking must make it a
            // folder, not a file named lib.
            out.putNextEntry(new ZipEntry("lib/"));
            out.putNextEntry(new ZipEntry("lib/support.jar"));
            out.write("lib".getBytes(StandardCharsets.UTF_8));
        }
        // the program's jar is not there in a test, so the tool makes no update check
        AutoUpdateTool tool = new AutoUpdateTool(event -> { }, event -> { }, null, null, null, "update.zip", "POS");
        // made by the download, before the unpacking
        File updateFolder = new File(FoldersUtil.getAppRunningJar().getParentFile(), "updatefolder");
        updateFolder.mkdirs();

        // The files land in the update folder beside the jar, not beside the zip.
        tool.extractDownloadedFile(zip);

        assertEquals("app", Files.readString(new File(updateFolder, "blagajna.jar").toPath()));
        // The entry's folder path is kept under the update folder.
        assertEquals("lib", Files.readString(new File(updateFolder, "lib/support.jar").toPath()));
    }
}
