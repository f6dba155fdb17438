/*
 * Enumerates the registration form methods API, HEPAL and HERMES_USER, each with a translation key
 * returned by the Lombok-generated getTranslationKey().
 */
package solutions.lunalabs.hermes.enums;

import lombok.Getter;

@Getter
public enum RegistrationFormMethod {
    API("apiUC"),
    HEPAL("hepal"),
    HERMES_USER("hermesUser");

    private final String translationKey;

    RegistrationFormMethod(String translationKey) {
        this.translationKey = translationKey;
    }
}
