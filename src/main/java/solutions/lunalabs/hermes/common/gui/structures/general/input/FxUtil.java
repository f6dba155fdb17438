package solutions.lunalabs.hermes.common.gui.structures.general.input;

import java.util.ArrayList;
import java.util.List;

import javafx.application.Platform;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ComboBoxBase;
import javafx.scene.control.ListView;
import javafx.scene.control.skin.ComboBoxListViewSkin;
import javafx.scene.input.KeyEvent;
import javafx.util.StringConverter;

import solutions.lunalabs.hermes.common.gui.structures.ObjectToRepresentedName;

/**
 * Combo box helpers.
 */
public class FxUtil {

    private FxUtil() {
    }

    /**
     * Decides whether an item stays in the list for the text typed so far.
     */
    @FunctionalInterface
    public interface AutoCompleteComparator<T> {
        boolean matches(String typedText, T itemToCompare);
    }

    /**
     * Makes the combo box editable and narrows its list to the items the comparator accepts while
     * the user types. Plain string items (such as the empty first entry) are never passed to the
     * comparator. The full list comes back when the popup closes, and the editor then shows the
     * name of the selected item, as it does when the combo loses focus. Enter takes the first row
     * that matches the typed text. Call it once the combo's converter is set.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> void autoCompleteComboBoxPlus(ComboBox<T> comboBox, AutoCompleteComparator<T> comparator,
                                                    ObjectToRepresentedName objectToRepresentedName) {
        // This holds the full list while the combo is narrowed. Empty means the combo is not
        // narrowed.
        final List<T> allItems = new ArrayList<>();
        comboBox.setEditable(true);

        // committing text that names no item (on losing focus, on Enter) keeps the picked item, and
        // losing focus shows its name again; an empty text still clears it
        final StringConverter<T> converter = comboBox.getConverter();
        comboBox.setConverter(new StringConverter<T>() {
            @Override
            public String toString(T item) {
                return converter.toString(item);
            }

            @Override
            public T fromString(String text) {
                final T item = converter.fromString(text);
                // For example, if "abc" names no item, the current value stays, while "" gives the
                // converter's own result.
                return item != null || text == null || text.isEmpty() ? item : comboBox.getValue();
            }
        });
        comboBox.focusedProperty().addListener((observable, wasFocused, focused) -> {
            if (!focused) {
                // The wrapped converter is called directly, so the name shown is the one the
                // original converter gives.
                comboBox.getEditor().setText(converter.toString(comboBox.getValue()));
            }
        });

        // a key pressed with Ctrl, Alt or the shortcut key held is a command, not typing, even when
        // the modifier is let go before the key
        final boolean[] shortcut = {false};
        comboBox.getEditor().addEventHandler(KeyEvent.KEY_PRESSED, event ->
                shortcut[0] = event.isControlDown() || event.isAltDown() || event.isMetaDown());
        comboBox.getEditor().addEventHandler(KeyEvent.KEY_RELEASED, event -> {
            if (shortcut[0]) {
                return;
            }
            switch (event.getCode()) {
                // Navigation and modifier keys do not change the text, so they do not narrow the
                // list.
                case UP: case DOWN: case LEFT: case RIGHT: case HOME: case END:
                case ENTER: case TAB: case ESCAPE: case SHIFT: case CONTROL: case ALT:
                    return;
                default:
                    break;
            }
            final String typed = comboBox.getEditor().getText() == null ? "" : comboBox.getEditor().getText();
            final int caret = comboBox.getEditor().getCaretPosition();
            // The full list is copied on the first typed key after it was last restored.
            if (allItems.isEmpty()) {
                allItems.addAll(comboBox.getItems());
            }
            final List<T> matches = new ArrayList<>();
            for (T item : allItems) {
                if (typed.isEmpty()) {
                    matches.add(item);
                } else if (item != null && !(item instanceof String)) {
                    try {
                        if (comparator.matches(typed, item)) {
                            matches.add(item);
                        }
                    } catch (RuntimeException e) {
                        // an item the comparator cannot handle is left out
                    }
                }
            }
            // the list is narrowed in place, keeping the picked item in it: setAll would empty the
            // selection for a moment and hand that to the listeners
            final T selected = comboBox.getSelectionModel().getSelectedItem();
            // The matches keep allItems order, so one pass merges them into the shown list.
            // Position is the next index in comboBox.getItems(). For example, with all [A,B,C],
            // shown [A,B,C] and matches [C], A and B are removed and C stays at index 0.
            int position = 0;
            int matchIndex = 0;
            for (T item : allItems) {
                // Items are compared by identity, not equals, so equal-looking items stay
                // distinct.
                final boolean matched = matchIndex < matches.size() && matches.get(matchIndex) == item;
                if (matched) {
                    matchIndex++;
                }
                // The picked item stays even when it does not match, except a plain string entry.
                final boolean keep = matched || (item == selected && !(item instanceof String));
                final boolean listed = position < comboBox.getItems().size() && comboBox.getItems().get(position) == item;
                if (keep && !listed) {
                    comboBox.getItems().add(position, item);
                } else if (!keep && listed) {
                    comboBox.getItems().remove(position);
                }
                if (keep) {
                    position++;
                }
            }
            // Changing the items can rewrite the editor, so the typed text and caret are put back.
            comboBox.getEditor().setText(typed);
            comboBox.getEditor().positionCaret(caret);
            if (comboBox.isShowing() && comboBox.getSkin() instanceof ComboBoxListViewSkin<?> skin) {
                // an open list takes the height of the rows it now holds
                skin.getPopupContent().autosize();
            } else {
                // the list opens even with no match, so that its closing brings the full list back
                comboBox.show();
            }
            // The focused row is looked up by index in the current, narrowed items.
            if (!typed.isEmpty() && !matches.isEmpty() && comboBox.getSkin() instanceof ComboBoxListViewSkin<?> skin) {
                // Enter takes the row the open list has in focus: the first match, not the kept pick
                ((ListView<?>) skin.getPopupContent()).getFocusModel().focus(comboBox.getItems().indexOf(matches.get(0)));
            }
        });

        // If allItems is empty, the list was never narrowed.
        comboBox.addEventHandler(ComboBoxBase.ON_HIDDEN, event -> Platform.runLater(() -> {
            // runs once the event that closed the popup is done: a click on the item already
            // picked selects it only on the mouse release, after the popup has closed
            if (allItems.isEmpty()) {
                return;
            }
            final T selected = comboBox.getSelectionModel().getSelectedItem();
            // the left-out items go back in their places one by one: setAll would empty the
            // selection for a moment and hand that to the listeners
            for (int i = 0; i < allItems.size(); i++) {
                // The shown items are always an in-order subset of allItems, so one pass by
                // identity fills the gaps.
                if (i >= comboBox.getItems().size() || comboBox.getItems().get(i) != allItems.get(i)) {
                    comboBox.getItems().add(i, allItems.get(i));
                }
            }
            // Clearing makes the next typed key take a fresh copy of the full list.
            allItems.clear();
            if (selected != null) {
                // The item is picked again by value, because re-adding items can move its index.
                comboBox.getSelectionModel().select(selected);
                if (objectToRepresentedName != null && !(selected instanceof String)) {
                    comboBox.getEditor().setText(objectToRepresentedName.getText(selected));
                }
            }
        }));
    }
}
