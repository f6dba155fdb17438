/*
 * Keeps the selection state for a picker of Identifiable rows and reports picks to an optional
 * DtoItemSelectedListener. In single mode a picked row is reported at once and the optional
 * CloseListener is called. In multi mode each pick toggles membership of selectedItems, and the
 * list is reported when the user confirms. The mode must be set before multiSelectLocked is
 * called; after that, enable and disable throw. Closing happens only while autoClose is left on.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.template;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.model.Identifiable;

@NoArgsConstructor(access = AccessLevel.PUBLIC)
public class SelectDtoItemService<TABLE_ITEM extends Identifiable> {

    @Getter
    private final List<TABLE_ITEM> selectedItems = new ArrayList<>();

    /**
     * Nothing in this class adds to it; it is filled through its getter and counts as a selection
     * in itemsArePresentAndSelected.
     */
    @Getter
    private final List<UUID> selectedGuids = new ArrayList<>();

    @Setter
    private DtoItemSelectedListener<TABLE_ITEM> itemSelectedListener;

    @Getter
    private boolean multiselect = true;

    private boolean multiselectLocked = false;

    private boolean autoClose = true;

    /**
     * The cap is checked only in handleCheckboxClick, not when a row click toggles an item; null
     * means no cap.
     */
    @Setter
    private Integer limitMaxSelectable;

    /**
     * Always returns true, so single mode always closes after reporting.
     */
    private boolean singleSelectedAndFinish(final ActionableDtoRowHolder<TABLE_ITEM> selectedItem) {
        if (itemSelectedListener != null) {
            itemSelectedListener.selectedItem(selectedItem.getEntity());
        }

        return true;
    }

    private void handleMultiSelectedItem(final ActionableDtoRowHolder<TABLE_ITEM> selectedItem) {
        if (selectedItem.getCheckBox() != null) {
            handleMultiSelectedItemWithCheckbox(selectedItem);
        } else {
            handleMultiSelectedItemWithoutCheckbox(selectedItem);
        }
    }

    /**
     * Flips the checkbox first, then brings selectedItems in line with its new state; the contains
     * check stops a second copy when the item was already listed.
     */
    private void handleMultiSelectedItemWithCheckbox(final ActionableDtoRowHolder<TABLE_ITEM> selectedItem) {
        selectedItem.getCheckBox().setSelected(!selectedItem.getCheckBox().isSelected());
        if (selectedItem.getCheckBox().isSelected()) {
            if (!selectedItems.contains(selectedItem.getEntity())) selectedItems.add(selectedItem.getEntity());
        } else {
            selectedItems.remove(selectedItem.getEntity());
        }
    }

    /**
     * Toggles membership by equals: a listed item is removed and any other item is added.
     */
    private void handleMultiSelectedItemWithoutCheckbox(final ActionableDtoRowHolder<TABLE_ITEM> selectedItem) {
        if (selectedItems.contains(selectedItem.getEntity())) {
            selectedItems.remove(selectedItem.getEntity());
        } else {
            selectedItems.add(selectedItem.getEntity());
        }
    }

    /**
     * Either list being non-empty counts as a selection, but only selectedItems is passed on, so
     * with guids alone the listener receives an empty list.
     */
    private boolean itemsArePresentAndSelected() {
        if (selectedItems.isEmpty() && selectedGuids.isEmpty()) return false;
        if (itemSelectedListener != null) {

            itemSelectedListener.selectedItems(selectedItems);
        }
        return true;
    }

    /**
     * Returns false only for a null row; otherwise it reports the row as a single pick.
     */
    public boolean itemSelected(final ActionableDtoRowHolder<TABLE_ITEM> rowHolder) {
        if (rowHolder == null) return false;

        if (itemSelectedListener != null) {
            itemSelectedListener.selectedItem(rowHolder.getEntity());
        }

        return true;
    }

    public synchronized void disableMultiselect() {
        if (multiselectLocked) {
            throw new IllegalStateException("Multiselect should be defined before initialization");
        }
        this.multiselect = false;
    }

    public synchronized void enableMultiselect() {
        if (multiselectLocked) {
            throw new IllegalStateException("Multiselect should be defined before initialization");
        }
        this.multiselect = true;
    }

    /**
     * One-way; nothing here clears the lock.
     */
    public void multiSelectLocked() {
        multiselectLocked = true;
    }

    public void handleSelectItemAndClose(final ActionableDtoRowHolder<TABLE_ITEM> selectedItem, final CloseListener close) {
        if (selectedItem == null) {
            throw new IllegalArgumentException("Provided item should not be null!");
        }

        if (multiselect) {
            handleMultiSelectedItem(selectedItem);
        } else {
            if (singleSelectedAndFinish(selectedItem)) {
                gentlyClose(close);
            }
        }
    }

    /**
     * In multi mode with something held, the list is reported. Otherwise, including multi mode
     * with nothing held, the given row is reported as a single pick. Returns false only when
     * nothing is held and the row is null.
     */
    public boolean atLeastOneItemSelectedAndConfirmed(final ActionableDtoRowHolder<TABLE_ITEM> selectedItem, final CloseListener close) {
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

    private void gentlyClose(final CloseListener close) {
        if (close != null && autoClose) {
            close.close();
        }
    }

    public void disableAutoClose() {
        autoClose = false;
    }

    /**
     * Returns false only when adding would pass the cap, leaving the list unchanged: with a limit
     * of 2 and two items held, a third is refused. Re-selecting a listed item or deselecting an
     * absent one returns true with no change.
     */
    public boolean handleCheckboxClick(final boolean selected, final TABLE_ITEM toAdd) {
        if (selected) {
            if (!selectedItems.contains(toAdd)) {
                if (limitMaxSelectable == null || selectedItems.size() < limitMaxSelectable) {
                    selectedItems.add(toAdd);
                } else {
                    return false;
                }
            }
        } else {
            selectedItems.remove(toAdd);
        }

        return true;
    }

    /**
     * Matches on the string form of each item's guid, skips items with no guid, and returns the
     * first match.
     */
    public Optional<TABLE_ITEM> alreadySelectedItem(final String guidString) {

        return selectedItems.stream()
                .filter(item -> item.getGuid() != null && item.getGuid().toString().equals(guidString))
                .findFirst();
    }

    /**
     * Compares by UUID equality and returns the first match.
     */
    public Optional<UUID> alreadySelectedGuid(final UUID guid) {
        return selectedGuids.stream()
                .filter(selectedGuid -> selectedGuid.equals(guid))
                .findFirst();
    }

    protected interface CloseListener {

        void close();
    }
}
