package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * Kind of a CRM interaction; the value is a translation key (with "UC" appended for the upper-case
 * form). The constant names are the ones the server stores.
 */
@Getter
public enum InteractionType {
    PHONE_CALL("phoneCall"),
    EMAIL("email"),
    MEETING("meeting"),
    OTHER("other");

    private final String value;

    InteractionType(String value) {
        this.value = value;
    }
}
