/*
 * Adding goes through addNewValue, whether from the plus button or Enter in the text field, while
 * in-place edits go through the list's commit handler. Both paths trim the text, drop it when
 * blank and pass it to isValid before touching items, the one list that backs the ListView.
 * isValid checks the number rule first, then the validators in the order they were added. The
 * number and validator settings can be made after construction, since they are read on each check,
 * and the number rule covers both adding and editing.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input.list;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.ListView;
import javafx.scene.control.cell.TextFieldListCell;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.StringSpecialValidator;
import solutions.lunalabs.hermes.utils.NumberFormatting;

/**
 * Edits a list of strings: a text field with an add button, the list (double-click an entry to edit
 * it) and a button that removes the selected entry. New and edited entries must pass the special
 * validators; a failure is shown as a red snackbar in the container.
 */
public class StringListEditor extends VBox {

    private final Pane container;
    /**
     * Backing list of the ListView, so any change to it, including through getObservableItems,
     * shows in the view at once.
     */
    private final ObservableList<String> items = FXCollections.observableArrayList();
    private final ListView<String> listView = new ListView<>(items);
    private final JFXTextField newValue = new JFXTextField();

    /**
     * Kept apart from editSpecialValidators: a validator added for new entries does not check
     * edits, and the other way round.
     */
    private final List<StringSpecialValidator> newSpecialValidators = new ArrayList<>();
    private final List<StringSpecialValidator> editSpecialValidators = new ArrayList<>();
    private boolean floatOnly;
    private boolean negativeNumbersAllowed;

    public StringListEditor(Pane container, List<String> initialItems) {
        this.container = container;
        if (initialItems != null) {
            items.addAll(initialItems);
        }
        setSpacing(5);

        final JFXButton add = Components.buttonPlus();
        add.setOnAction(event -> addNewValue());
        newValue.setOnKeyPressed(event -> {
            if (event.getCode() == KeyCode.ENTER) {
                addNewValue();
                // Consumed so the Enter press is not handled again further up the scene.
                event.consume();
            }
        });
        final JFXButton remove = Components.buttonRemove();
        remove.setOnAction(event -> {
            final int index = listView.getSelectionModel().getSelectedIndex();
            // The index is -1 when nothing is selected, so the button then does nothing.
            if (index >= 0) {
                items.remove(index);
            }
        });
        HBox.setHgrow(newValue, Priority.ALWAYS);
        final HBox inputLine = new HBox(5, newValue, add, remove);
        inputLine.setAlignment(Pos.CENTER_LEFT);

        listView.setEditable(true);
        listView.setCellFactory(TextFieldListCell.forListView());
        // This replaces the ListView's default commit handler, so the entry changes only through
        // items.set below; a blank or rejected text leaves the old entry in place.
        listView.setOnEditCommit(event -> {
            final String text = event.getNewValue() == null ? "" : event.getNewValue().trim();
            if (!text.isEmpty() && isValid(text, editSpecialValidators)) {
                items.set(event.getIndex(), text);
            }
        });
        VBox.setVgrow(listView, Priority.ALWAYS);

        getChildren().addAll(inputLine, listView);
    }

    private void addNewValue() {
        // A null text counts as empty; e.g. "  12 " is stored as "12".
        final String text = newValue.getText() == null ? "" : newValue.getText().trim();
        if (text.isEmpty()) {
            return;
        }
        if (isValid(text, newSpecialValidators)) {
            items.add(text);
            // Cleared only after the entry is accepted, so rejected text stays in the field to be
            // corrected.
            newValue.clear();
        }
    }

    private boolean isValid(String text, List<StringSpecialValidator> validators) {
        if (floatOnly) {
            // Only for the parse is the comma swapped: "-1,5" is parsed as -1.5 and rejected
            // unless negatives are allowed, but an accepted entry keeps its comma; a null result
            // counts as not a number.
            final Float number = NumberFormatting.fromStringToFloat(text.replace(",", "."));
            if (number == null || (!negativeNumbersAllowed && number < 0)) {
                Components.showSnackbarRed(container, Lbl.forKey("invalidFormat"), 5000L);
                return false;
            }
        }
        for (StringSpecialValidator validator : validators) {
            // The first failing validator stops the check and shows its own message; later ones do
            // not run.
            if (!validator.validate(text)) {
                Components.showSnackbarRed(container, validator.errorDescription(), 5000L);
                return false;
            }
        }
        return true;
    }

    /**
     * A copy of the current entries.
     */
    public List<String> getItems() {
        // Changing the returned list does not change the editor.
        return new ArrayList<>(items);
    }

    /**
     * The live list; entries added through it skip all validation.
     */
    public ObservableList<String> getObservableItems() {
        return items;
    }

    public void addNewSpecialValidator(StringSpecialValidator validator) {
        newSpecialValidators.add(validator);
    }

    public void addEditSpecialValidator(StringSpecialValidator validator) {
        editSpecialValidators.add(validator);
    }

    /**
     * Accepts only numbers (a comma counts as the decimal separator); negative ones only after
     * allowNegativeNumbers.
     */
    public void setFloatOnly() {
        this.floatOnly = true;
    }

    public void allowNegativeNumbers() {
        this.negativeNumbersAllowed = true;
    }
}
