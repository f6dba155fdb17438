/*
 * Static shortcuts over the Labels singleton. Methods without a language argument use the
 * singleton's shared current language, and the forLanguageForKey ones take an explicit language.
 * The Boolean overloads turn true into the "yesUC" label, and false or null into "noUC".
 */
package solutions.lunalabs.hermes.common;

import solutions.lunalabs.hermes.enums.Language;

public class Lbl {

    public static String forKey(String key, String ... arguments) {
        return Labels.getInstance().getLabel(key, arguments);
    }

    public static String forKeyLoose(String key, String ... arguments) {
        return Labels.getInstance().getLabelAllowUntranslated(key, arguments);
    }

    public static String forLanguageForKey(Language language, String key, String ... arguments) {
        return Labels.getInstance().getLabelForLanguage(language, key, arguments);
    }

    /**
     * Takes a single Boolean, so with one boxed argument Java picks this overload over the varargs
     * String form.
     */
    public static String forKey(Boolean value) {
        return Labels.getInstance().getLabel(value != null ? (value ? "yesUC" : "noUC") : "noUC");
    }

    public static String forLanguageForKey(Language language, Boolean value) {
        return Labels.getInstance().getLabelForLanguage(language, value != null ? (value ? "yesUC" : "noUC") : "noUC");
    }

    /**
     * A null allowUntranslated gives the same result as false, the "(Lbl not set)" suffix.
     */
    public static String forKey(String key, Boolean allowUntranslated, String ... arguments) {
        return Labels.getInstance().getLabelNullable(Labels.getInstance().getLanguage(), key, allowUntranslated, arguments);
    }

    /**
     * A null key returns an empty string rather than going through a lookup that would log and
     * return a "(Lbl not set)" marker.
     */
    public static String forNullableKey(String key, String ... arguments) {
        if(key == null) {
            return "";
        } else {
            return Labels.getInstance().getLabel(key, arguments);
        }

    }
}
