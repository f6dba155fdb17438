package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.enums.Language;

public class LanguageUtils {

    /**
     * Label key naming the language; null when no language is given.
     */
    public static String getKeyForLanguage(Language language) {
        if (language == null) {
            return null;
        }
        switch (language) {
            case SL:
                return "slovenianUC";
            case EN:
            // EN and any other language fall back to the English label key.
            default:
                return "englishUC";
        }
    }
}
