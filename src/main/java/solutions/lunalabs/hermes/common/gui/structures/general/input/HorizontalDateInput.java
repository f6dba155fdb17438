/*
 * Provides a labelled date input built from FXML around a JFoenix date picker, with an optional
 * checkbox, a mandatory marker and red-border validation. Dates go in and out as LocalDate, or as
 * epoch millis converted through DateTimeUtil. The marker and the checkbox are detached in the
 * constructor and attached again only by setMandatory and addCheckBox.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXDatePicker;

import java.time.LocalDate;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;

import solutions.lunalabs.blagajna.model.customer.customfields.CustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.util.ComponentsUtils;

public class HorizontalDateInput extends HBox implements Validator, HorizontalInput<LocalDate>, InputDefaults {
    @FXML
    private HBox mainHBox;

    @FXML
    private HBox labelHolder;

    @FXML
    private Label label;

    @FXML
    private JFXDatePicker datePicker;

    @FXML
    private JFXCheckBox checkBox;

    @FXML
    private Label mandatoryField;

    private boolean mandatory;

    private Double inputWidth;

    // Whether the picker was preset to today's date.
    private boolean defaultValue;

    private CustomField customField;

    private ObjectCustomField objectCustomField;

    public HorizontalDateInput() {
        super();
        LFXMLLoader.loadRoot("HorizontalDateInput.fxml", this);

        mandatory = false;

        labelHolder.getChildren().remove(mandatoryField);
        mainHBox.getChildren().remove(checkBox);

        // Select the whole text on focus change so a new date can simply be typed over it.
        datePicker.focusedProperty().addListener((observable, oldValue, newValue) -> {
            Platform.runLater(() -> {
                datePicker.getEditor().selectAll();
            });
        });

        ComponentsUtils.addDefaultListeners(datePicker);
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

    public void setTooltip(String text) {
        label.setTooltip(new Tooltip(text));
        datePicker.setTooltip(new Tooltip(text));
    }

    @Override
    public void setEditable(boolean b) {
        datePicker.setDisable(!b);
    }

    public boolean getEditable() {
        return !datePicker.isDisabled();
    }

    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if (inputWidth != null) {
            datePicker.setMinWidth(inputWidth);
            datePicker.setPrefWidth(inputWidth);
            datePicker.setMaxWidth(inputWidth);
        }
    }

    /**
     * Adds a listener rather than replacing one, so repeated calls pile up listeners.
     */
    public void setChangeListener(ChangeListener<LocalDate> listener) {
        datePicker.valueProperty().addListener(listener);
    }

    /**
     * Clears every child of the holder, the mandatory marker included. A later setMandatory(true)
     * therefore adds the marker back on its own, without a label.
     */
    public void removeLabel() {
        this.labelHolder.getChildren().clear();
    }

    public void setPromptText(String promptText) {
        datePicker.setPromptText(promptText);
    }

    public String getPromptText() {
        return datePicker.getPromptText();
    }

    public Double getInputWidth() {
        return inputWidth;
    }

    public JFXDatePicker getDatePicker() {
        return datePicker;
    }

    @Override
    public void setValue(LocalDate value) {
        datePicker.setValue(value);
    }

    @Override
    public void setValue(long value) {
        setValue(DateTimeUtil.millisToLocalDate(value));
    }

    public LocalDate getValue() {
        return datePicker.getValue();
    }

    /**
     * Returns null while no date is set.
     */
    public Long getValueInMillis() {
        if (datePicker.getValue() != null) {
            return DateTimeUtil.localDateToMillis(datePicker.getValue());
        } else {
            return null;
        }
    }

    /**
     * true sets today's date as of this call; false clears any date.
     */
    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
        if (defaultValue) {
            datePicker.setValue(LocalDate.now());
        } else {
            datePicker.setValue(null);
        }
    }

    public boolean isDefaultValue() {
        return defaultValue;
    }

    /**
     * Safe to call more than once. The picker's minimum and maximum width are narrowed to 170 to
     * make room for the checkbox, which overrides setInputWidth for those two bounds, and they are
     * never restored.
     */
    public void addCheckBox() {
        if (!mainHBox.getChildren().contains(checkBox)) {
            mainHBox.getChildren().add(checkBox);

            datePicker.setMinWidth(170);
            datePicker.setMaxWidth(170);
        }
    }

    public JFXCheckBox getCheckBox() {
        return checkBox;
    }

    public void setCustomField(CustomField customField) {
        this.customField = customField;
    }

    public CustomField getCustomField() {
        return customField;
    }

    public ObjectCustomField getObjectCustomField() {
        return objectCustomField;
    }

    /**
     * Both helpers check the style class first, so it is never added twice.
     */
    public void addRedborder() {
        if (!labelHolder.getStyleClass().contains("redborder")) {
            labelHolder.getStyleClass().add("redborder");
        }
    }

    public void removeRedborder() {
        if (labelHolder.getStyleClass().contains("redborder")) {
            labelHolder.getStyleClass().remove("redborder");
        }
    }

    /**
     * Only a change of the flag attaches or detaches the marker, so repeated true calls never add
     * it twice. This version has no visual-only option.
     */
    @Override
    public void setMandatory(boolean mandatory) {
        if (mandatory && !this.mandatory) {
            labelHolder.getChildren().add(mandatoryField);
        } else {
            if (!mandatory && this.mandatory) {
                labelHolder.getChildren().remove(mandatoryField);
            }
        }

        this.mandatory = mandatory;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    /**
     * Valid when the field is not mandatory or a date is set; success also clears any red border.
     */
    @Override
    public boolean validate() {
        if (mandatory && datePicker.getValue() == null) {
            if (!labelHolder.getStyleClass().contains("redborder")) {
                labelHolder.getStyleClass().add("redborder");
            }
            return false;
        } else {
            if (labelHolder.getStyleClass().contains("redborder")) {
                labelHolder.getStyleClass().remove("redborder");
            }
            return true;
        }
    }
}
