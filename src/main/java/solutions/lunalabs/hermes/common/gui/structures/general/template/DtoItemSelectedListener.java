/*
 * Callback for single or multiple picks of Identifiable items; both methods default to doing
 * nothing, so an implementer overrides only the one it needs.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.template;

import java.util.List;

import javax.validation.constraints.NotNull;

import solutions.lunalabs.hermes.model.Identifiable;

public interface DtoItemSelectedListener<T extends Identifiable> {

    default void selectedItem(@NotNull T singleItem){
    }

    default void selectedItems(@NotNull List<T> multipleItems) {
    }
}
