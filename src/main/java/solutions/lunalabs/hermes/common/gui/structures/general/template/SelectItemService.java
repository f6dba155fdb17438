/*
 * Tracks which table rows a selection dialog has picked, reports them to an optional listener and
 * closes the dialog through a callback the caller passes in. In multiselect mode a row click
 * toggles its entity in selectedItems, flipping the row's checkbox if it has one, and confirming
 * hands the whole list to the listener. In single mode a click reports one entity and closes at
 * once. The mode must be chosen before multiSelectLocked is called; after that the enable and
 * disable methods throw. Closing is skipped when auto-close is off or no callback is given.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.template;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableRowHolder;

@NoArgsConstructor
public class SelectItemService<TABLE_ITEM extends BaseModel> {

    /**
     * Entities picked so far, in click order; every add path checks contains first, so an entity
     * appears at most once, with equality decided by the entity's equals.
     */
    @Getter
    private final List<TABLE_ITEM> selectedItems = new ArrayList<>();

    @Setter
    private ItemSelectedListener<TABLE_ITEM> itemSelectedListener;

    @Getter
    private boolean multiselect = true;

    /**
     * Once multiSelectLocked sets this, nothing clears it, so the mode stays fixed for the rest of
     * the object's life.
     */
    private boolean multiselectLocked = false;

    private boolean autoClose = true;

    /**
     * Always returns true, so in single mode handleSelectItemAndClose always goes on to close.
     */
    private boolean singleSelectedAndFinish(ActionableRowHolder<TABLE_ITEM> selectedItem) {
        if(itemSelectedListener != null){
            itemSelectedListener.selectedItem(selectedItem.getEntity());
        }
        return true;
    }

    private void handleMultiSelectedItem(ActionableRowHolder<TABLE_ITEM> selectedItem) {
        if (selectedItem.getCheckBox() != null) {
            handleMultiSelectedItemWithCheckbox(selectedItem);
        } else {
            handleMultiSelectedItemWithoutCheckbox(selectedItem);
        }
    }

    /**
     * The checkbox is flipped first and then read back, so the list follows the box's new state: a
     * box going to checked adds the entity, and a box going to unchecked removes it.
     */
    private void handleMultiSelectedItemWithCheckbox(ActionableRowHolder<TABLE_ITEM> selectedItem) {
        selectedItem.getCheckBox().setSelected(!selectedItem.getCheckBox().isSelected());
        if (selectedItem.getCheckBox().isSelected() && !selectedItems.contains(selectedItem.getEntity())) {
            selectedItems.add(selectedItem.getEntity());
        }  else if (!selectedItem.getCheckBox().isSelected()){
            selectedItems.remove(selectedItem.getEntity());
        }
    }

    /**
     * Rows without a checkbox toggle membership directly, so a second click on the same entity
     * removes it again.
     */
    private void handleMultiSelectedItemWithoutCheckbox(ActionableRowHolder<TABLE_ITEM> selectedItem) {
        if(selectedItems.contains(selectedItem.getEntity())) {
            selectedItems.remove(selectedItem.getEntity());
        } else {
            selectedItems.add(selectedItem.getEntity());
        }
    }

    /**
     * Reports the list only when it is nonempty; returning false lets the confirm path fall back
     * to the single row.
     */
    private boolean itemsArePresentAndSelected() {
        if (selectedItems.isEmpty()) {
            return false;
        }
        if(itemSelectedListener != null) {
            itemSelectedListener.selectedItems(selectedItems);
        }
        return true;
    }

    /**
     * A null row returns false without notifying anyone, which is how the confirm path learns that
     * nothing was chosen.
     */
    public boolean itemSelected(ActionableRowHolder<TABLE_ITEM> rowHolder) {
        if (rowHolder == null) {
            return false;
        }
        if(itemSelectedListener != null) {
            itemSelectedListener.selectedItem(rowHolder.getEntity());
        }
        return true;
    }

    public synchronized void disableMultiselect() {
        if(multiselectLocked) {
            throw new IllegalStateException("Multiselect should be defined before initialization");
        }
        this.multiselect = false;
    }

    public synchronized void enableMultiselect() {
        if(multiselectLocked) {
            throw new IllegalStateException("Multiselect should be defined before initialization");
        }
        this.multiselect = true;
    }

    public void multiSelectLocked() {
        this.multiselectLocked = true;
    }

    /**
     * A null row is rejected before the mode is checked; in multiselect mode this method only
     * toggles and never closes.
     */
    public void handleSelectItemAndClose(ActionableRowHolder<TABLE_ITEM> selectedItem, CloseListener close) {
        if (selectedItem == null) {
            throw new IllegalArgumentException("Provided item should not be null!");
        }
        if (multiselect) {
            handleMultiSelectedItem(selectedItem);
        } else if (singleSelectedAndFinish(selectedItem)){
            gentlyClose(close);
        }
    }

    /**
     * Example: multiselect on and two entities held, so the listener gets both, the dialog closes
     * and the method returns true. With multiselect on but an empty list, it falls through and
     * reports the passed row alone; if that row is null too, it returns false and nothing closes.
     */
    public boolean atLeastOneItemSelectedAndConfirmed(ActionableRowHolder<TABLE_ITEM> selectedItem, CloseListener close) {
        if (multiselect && itemsArePresentAndSelected()) {
            gentlyClose(close);
            return true;
        }
        if (itemSelected(selectedItem)) {
            gentlyClose(close);
            return true;
        }
        return false;
    }

    private void gentlyClose(CloseListener close) {
        if (close != null && autoClose) {
            close.close();
        }
    }

    public void disableAutoClose() {
        this.autoClose = false;
    }

    /**
     * Takes the checkbox's own new state and does not toggle: true adds the entity once, false
     * removes it.
     */
    public void handleCheckboxClick(boolean selected, TABLE_ITEM toAdd) {
        if (selected) {
            if(!selectedItems.contains(toAdd)) {
                selectedItems.add(toAdd);
            }
        } else {
            selectedItems.remove(toAdd);
        }
    }

    /**
     * Matches by comparing the string form of each guid with the given string, case-sensitively;
     * the result is empty when no held entity matches.
     */
    public Optional<TABLE_ITEM> alreadySelectedItem(String guidString) {
        return selectedItems.stream().filter(table_item -> table_item.getGuid().toString().equals(guidString)).findFirst();
    }

    protected interface CloseListener {
        void close();
    }

}
