package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * Kind of a confirmed delivery line; the label is a translation key. The constant names are
 * defined by the server.
 */
@Getter
public enum DeliveryConfirmationLineType {
    /**
     * The semicolon alone ends an empty constant list, so only null can be held in this type.
     */
    ;

    private final String label;

    DeliveryConfirmationLineType(String label) {
        this.label = label;
    }
}
