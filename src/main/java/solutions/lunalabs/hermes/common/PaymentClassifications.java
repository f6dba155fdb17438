/*
 * Singleton for the "PaymentClassifications" bundles, built the same way as Labels but with its
 * own language field. Setting the Labels language does not affect it. getKeys lists the
 * classification keys of the current-language bundle, and getLabel turns a key into its text.
 */
package solutions.lunalabs.hermes.common;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.enums.Language;

@Slf4j
public class PaymentClassifications {

    @Setter
    @Getter
    private Language language;

    private final static PaymentClassifications ourInstance = new PaymentClassifications();
    private final ResourceBundle resourceBundleEn = ResourceBundle.getBundle("PaymentClassifications", new Locale(Labels.ENGLISH, "US"), new UTF8Control());
    private final ResourceBundle resourceBundleSl = ResourceBundle.getBundle("PaymentClassifications", new Locale(Labels.SLOVENIAN, "SI"), new UTF8Control());

    public static PaymentClassifications getInstance() {
        return ourInstance;
    }

    private PaymentClassifications() {
        log.info("Locale for {}: {}",  Language.EN, resourceBundleEn);
        log.info("Locale for {}: {}",  Language.SL,  resourceBundleSl);
    }

    /**
     * Collections.list drains the bundle's key Enumeration, which also holds keys inherited from
     * parent bundles. Keys containing ".desc" anywhere are dropped and the rest sorted: keys "b",
     * "a", "a.desc" give ["a", "b"].
     */
    public List<String> getKeys() {
        return Collections.list(getBundle().getKeys()).stream()
                .filter(k -> ! k.contains(".desc"))
                .sorted()
                .collect(Collectors.toList());
    }

    /**
     * On any lookup failure it logs and returns the bare key, with no marker suffix.
     */
    public String getLabel(String key) {
        try {
            return getBundleForLanguage(language).getString(key);
        } catch (Exception e) {
            log.warn(e.getLocalizedMessage());
            return key;
        }
    }

    /**
     * Only SL selects Slovenian; null or any other language falls back to English.
     */
    private ResourceBundle getBundleForLanguage(Language language) {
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
