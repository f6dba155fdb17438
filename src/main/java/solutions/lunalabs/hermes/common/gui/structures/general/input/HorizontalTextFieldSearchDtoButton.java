/*
 * A JavaFX input row that shows a read-only text field with a search button and a clear button,
 * and keeps a chosen object of type T apart from the text it displays. The constructor loads the
 * layout from FXML, then detaches the mandatory marker and the error label, which later calls
 * attach only when needed. Selection changes go through setSelectedObject, which tells an optional
 * listener the old and new values. disableEditing stashes the click and action handlers of the
 * search button and the field, and enableEditingAndValue puts them back, so the two work as a
 * pair. validate combines a mandatory-text check with registered special validators.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.ObjectPropertyBase;
import javafx.beans.value.ChangeListener;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Popup;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidator;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.util.TooltipHelper;
import solutions.lunalabs.hermes.model.Identifiable;

public class HorizontalTextFieldSearchDtoButton<T extends Identifiable> extends HBox implements Validator, InputDefaults {

    @FXML
    private HBox labelHolder;
    @FXML
    private Label mandatoryField;
    /**
     * Mirrors whether mandatoryField is attached to labelHolder, so setMandatory adds or removes
     * the marker only on a real change.
     */
    private boolean mandatory;

    @FXML
    private VBox labelsContainer;
    @FXML
    private Label label;
    @FXML
    private Label errorMessage;
    @FXML
    private JFXTextField content;

    /**
     * Built in the constructor from Components, not injected by FXML.
     */
    private JFXButton searchButton;

    private JFXButton clearButton;

    @FXML
    private HBox textFieldContainer;
    @FXML
    private StackPane textFieldStackPane;
    @FXML
    private HBox textFieldButtons;
    private ImageView scannerImageView = new ImageView();

    @FXML
    private HBox helpIconHolder;
    /* KEEP TRACK OF CURRENT TOOLTIP */
    private Popup[] currentTooltipPopup = new Popup[1];

    /**
     * Null means the width was never forced and the FXML sizing applies.
     */
    private Double inputWidth;

    /**
     * Tracks whether the "clickable" style class is on the field, so setClickable never adds it
     * twice.
     */
    private boolean clickable;

    private ChangeListener<String> changeListener;

    /**
     * Held apart from the field text; the text is only what the user sees, and callers must set
     * both.
     */
    private T selectedObject;
    /**
     * Called before the field is updated, so it receives the previous and the new selection.
     */
    @Setter
    private SimpleChangeListener<T> selectedObjectListener;

    private List<SpecialValidator> specialValidators;

    /**
     * When set, this property's handler takes over every key release in the field, replacing the
     * default Enter-to-search behaviour.
     */
    private ObjectPropertyBase<EventHandler<KeyEvent>> contentKeyEvent;

    /**
     * Save the value of the event from a previous time
     */
    private EventHandler<ActionEvent> searchPreviuseOnAction;
    /**
     * Null means nothing is stashed, either because editing was never disabled or because no
     * handler was set then.
     */
    private EventHandler<? super MouseEvent> searchPreviouseOnMouseClicked;
    private EventHandler<? super MouseEvent> searchPreviouseOnMouseReleased;

    /**
     * Save the value of the event from a previous time
     */
    private EventHandler<ActionEvent> contentPreviuseOnAction;
    private EventHandler<? super MouseEvent> contentPreviouseOnMouseClicked;
    private EventHandler<? super MouseEvent> contentPreviouseOnMouseReleased;

    /**
     * False only between disableEditingAndValue and the next enableEditingAndValue.
     */
    @Getter
    private boolean isEnabledAndValue = true;

    public HorizontalTextFieldSearchDtoButton() {
        // Must run first: it injects every @FXML field that the rest of the constructor uses.
        LFXMLLoader.loadRoot("HorizontalTextFieldSearchButton.fxml", this);

        content.setEditable(false);

        // Without a custom key handler, releasing Enter fires the search button's action, unless
        // something has already consumed the event.
        content.setOnKeyReleased(event -> {
            if (contentKeyEvent != null) {
                contentKeyEvent.getValue().handle(event);
            } else if (event.getCode() == KeyCode.ENTER && !event.isConsumed()) {
                event.consume();
                searchButton.fire();
            }
        });


        // The field starts as not mandatory, so its marker is detached until setMandatory(true)
        // adds it back.
        mandatory = false;
        labelHolder.getChildren().remove(mandatoryField);

        specialValidators = new ArrayList<>();
        // The error label stays detached until validate has at least one message to show.
        labelsContainer.getChildren().remove(errorMessage);

        searchButton = Components.buttonSearch();
        clearButton = Components.buttonRemove();
        clearButton.setMaxWidth(20);
        clearButton.setPrefWidth(20);
        clearButton.setPadding(new Insets(1));
        // Clears the text first, then the selection, so the listener sees (old object, null).
        clearButton.setOnAction(event -> {
            setText("");
            setSelectedObject(null);
        });
        // The search button comes before the clear button; enableEditing re-appends the clear
        // button at the end, which keeps that order.
        textFieldButtons.getChildren().add(searchButton);
        textFieldButtons.getChildren().add(clearButton);
    }

    public String getLabel() {
        return label.getText();
    }

    public Label getLabelComponent() {
        return label;
    }

    @Override
    public void setLabel(String text) {
        label.setText(text);
    }

    /**
     * The label and the field each get their own Tooltip instance.
     */
    public void setTooltip(String text) {
        label.setTooltip(new Tooltip(text));
        content.setTooltip(new Tooltip(text));
    }

    public void setIconToolTip(String text) {
        TooltipHelper.addIconToolTip(helpIconHolder, text, currentTooltipPopup);
    }

    public void setText(String text) {
        content.setText(text);
    }

    public String getText() {
        return content.getText();
    }

    /**
     * The listener runs even when the new value equals the current one, and during its callback
     * getSelectedObject still returns the old value.
     */
    public void setSelectedObject(T selectedObject) {
        if (selectedObjectListener != null) {
            selectedObjectListener.changed(this.selectedObject, selectedObject);
        }
        this.selectedObject = selectedObject;
    }

    public T getSelectedObject() {
        return selectedObject;
    }

    /**
     * Pins the container and the field by setting min, pref and max to the same value; null
     * records the value but leaves earlier sizes in place.
     */
    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if (inputWidth != null) {
            textFieldContainer.setMinWidth(inputWidth);
            textFieldContainer.setPrefWidth(inputWidth);
            textFieldContainer.setMaxWidth(inputWidth);
            content.setMinWidth(inputWidth);
            content.setPrefWidth(inputWidth);
            content.setMaxWidth(inputWidth);
        }
    }

    public Double getInputWidth() {
        return inputWidth;
    }

    public JFXTextField getTextField() {
        return content;
    }

    public void setPromptText(String propmptText) {
        content.setPromptText(propmptText);
    }

    public String getPromptText() {
        return content.getPromptText();
    }

    @Override
    public void setEditable(boolean editable) {
        content.setEditable(editable);
    }

    public boolean getEditable() {
        return content.isEditable();
    }

    /**
     * Takes a Boolean, so this is a separate overload from Node.setDisable(boolean) and disables
     * only the text field, not the whole row.
     */
    public void setDisable(Boolean disable) {
        content.setDisable(disable);
    }

    /**
     * Disable editing the line edit and the value
     * Act visually like the field is disabled
     * Aka disableEditing + content.setDisable
     */
    public void disableEditingAndValue() {
        // disableEditing runs first so the handlers are stashed before the field is disabled.
        disableEditing();

        content.setDisable(true);

        isEnabledAndValue = false;
    }

    /**
     * Enable editing the line edit and the value
     * Act visually like the field is enabled
     * Aka enableEditing + content.setDisable(false)
     */
    public void enableEditingAndValue() {
        // Undoes both disable methods: it re-adds the clear button, makes the field editable
        // again, drops the grey background and restores the stashed handlers.
        enableEditing();

        content.setDisable(false);

        content.setEditable(true);
        content.getStyleClass().remove("whiteSmokeBackground");

        // Restores whatever was stashed; if editing was never disabled, the stash is null and
        // these handlers end up null.
        searchButton.setOnAction(searchPreviuseOnAction);
        searchButton.setOnMouseClicked(searchPreviouseOnMouseClicked);
        searchButton.setOnMouseReleased(searchPreviouseOnMouseReleased);
        // Clearing the stash lets the next disableEditing capture the handlers that are current
        // then.
        searchPreviuseOnAction = null;
        searchPreviouseOnMouseClicked = null;
        searchPreviouseOnMouseReleased = null;

        content.setOnAction(contentPreviuseOnAction);
        content.setOnMouseClicked(contentPreviouseOnMouseClicked);
        content.setOnMouseReleased(contentPreviouseOnMouseReleased);
        contentPreviuseOnAction = null;
        contentPreviouseOnMouseClicked = null;
        contentPreviouseOnMouseReleased = null;

        isEnabledAndValue = true;

    }


    /**
     * Hides the clear button, greys the field and detaches the handlers, so neither the search
     * button nor the field react to clicks or actions.
     */
    public void disableEditing() {
        content.setEditable(false);
        content.getStyleClass().add("whiteSmokeBackground");

        if(textFieldButtons.getChildren().contains(clearButton)) {
            textFieldButtons.getChildren().remove(clearButton);
        }

        // Handlers are stashed before being nulled so enableEditingAndValue can put them back;
        // a repeated call keeps the handlers already stashed instead of replacing them with nulls.
        searchPreviuseOnAction = searchPreviuseOnAction != null ? searchPreviuseOnAction : searchButton.getOnAction();
        searchPreviouseOnMouseClicked = searchPreviouseOnMouseClicked != null ? searchPreviouseOnMouseClicked : searchButton.getOnMouseClicked();
        searchPreviouseOnMouseReleased = searchPreviouseOnMouseReleased != null ? searchPreviouseOnMouseReleased : searchButton.getOnMouseReleased();

        // Nulling the handlers here, after stashing them above, is what makes the search button
        // inert.
        searchButton.setOnAction(null);
        searchButton.setOnMouseClicked(null);
        searchButton.setOnMouseReleased(null);

        contentPreviuseOnAction = contentPreviuseOnAction != null ? contentPreviuseOnAction : content.getOnAction();
        contentPreviouseOnMouseClicked = contentPreviouseOnMouseClicked != null ? contentPreviouseOnMouseClicked : content.getOnMouseClicked();
        contentPreviouseOnMouseReleased = contentPreviouseOnMouseReleased != null ? contentPreviouseOnMouseReleased : content.getOnMouseReleased();

        content.setOnAction(null);
        content.setOnMouseClicked(null);
        content.setOnMouseReleased(null);
    }

    /**
     * Only puts the clear button back; it leaves the field's editable state and the stashed
     * handlers as they are.
     */
    public void enableEditing() {
        if(!textFieldButtons.getChildren().contains(clearButton)) {
            textFieldButtons.getChildren().add(clearButton);
        }
    }

    /**
     * The button object is kept, so Enter in the field still fires its action handler.
     */
    public void removeSearchButton() {
        textFieldButtons.getChildren().remove(searchButton);
    }

    /**
     * The handler is read from the property on each key release, so later changes to the
     * property's value take effect without calling this again.
     */
    public void setOnTextChange(ObjectPropertyBase<EventHandler<KeyEvent>> contentKeyEvent) {
        this.contentKeyEvent = contentKeyEvent;
    }

    public ObjectPropertyBase<EventHandler<KeyEvent>> getOnTextChange() {
        return contentKeyEvent;
    }

    /**
     * Changes the style class only when the flag moves from true to false or from false to true.
     */
    public void setClickable(boolean clickable) {
        if (this.clickable && !clickable) {
            this.content.getStyleClass().remove("clickable");
        } else if (!this.clickable && clickable) {
            this.content.getStyleClass().add("clickable");
        }
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }

    public JFXButton getClearButton() {
        return clearButton;
    }

    public JFXButton getSearchButton() {
        return searchButton;
    }

    /**
     * Clears the selection before the text, the reverse of the clear button, so the listener runs
     * while the old text is still shown.
     */
    public void clearSelection() {
        setSelectedObject(null);
        setText("");
    }

    /**
     * Appends a 26x26 scanner icon after the search and clear buttons.
     */
    public void addScannerImage() {
        scannerImageView.setImage(Components.scanner);
        scannerImageView.setFitHeight(26);
        scannerImageView.setFitWidth(26);
        textFieldButtons.getChildren().add(scannerImageView);
    }

    public void addRedborder() {
        if (!labelsContainer.getStyleClass().contains("redborder")) {
            labelsContainer.getStyleClass().add("redborder");
        }
    }

    public void removeRedborder() {
        if (labelsContainer.getStyleClass().contains("redborder")) {
            labelsContainer.getStyleClass().remove("redborder");
        }
    }

    /**
     * The marker is appended at the end of labelHolder when the field becomes mandatory.
     */
    @Override
    public void setMandatory(boolean mandatory) {
        if (mandatory && !this.mandatory) {
            labelHolder.getChildren().add(mandatoryField);
        } else if(!mandatory && this.mandatory) {
            labelHolder.getChildren().remove(mandatoryField);
        }
        this.mandatory = mandatory;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void addSpecialValidator(SpecialValidator validator) {
        specialValidators.add(validator);
    }

    /**
     * All special validators run, even after one fails. A mandatory field whose text is null or
     * only whitespace fails with a red border but adds no message.
     */
    @Override
    public boolean validate() {
        boolean allOk = true;

        if (mandatory && (content.getText() == null || content.getText().trim().isEmpty())) {
            allOk = false;
        }

        StringBuilder sb = new StringBuilder();
        // Messages from failing validators are joined with newlines; failing validators describing
        // themselves as "A" and "B" produce "A\nB".
        for (SpecialValidator specialValidator : specialValidators) {
            if (!specialValidator.validate()) {
                allOk = false;
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(specialValidator.errorDescription());
            }
        }
        // The error label is attached only while there is text to show, and detached once every
        // validator passes.
        if (sb.length() > 0) {
            if(!labelsContainer.getChildren().contains(errorMessage)) {
                labelsContainer.getChildren().add(errorMessage);
            }
            errorMessage.setText(sb.toString());
        } else if (labelsContainer.getChildren().contains(errorMessage)){
            labelsContainer.getChildren().remove(errorMessage);
        }

        // The red border follows the overall result, including the mandatory check, not only the
        // messages.
        if (allOk) {
            if (labelsContainer.getStyleClass().contains("redborder")) {
                labelsContainer.getStyleClass().remove("redborder");
            }
            return true;
        }

        if (!labelsContainer.getStyleClass().contains("redborder")) {
            labelsContainer.getStyleClass().add("redborder");
        }
        return false;
    }
}
