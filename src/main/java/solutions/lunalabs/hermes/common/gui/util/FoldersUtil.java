/*
 * Finds local folders and files for the application and opens files in the desktop's native
 * application. getDocumentsFolder builds a "Hermes" folder under the user's home and creates it;
 * getTemporaryFile and makeDir build on it, and makeDir prefers the device session's documents
 * folder when one is set. getAppRunningJar finds the jar that holds this class from the class's
 * own resource URL and stores the result in a static field, which getAppPath and readManifest
 * reuse. readManifest fills a cached ManifestInfoDto that the version getters load on first use.
 */
package solutions.lunalabs.hermes.common.gui.util;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.swing.ImageIcon;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.FileUtils;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.model.ManifestInfoDto;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class FoldersUtil {

    /**
     * Manifest data cached by readManifest; null until the first version or build-information
     * call.
     */
    private static ManifestInfoDto manifestInfoDto;
    /**
     * Path of the running jar (or a path derived from the source layout), set on the first
     * getAppRunningJar call and reused after that.
     */
    private static String appRunningJar;
    /**
     * Parent folder of the running jar with a trailing separator, computed once by getAppPath.
     */
    private static String appPath;

    public static String getDocumentsFolder() {
        try {
            String myDocuments = null;
            // The "Hermes" default applies only when user.home is unset; otherwise a home of
            // "/home/u" becomes "/home/u/Hermes" below.
            myDocuments = System.getProperty("user.home", "Hermes");

            if (!myDocuments.endsWith("Hermes")) {
                myDocuments = myDocuments + File.separator + "Hermes";
            }
            File folder = new File(myDocuments);
            // Runs on every call and creates any missing parents; an existing folder is left as it
            // is.
            folder.mkdirs();
            return myDocuments;
        } catch (Exception e) {
            ErrorHandler.handle(e);
            // Relative to the working directory, and not created here.
            return "." + File.separator + "Izpis";
        }
    }

    public static File getTemporaryFile(String prefix, String extension) throws IOException {
        // File.createTempFile rejects prefixes shorter than three characters; here null and
        // anything shorter than four, such as "abc", is replaced by the current time in
        // milliseconds.
        if (prefix == null || prefix.length() < 4) {
            prefix = System.currentTimeMillis() + "";
        }
        // The extension is passed without its dot, so ("report", "pdf") yields a file named report
        // plus a random part plus ".pdf" inside the Hermes folder.
        return File.createTempFile(prefix, "." + extension, new File(getDocumentsFolder()));
    }

    public static ImageIcon getIcon(String path) {
        try {
            return new ImageIcon(path);
        } catch (Exception e) {
            // Failures are only logged; callers get null.
            log.error("Couldn't find file: {}", path);
            return null;
        }
    }

    public static void openFile(String path) {
        openFile(new File(path));
    }

    public static void openFile(File file) {
        FoldersUtil.openFile(file, null);
    }

    /**
     * Opens the file with its native application.
     */
    public static void openFile(File file, EventListener fileOpened) {
        // on macOS the file is opened with the "open" command
        if (PlatformUtil.isMacOS()) {
            // The command is passed as an array, so a path with spaces stays one argument; the
            // fileOpened listener is not called on this branch.
            try {
                if (file.exists()) {
                    Runtime.getRuntime().exec(new String[] {"open", file.getAbsolutePath()});
                } else {
                    Components.showSnackbar(Lbl.forKey("infoOpeningFileErrorFileMissing"), 3000L);
                }
            } catch (IOException e) {
                Components.showSnackbar(Lbl.forKey("infoOpeningFileErrorNoFunction"), 3000L);
            }
        } else {
            // Without AWT Desktop support, a Windows rundll32 command is tried instead; on any
            // failure the error is handled and a snackbar is shown, and the method returns without
            // calling the listener.
            if (!Desktop.isDesktopSupported()) {
                log.warn("desktop is not supported");

                try {
                    log.debug(
                            "Since we were not successful with native approach we will try with opening using windows rundll32 protocol");
                    Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + file + " &");
                } catch (Exception e) {
                    ErrorHandler.handle(e);
                    Components.showSnackbar(Lbl.forKey("infoOpeningFileErrorNoFunction"), 3000L);
                }
                return;
            }
            if (file.exists()) {
                // desktop.open runs on its own thread so the caller is not blocked while the
                // native application starts.
                Thread t = new Thread() {
                    @Override
                    public void run() {
                        log.debug("Checking again if this desktop is supported");
                        // Check there whether Operating System support Desktop or not.
                        if (!Desktop.isDesktopSupported()) {
                            log.warn("This desktop is not supported, to open a file!");
                            return;
                        }
                        log.info("This desktop is supported and we should be able to open a file.");
                        Desktop desktop = Desktop.getDesktop();
                        log.debug("opening using desktop protocol {}", desktop.toString());

                        try {
                            // An IOException is handled here, and the method then carries on to
                            // log and call the listener anyway.
                            desktop.open(file);
                        } catch (IOException ex) {
                            ErrorHandler.handle(ex);
                        }

                        log.debug("File opened {}", file.getAbsolutePath());

                        // The listener is optional and runs on this background thread, not on the
                        // caller's thread.
                        if (fileOpened != null) {
                            fileOpened.handle();
                        }

                        this.interrupt();
                        log.debug("interrupt issued");
                    }
                };

                // A daemon thread does not keep the JVM alive if the application exits first.
                t.setDaemon(true);
                t.start();

            } else {
                Components.showSnackbar(Lbl.forKey("infoOpeningFileErrorFileMissing"), 3000L);
            }
        }
    }

    public static String encodeFileToBase64String(String fileName) throws IOException {
        // The whole file is read into memory before encoding; read errors propagate to the caller.
        byte[] fileContent = FileUtils.readFileToByteArray(new File(fileName));
        return Base64.getEncoder().encodeToString(fileContent);
    }

    /**
     * mapa is appended with no separator added, so it should start with one: base "/home/u/Hermes"
     * and "/exports" give "/home/u/Hermes/exports". Returns the path if it exists or was created,
     * otherwise null after a snackbar.
     */
    public static Path makeDir(String mapa) {
        Path savedPath;
        // prefer the device's documents folder when it is set
        if (DeviceSession.getInstance().getThisDevice() != null
                && DeviceSession.getInstance().getThisDevice().getDocumentsFolder() != null) {
            savedPath = Paths.get(DeviceSession.getInstance().getThisDevice().getDocumentsFolder() + mapa);
        } else {
            savedPath = Paths.get(getDocumentsFolder() + mapa);
        }

        if (Files.notExists(savedPath)) {
            File folder = new File(savedPath.toString());
            final File parentFolder = folder.getParentFile();
            // Only the immediate parent is checked; a missing parent reports false here and leads
            // to the permission message.
            if (parentFolder.canWrite()) {
                try {
                    // try to create folder
                    final boolean result = folder.mkdirs();
                    if (result) {
                        return savedPath;
                    } else {
                        Components.showSnackbarRed(Lbl.forKey("infoDirCreationErrorUC"));
                    }
                } catch (Exception e) {
                    Components.showSnackbarRed(Lbl.forKey("infoDirCreationErrorUC"));
                }
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoNoPermWritingDirUC"));
            }
        } else {
            return savedPath;
        }
        return null;
    }

    public static String getAppPath() throws Exception {
        // A jar at "/opt/app/hermes.jar" gives "/opt/app/"; the value is cached after the first
        // call.
        if (appPath == null) {
            File appRunningJar = getAppRunningJar();
            appPath = appRunningJar.getParent() + File.separator;
        }
        log.info("RETURNING APP PATH: {}", appPath);
        return appPath;
    }

    /**
     * @return implementation version from the manifest
     */
    @Deprecated
    public static String getImplementationVersion() {
        // Loads the manifest on first use.
        if (manifestInfoDto == null) {
            readManifest();
        }
        return manifestInfoDto.getImplementationVersion();
    }

    /**
     * @return implementation version, followed by git version and build time when present
     */
    public static String getImplementationVersionDetails() {
        if (manifestInfoDto == null) {
            readManifest();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(manifestInfoDto.getImplementationVersion());
        // Empty parts are skipped: version "1.2", git version "abc" and an empty build time give
        // "1.2, abc".
        if (StringUtils.notEmpty(manifestInfoDto.getGitVersion())) {
            sb.append(", ");
            sb.append(manifestInfoDto.getGitVersion());
        }
        if (StringUtils.notEmpty(manifestInfoDto.getGitBuildTime())) {
            sb.append(", ");
            sb.append(manifestInfoDto.getGitBuildTime());
        }
        return sb.toString();
    }

    public static ManifestInfoDto getBuildInformation() {
        if (manifestInfoDto == null) {
            readManifest();
        }
        return manifestInfoDto;
    }

    private static void readManifest() {
        // A jar: URL addressing the manifest inside the running jar; when running from source this
        // path is not a jar and opening it fails.
        String manifestFilePath = "jar:file:" + getAppRunningJar().getAbsolutePath() + "!/META-INF/MANIFEST.MF";
        log.debug("Manifest file path: {}", manifestFilePath);
        try {
            Manifest manifest = new Manifest(new URL(manifestFilePath).openStream());
            Attributes attr = manifest.getMainAttributes();
            // Constructor order is implementation version, build time, then git version.
            manifestInfoDto = new ManifestInfoDto(attr.getValue(Attributes.Name.IMPLEMENTATION_VERSION),
                    attr.getValue("Git-Build-Time"), attr.getValue("Git-Version"));

            log.debug("Manifest info: {}", manifestInfoDto);
        } catch (IOException e) {
            log.warn("Error while reading version. It must be development version since JAR does not exists.");
            log.error(e.getLocalizedMessage(), e);
            // Placeholder values so the getters still have a non-null DTO.
            manifestInfoDto = new ManifestInfoDto("DEVELOPMENT", "", "");
        }
    }

    public static File getAppRunningJar() {
        if (appRunningJar != null) {
            return new File(appRunningJar);
        }
        // Packaged, this is "jar:file:/path/app.jar!/solutions/..."; run from source, it is a
        // plain "file:" URL into the compiled classes.
        String classPath = FoldersUtil.class.getResource(FoldersUtil.class.getSimpleName() + ".class").toString();
        log.trace("Class: {}", classPath);
        String libPath;
        if (classPath.contains("!")) {
            // Everything before "!" is the jar's own URL.
            libPath = classPath.substring(0, classPath.indexOf("!"));
        } else {
            libPath = classPath;
        }
        if (libPath.startsWith("jar:file:")) {
            // strip the "jar:file:" prefix
            libPath = libPath.substring(9);
        } else {
            log.warn(
                    "This instance is running from source, we will hardcode search for correct path. I do not promise that this works if there is some major changes in structure of the project :)");
            // this works if project structure is not changed:
            String hermesModuleName = System.getProperty("hermes-module-name");
            // Drops "file:" (5 characters), keeps the path up to the slash before "common-gui",
            // and appends the module from the hermes-module-name property plus a placeholder file
            // under target, so that getAppPath returns that module's target folder.
            libPath = libPath.substring(5, libPath.lastIndexOf("/common-gui/") + 1) + hermesModuleName + File.separator
                    + "target" + File.separator + "dummyPathThatWillBeRemoved";
        }
        log.info("This jar location: {}", libPath);

        try {
            // Round-tripping through URL and URI decodes escapes such as %20 into spaces; on
            // failure the undecoded path is kept.
            libPath = new URL("file:" + libPath).toURI().getPath();
            log.info("Converted jar location: {}", libPath);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
        appRunningJar = libPath;
        return new File(appRunningJar);
    }

}
