/*
 * Enumerates visibility scopes, from instance only to everyone, each with a fixed label returned
 * by getLabel.
 */
package solutions.lunalabs.hermes.enums;

public enum Visibility {
    INSTANCE_ONLY("instanceOnlyUC"),
    INSTANCE_AND_CUSTOMERS("customersUC"),
    EVERYONE("everyoneUC");

    private final String label;

    Visibility(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
