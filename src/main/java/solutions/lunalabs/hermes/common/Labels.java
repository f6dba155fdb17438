/*
 * Process-wide singleton that turns label keys into English or Slovenian text. The two "Labels"
 * bundles are loaded once when the singleton is built, through UTF8Control. Every caller shares
 * one mutable language field, so setting it changes the output of every later getLabel call.
 * Values are filled in with MessageFormat, and failed lookups come back as the key instead of
 * throwing.
 */
package solutions.lunalabs.hermes.common;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.enums.Language;

@Slf4j
public class Labels {

    public static final String DEFAULT_LANGUAGE = "EN";
    public static final String ENGLISH = "en";
    public static final String SLOVENIAN = "sl";

    @Setter
    @Getter
    private Language language;

    /**
     * Built eagerly during static initialisation; the instance field initialisers below run before
     * the constructor body, so both bundles are loaded by the time it logs them.
     */
    private static Labels ourInstance = new Labels();
    private ResourceBundle resourceBundleEn = ResourceBundle.getBundle("Labels", new Locale(ENGLISH, "US"), new UTF8Control());
    private ResourceBundle resourceBundleSl = ResourceBundle.getBundle("Labels", new Locale(SLOVENIAN, "SI"), new UTF8Control());

    public static Labels getInstance() {
        return ourInstance;
    }

    private Labels() {
        log.info("Locale for {}: {}",  Language.EN, resourceBundleEn);
        log.info("Locale for {}: {}",  Language.SL,  resourceBundleSl);
    }


    /**
     * Uses the shared language field; while that is null the English bundle is used.
     */
    public String getLabel(String key, String ... arguments) {
        return getLabelNullable(language, key, false, arguments);
    }

    public String getLabelAllowUntranslated(String key, String ... arguments) {
        return getLabelNullable(language, key, true, arguments);
    }

    public String getLabelForLanguage(Language language, String key, String ... arguments) {
        return getLabelNullable(language, key, false, arguments);
    }

    /**
     * Varargs called with no arguments passes an empty array, not null, so the value still goes
     * through MessageFormat and single quotes in it act as quoting. Example: value "Total: {0}"
     * with argument "5" gives "Total: 5". Any exception (missing key, null key, bad pattern) is
     * logged; then key "tax" returns "tax" when allowUntranslated is true, or "tax (Lbl not set)"
     * when it is false or null.
     */
    public String getLabelNullable(Language language, String key, Boolean allowUntranslated, String ... arguments) {
        try {
            String value = getBundleForLanguage(language).getString(key);
            if(arguments == null) {
                return value;
            } else {
                return MessageFormat.format(value, arguments);
            }
        } catch (Exception e) {
            log.warn(e.getLocalizedMessage());
            if(allowUntranslated != null && allowUntranslated) {
                return key;
            } else {
                return key + " (Lbl not set)";
            }
        }
    }


    /**
     * Only SL selects Slovenian; EN, null or any other language gets English.
     */
    public ResourceBundle getBundleForLanguage(Language language) {
        if(Language.SL == language) {
            return resourceBundleSl;
        } else {
            return resourceBundleEn;
        }
    }

    /**
     * Bundle for the current language; English unless Slovenian is set.
     */
    public ResourceBundle getBundle() {
        return getBundleForLanguage(language);
    }

}
