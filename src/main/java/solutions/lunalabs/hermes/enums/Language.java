/*
 * Defines the two supported languages and maps an incoming code to one of them, falling back to
 * English.
 */
package solutions.lunalabs.hermes.enums;

import java.util.Objects;

public enum Language {
    SL,
    EN;

    public static Language getLanguageOrDefault(String lng) {
        // Matches only the exact strings "SL", "SI" or "sl", so null, lowercase "si" or any other
        // text yields EN.
        if (Objects.equals(lng, SL.name()) || Objects.equals(lng, "SI") || Objects.equals(lng, SL.name().toLowerCase())) {
            return SL;
        }

        return EN;
    }
}
