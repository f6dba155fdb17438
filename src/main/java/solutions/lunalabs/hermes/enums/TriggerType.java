/*
 * Enumerates the two trigger points, on create and on edit, each carrying a fixed label string.
 */
package solutions.lunalabs.hermes.enums;

public enum TriggerType {
    ON_CREATE("onCreateUC"),
    ON_EDIT("onEditUC");

    private final String label;

    TriggerType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
