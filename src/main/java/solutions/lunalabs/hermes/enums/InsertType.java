package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * What a generic entity insert creates; the label is a translation key.
 */
@Getter
public enum InsertType {
    /**
     * getLabel returns the key "quotation", not translated text.
     */
    QUOTATION("quotation");

    private final String label;

    InsertType(String label) {
        this.label = label;
    }
}
