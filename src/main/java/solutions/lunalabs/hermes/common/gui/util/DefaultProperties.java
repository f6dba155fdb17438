/*
 * Holds application settings as a singleton built once, when the class loads. The constructor
 * reads hermes.properties from the application folder, or creates that file holding only the
 * language. It then pushes the chosen language into the label and payment classification
 * singletons. Fields keep their declared defaults for any key the file lacks, and a failure while
 * loading is logged and leaves the remaining fields at those defaults. At runtime only the
 * preferred Java path is written back, through setPreferredJavaPath, which rewrites the file via
 * saveProperty or removeProperty.
 */
package solutions.lunalabs.hermes.common.gui.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.Properties;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Labels;
import solutions.lunalabs.hermes.common.PaymentClassifications;
import solutions.lunalabs.hermes.enums.Language;

@Slf4j
public class DefaultProperties {

    /**
     * System property that supplies the server URL when the file has no url key or does not exist.
     */
    public static final String BASE_URL_PROPERTY = "solutions.lunalabs.hermes.baseUrl";

    private static final DefaultProperties ourInstance = new DefaultProperties();

    @Getter
    private String serverBaseUrl = "https://app.vendor.example/";

    @Getter
    private String notificationBaseUrl = "https://pns.vendor.example";

    /**
     * Seeded from the JVM default locale's language code; this is the value stored when a new file
     * is created.
     */
    @Getter
    private Language language = Language.getLanguageOrDefault(Locale.getDefault().getLanguage());

    @Getter
    private boolean debug = true;

    @Getter
    private boolean storeTransport = false;

    @Getter
    private boolean development = false;

    @Getter
    private String preferredJavaPath;

    public static DefaultProperties getInstance() {
        return ourInstance;
    }

    private DefaultProperties() {
        FileInputStream fis = null;

        try {
            String path = FoldersUtil.getAppPath() + "hermes.properties";
            log.info("Reading properties from this location: {}", path);
            File file = new File(path);

            Properties properties = new Properties();

            if (file.exists()) {
                fis = new FileInputStream(file);
                properties.load(fis);

                // Language is read first, so a value that is not a Language constant throws here
                // and jumps to the catch. That leaves every later field at its default and skips
                // the language push below.
                language = Language.valueOf(properties.getProperty("language", "EN"));
                // The file's url key wins; without it the system property is used, and without
                // that the built-in default.
                serverBaseUrl = properties.getProperty("url", getSystemOrDefault());
                notificationBaseUrl = properties.getProperty("notificationUrl", "https://pns.vendor.example");
                debug = Boolean.parseBoolean(properties.getProperty("debug", "true"));
                storeTransport = Boolean.parseBoolean(properties.getProperty("storeTransport", "false"));
                development = Boolean.parseBoolean(properties.getProperty("development", "false"));
                preferredJavaPath = properties.getProperty("preferredJavaPath");
            } else {
                log.info("File does not exists, creating one now.");

                // A new file gets only the language; the server URL still comes from the system
                // property or default but is not written.
                serverBaseUrl = getSystemOrDefault();
                properties.put("language", language.name());
                properties.store(new FileOutputStream(file), null);
            }

            // Reached only when loading succeeded, so labels and payment classifications use the
            // same language as this object.
            Labels.getInstance().setLanguage(language);
            PaymentClassifications.getInstance().setLanguage(language);
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (Exception ignore) {}
        }
    }

    private String getSystemOrDefault() {
        return System.getProperty(BASE_URL_PROPERTY, "https://app.vendor.example/");
    }

    /**
     * Uses the enum constant's name as a language tag, so EN yields a locale whose language is en.
     */
    public Locale getLocale() {
        return Locale.forLanguageTag(getLanguage().name());
    }

    public void setPreferredJavaPath(String javaPath) {
        preferredJavaPath = javaPath;

        // A null path deletes the key rather than storing it, so the next start reads the path
        // back as null.
        if (javaPath == null) {
            removeProperty("preferredJavaPath");
        } else {
            saveProperty("preferredJavaPath", javaPath);
        }
    }

    private void saveProperty(String key, String value) {
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            String path = FoldersUtil.getAppPath() + "hermes.properties";
            File file = new File(path);

            Properties properties = new Properties();

            // Loads the existing file first so the rewrite keeps every other key; with no file, a
            // new one holding just this key is written.
            if (file.exists()) {
                fis = new FileInputStream(file);
                properties.load(fis);
            }

            properties.setProperty(key, value);

            fos = new FileOutputStream(file);
            properties.store(fos, null);
            log.info("Saved property {} = {}", key, value);
        } catch (Exception e) {
            log.error("Failed to save property: " + key, e);
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (Exception ignore) {}
            try {
                if (fos != null) fos.close();
            } catch (Exception ignore) {}
        }
    }

    private void removeProperty(String key) {
        FileInputStream fis = null;
        FileOutputStream fos = null;

        try {
            String path = FoldersUtil.getAppPath() + "hermes.properties";
            File file = new File(path);

            Properties properties = new Properties();

            // Nothing is written when the file is missing, since there is no key to remove.
            if (file.exists()) {
                fis = new FileInputStream(file);
                properties.load(fis);

                properties.remove(key);

                fos = new FileOutputStream(file);
                properties.store(fos, null);
                log.info("Removed property {}", key);
            }
        } catch (Exception e) {
            log.error("Failed to remove property: " + key, e);
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (Exception ignore) {}
            try {
                if (fos != null) fos.close();
            } catch (Exception ignore) {}
        }
    }
}
