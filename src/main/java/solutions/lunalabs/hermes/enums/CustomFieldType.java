package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * Value type of a custom field; the label identifies the type (see
 * StringConvert.fromCustomFieldType).
 */
@Getter
public enum CustomFieldType {
    /**
     * Each label is the constant name in lowercase, so DOUBLE gives "double"; no two labels are
     * the same.
     */
    STRING("string"),
    TEXT("text"),
    INTEGER("integer"),
    DOUBLE("double"),
    DATE("date"),
    TIME("time"),
    BOOLEAN("boolean"),
    COMBOBOX("combobox"),
    URL("url");

    private final String label;

    CustomFieldType(String label) {
        this.label = label;
    }
}
