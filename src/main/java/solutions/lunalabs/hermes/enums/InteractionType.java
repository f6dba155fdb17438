package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * Kind of a CRM interaction; the value is a translation key (with "UC" appended for the upper-case
 * form). The constant names are defined by the server.
 */
@Getter
public enum InteractionType {
    ;

    private final String value;

    InteractionType(String value) {
        this.value = value;
    }
}
