/*
 * Identifiable cell with a label, description, mandatory flag and linked entity type. It is never
 * updatable unless an implementation overrides isUpdatable.
 */
package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.model.Identifiable;

public interface ICellDisplay extends Identifiable {
    String getLabel();
    String getDescription();
    boolean isMandatory();
    default boolean isUpdatable() {
        return false;
    }
    LinkedEntityType getLinkedEntityType();
}
