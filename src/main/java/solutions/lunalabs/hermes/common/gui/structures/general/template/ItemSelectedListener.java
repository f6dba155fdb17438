/*
 * The same no-op-default callback for BaseModel items, so an implementer can handle just single or
 * just multiple selection.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.template;

import java.util.List;

import solutions.lunalabs.blagajna.model.BaseModel;

public interface ItemSelectedListener<T extends BaseModel> {

    default void selectedItem(T singleItem){
    }

    default void selectedItems(List<T> multipleItems) {
    }
}
