package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * Comparison used by an export filter; the value is a translation key.
 */
@Getter
public enum GenericExportAllFilterType {
    /**
     * Unlike most enums here, the key is read with getValue and not getLabel.
     */
    EQUALS_VALUE("equalsValue"),
    AFTER_VALUE("afterValue"),
    BEFORE_VALUE("beforeValue");

    private final String value;

    GenericExportAllFilterType(String value) {
        this.value = value;
    }
}
