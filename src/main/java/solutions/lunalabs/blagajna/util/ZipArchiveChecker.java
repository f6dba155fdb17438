package solutions.lunalabs.blagajna.util;

import java.io.File;
import java.util.Locale;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;

/**
 * Utility class to detect if the application is running from a ZIP archive or read-only location,
 * where configuration files cannot be created or loaded properly.
 */
@Slf4j
public class ZipArchiveChecker {

    /**
     * Checks if the application is running from a ZIP archive or read-only location.
     * Detection strategies:
     * <ol>
     *   <li>Path analysis: Check if the app directory is in a temporary location (e.g., Windows temp folder)</li>
     *   <li>Write test: Try to create a temporary file in the app directory</li>
     * </ol>
     *
     * @return true if running from ZIP/CD/temp location (NOT writable), false if in a proper writable location or on error
     */
    public static boolean isRunningFromZipOrReadOnly() {
        try {
            log.info("Starting ZIP/read-only location detection");

            // Every path that cannot reach a verdict returns false, so a detection failure never
            // blocks startup or shows the extraction dialog.
            String appPath = getAppDirectoryPath();
            if (appPath == null) {
                log.warn("Could not determine app directory path, assuming NOT in ZIP (fail-safe)");
                return false;
            }

            log.info("Application directory: {}", appPath);

            // First check: Is the path in a temporary directory?
            boolean isTempPath = isTemporaryPath(appPath);
            log.info("Temporary path analysis result: {}", isTempPath);

            // Second check: Test write permissions
            boolean canWrite = canWriteToAppDirectory();
            log.info("Write test result: canWrite={}", canWrite);

            // Consider it ZIP/read-only if it's in a temp path, OR if we couldn't write
            boolean isZipOrReadOnly = isTempPath || !canWrite;

            if (isZipOrReadOnly) {
                log.error("Application is running from ZIP archive or read-only location!");
                log.error("  - Temporary path: {}", isTempPath);
                log.error("  - Can write: {}", canWrite);
            } else {
                log.info("Application is running from a valid writable location");
            }

            return isZipOrReadOnly;

        } catch (Exception e) {
            log.error("Error during ZIP/read-only detection, assuming NOT in ZIP (fail-safe)", e);
            return false;
        }
    }

    /**
     * Shows a modal dialog informing the user that they must extract the ZIP and run from there.
     * Language is detected from system locale (sl = Slovenian, otherwise English).
     * User can choose to close the app or continue anyway.
     *
     * @return true if user chose to continue anyway, false if they chose to close
     */
    public static boolean showExtractionRequiredDialog() {
        // Set system look and feel for native appearance
        try {
            // This must run before the dialog is built so the option pane picks up the native
            // look. A failure only changes the appearance.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            log.warn("Could not set system look and feel", e);
        }

        // Detect language from system locale - Slovenian if locale is "sl", English otherwise
        boolean isSlovenian = "sl".equalsIgnoreCase(Locale.getDefault().getLanguage());

        String title;
        String message;
        String closeButton;
        String continueButton;

        if (isSlovenian) {
            title = "Hermes v ZIP arhivu";
            message = "<html><body style='width: 400px; text-align: center;'>" +
                      "<h3>Aplikacija se izvaja iz ZIP arhiva ali lokacije samo za branje</h3>" +
                      "<p>Prosimo, razpakirajte ZIP arhiv v mapo in zaženite aplikacijo iz te mape.</p>" +
                      "<br>" +
                      "<p><b>Navodila:</b></p>" +
                      "<ol style='text-align: left; margin-left: 40px;'>" +
                      "<li>Desni klik na ZIP datoteko</li>" +
                      "<li>Izberite \"Izvleci vse\" ali \"Razširi\"</li>" +
                      "<li>Izberite ciljno mapo (npr. C:\\Hermes)</li>" +
                      "<li>Zaženite Hermes.jar iz razpakirane mape</li>" +
                      "</ol>" +
                      "</body></html>";
            closeButton = "Zapri";
            continueButton = "Vseeno nadaljuj";
        } else {
            // English version (default)
            title = "Hermes in ZIP Archive";
            message = "<html><body style='width: 400px; text-align: center;'>" +
                      "<h3>Application is running from a ZIP archive or read-only location</h3>" +
                      "<p>Please extract the ZIP archive to a folder and run the application from that folder.</p>" +
                      "<br>" +
                      "<p><b>Instructions:</b></p>" +
                      "<ol style='text-align: left; margin-left: 40px;'>" +
                      "<li>Right-click on the ZIP file</li>" +
                      "<li>Select \"Extract All\" or \"Unzip\"</li>" +
                      "<li>Choose a destination folder (e.g., C:\\Hermes)</li>" +
                      "<li>Run Hermes.jar from the extracted folder</li>" +
                      "</ol>" +
                      "</body></html>";
            closeButton = "Close";
            continueButton = "Continue Anyway";
        }

        log.info("Showing ZIP extraction required dialog (language: {})", isSlovenian ? "Slovenian" : "English");

        // Create custom buttons with translated labels
        Object[] options = {closeButton, continueButton};

        int choice = JOptionPane.showOptionDialog(
                null,                                   // parent
                message,                                // message
                title,                                  // title
                JOptionPane.YES_NO_OPTION,             // option type
                JOptionPane.WARNING_MESSAGE,            // message type
                null,                                   // icon (use default)
                options,                                // custom button labels
                options[0]                              // default button (Close)
        );

        // choice == 1 means "Continue Anyway", -1 or 0 means "Close"
        boolean shouldContinue = (choice == 1);
        log.info("User choice: {}", shouldContinue ? "Continue anyway" : "Close application");

        return shouldContinue;
    }

    /**
     * Checks if the given path is in a known temporary directory.
     *
     * @param path The path to check
     * @return true if the path appears to be in a temporary location
     */
    private static boolean isTemporaryPath(String path) {
        if (path == null) {
            return false;
        }

        // Normalize path separators and convert to lowercase for comparison
        String normalizedPath = path.replace('\\', '/').toLowerCase();

        // Common temp directory patterns across different OS
        String os = System.getProperty("os.name").toLowerCase();
        log.debug("Checking temporary path for OS: {}", os);

        // The OS name decides which pattern set applies, so a Windows-style path is not flagged on
        // Linux.
        if (os.contains("win")) {
            // Windows specific patterns
            boolean isTemp = normalizedPath.contains("/appdata/local/temp/") ||
                   normalizedPath.contains("/windows/temp/") ||
                   normalizedPath.contains("/temp/") ||
                   // Also check for drive root temp folders
                   normalizedPath.matches(".*[a-z]:/temp/.*");
            log.debug("Windows temp path check: {}", isTemp);
            return isTemp;
        } else if (os.contains("mac")) {
            // macOS specific patterns
            boolean isTemp = normalizedPath.contains("/private/var/folders/") ||
                   normalizedPath.contains("/tmp/") ||
                   normalizedPath.contains("/.trashes/");
            log.debug("macOS temp path check: {}", isTemp);
            return isTemp;
        } else {
            // Linux/Unix specific patterns
            boolean isTemp = normalizedPath.startsWith("/tmp/") ||
                   normalizedPath.contains("/.cache/") ||
                   normalizedPath.startsWith("/var/tmp/");
            log.debug("Linux temp path check: {}", isTemp);
            return isTemp;
        }
    }

    /**
     * Attempts to create a test file in the application directory to verify write access.
     *
     * @return true if we can write to the app directory, false otherwise
     */
    private static boolean canWriteToAppDirectory() {
        File testFile = null;
        try {
            String appPath = getAppDirectoryPath();
            if (appPath == null) {
                log.warn("Cannot determine app directory for write test");
                // When the directory is unknown, the write test is skipped as passed, so only the
                // temp-path check can report read-only.
                return true; // Assume we can write if we can't determine
            }

            File appDir = new File(appPath);

            // Ensure the directory exists
            if (!appDir.exists() || !appDir.isDirectory()) {
                log.warn("App directory does not exist or is not a directory: {}", appPath);
                return false;
            }

            // Try to create a temporary file directly in the target directory
            testFile = File.createTempFile("hermes_check_", ".tmp", appDir);
            log.debug("Successfully created test file: {}", testFile.getAbsolutePath());

            // Check if we can write to it
            boolean canWrite = testFile.canWrite();
            log.debug("Can write to test file: {}", canWrite);
            return canWrite;

        } catch (Exception e) {
            // If we can't create the file, we can't write
            log.warn("Write test failed: {}", e.getMessage());
            return false;
        } finally {
            // Clean up the test file
            if (testFile != null && testFile.exists()) {
                boolean deleted = testFile.delete();
                log.debug("Test file deleted: {}", deleted);
            }
        }
    }

    /**
     * Gets the application directory path.
     *
     * @return the app directory path, or null if it cannot be determined
     */
    private static String getAppDirectoryPath() {
        try {
            String appPath = FoldersUtil.getAppPath();
            log.debug("App path from FoldersUtil: {}", appPath);
            return appPath;
        } catch (Exception e) {
            log.error("Failed to get app path from FoldersUtil", e);
            return null;
        }
    }
}
