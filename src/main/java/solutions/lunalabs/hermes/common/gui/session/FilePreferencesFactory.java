/*
 * Supplies the preferences root and resolves the file where preferences are kept. userRoot lazily
 * creates one FilePreferences root per factory instance, and systemRoot returns that same root.
 * The file location is resolved once per run in a static field: under the app path, or in a
 * "Hermes" folder in the user's home if that fails.
 */
package solutions.lunalabs.hermes.common.gui.session;

import java.io.File;
import java.util.prefs.PreferencesFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;

public class FilePreferencesFactory implements PreferencesFactory {
    private static final Logger logger = LoggerFactory.getLogger(FilePreferencesFactory.class);

    /**
     * Cached per instance, so each new factory makes its own root.
     */
    private FilePreferences rootPreferences;

    /**
     * Static and set lazily, so the first call to getPreferencesFile fixes the location for the
     * rest of the run.
     */
    private static File preferencesFile;
    private final static String fileName = ".config.enc";

    @Override
    public FilePreferences systemRoot() {
        return userRoot();
    }

    @Override
    public FilePreferences userRoot() {
        if (rootPreferences == null) {
            logger.info("Instantiating root preferences");
            rootPreferences = new FilePreferences(null, "");
        }
        return rootPreferences;
    }

    public static File getPreferencesFile() {

        if (preferencesFile == null) {
            try {
                String fStr = FoldersUtil.getAppPath() + fileName;
                preferencesFile = new File(fStr);
            } catch (Exception e) {
                logger.error(e.getLocalizedMessage(), e);
                preferencesFile = null;
            }
            if (preferencesFile == null) {

                // if the app path cannot be resolved,
                // the file is kept in the logged-in user's profile
                String prefsFolder = System.getProperty("user.home")
                        + File.separator + "Hermes";
                String prefsFileUser =
                        File.separator + "."
                                + fileName;

                File folder = new File(prefsFolder);
                // mkdirs returns false both when the folder already exists and when creation
                // fails, so only a newly created folder is logged.
                if (folder.mkdirs()) {
                    logger.info("Folder created. {}", folder);
                }

                // A dot is put before fileName. For example, with user.home set to /home/u on
                // Unix, this yields /home/u/Hermes/..config.enc.
                preferencesFile = new File(prefsFolder + prefsFileUser)
                        .getAbsoluteFile();
            }

            logger.info("Config file is {}", preferencesFile.getAbsoluteFile());
        }
        return preferencesFile;
    }

}
