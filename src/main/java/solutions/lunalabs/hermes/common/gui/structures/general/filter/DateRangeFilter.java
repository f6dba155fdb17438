/*
 * Shows a date range as a label, a start and an end date picker and a checkbox, loaded from
 * DateRangeFilter.fxml with this object as the root. The checkbox turns both pickers on or off,
 * and dates can be read or set as LocalDate values or as epoch milliseconds through DateTimeUtil.
 * The mandatory flag and the mandatory marker in labelHolder are kept in step by setMandatory, and
 * validate uses that flag to decide whether both dates must be set.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.filter;

import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXDatePicker;

import java.time.LocalDate;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;

public class DateRangeFilter extends HBox implements Validator {
    @FXML
    private HBox labelHolder;
    @FXML
    private Label label;
    @FXML
    private JFXDatePicker datePickerStart;
    @FXML
    private JFXDatePicker datePickerEnd;
    @FXML
    private HBox datesHolder;
    @FXML
    private JFXCheckBox checkBox;
    @FXML
    private Label mandatoryField;

    private boolean mandatory;
    private Double inputWidth;


    public DateRangeFilter() {
        LFXMLLoader.loadRoot("DateRangeFilter.fxml", this);
        this.mandatory = false;
        this.labelHolder.getChildren().remove(mandatoryField);
        this.checkBox.setOnAction(event -> checkboxChanged(event));
        checkboxChanged(null);
    }

    /**
     * Selecting the checkbox from code does not fire its action handler, so the pickers are
     * re-enabled by calling checkboxChanged directly.
     */
    public void setActive() {
        this.checkBox.setSelected(true);
        checkboxChanged(null);
    }

    public void hideCheckbox() {
        this.checkBox.setVisible(false);
    }


    public void showCheckbox() {
        this.checkBox.setVisible(true);
    }

    private void checkboxChanged(ActionEvent actionEvent) {
        this.datePickerStart.setDisable(!this.checkBox.isSelected());
        this.datePickerEnd.setDisable(!this.checkBox.isSelected());
    }

    public String getLabel() {
        return this.label.getText();
    }

    public Label getLabelComponent() {
        return this.label;
    }

    public void setLabel(String text) {
        this.label.setText(text);
    }

    /**
     * A null width is stored, but any earlier sizes on datesHolder stay in place.
     */
    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if (inputWidth != null) {
            datesHolder.setMinWidth(inputWidth);
            datesHolder.setPrefWidth(inputWidth);
            datesHolder.setMaxWidth(inputWidth);
        }
    }

    /**
     * The marker is added or removed only when the flag actually changes, so it is never added to
     * labelHolder twice; JavaFX rejects a node that is added twice to the same parent.
     */
    public void setMandatory(boolean mandatory) {
        if (mandatory && !this.mandatory) {
            this.labelHolder.getChildren().add(this.mandatoryField);
        } else if (!mandatory && this.mandatory) {
            this.labelHolder.getChildren().remove(this.mandatoryField);
        }
        this.mandatory = mandatory;
    }

    public Double getInputWidth() {
        return this.inputWidth;
    }

    public JFXDatePicker getDatePickerStart() {
        return datePickerStart;
    }

    public void setValueStart(LocalDate value) {
        datePickerStart.setValue(value);
    }

    public void setValueEnd(LocalDate value) {
        datePickerEnd.setValue(value);
    }

    public void setValueStart(long value) {
        this.setValueStart(DateTimeUtil.millisToLocalDate(value));
    }

    public void setValueEnd(long value) {
        this.setValueEnd(DateTimeUtil.millisToLocalDate(value));
    }

    public LocalDate getValueStart() {
        return datePickerStart.getValue();
    }

    public LocalDate getValueEnd() {
        return datePickerEnd.getValue();
    }

    public Long getStartValueInMillis() {
        if (this.datePickerStart.getValue() != null)
        return DateTimeUtil.localDateToMillis(this.datePickerStart.getValue());
        else return null;
    }

    public Long getEndValueInMillis() {
        if(this.datePickerEnd.getValue() != null)
        return DateTimeUtil.localDateToMillis(this.datePickerEnd.getValue());
        else return null;
    }

    /**
     * Adds one day of milliseconds minus one (86,400,000 − 1 = 86,399,999) to the end date's
     * value, so an inclusive range reaches the last millisecond before the value one day later;
     * with no end date it returns null.
     */
    public Long getEndValueInMillisEndOfDay(){
        Long ev = this.getEndValueInMillis();
        if(ev != null)
        return ev+(24L*3600L*1000L)-1L;
        else return null;
    }

    public boolean isSelected(){
        return this.checkBox.isSelected();
    }

    public boolean isMandatory() {
        return this.mandatory;
    }

    /**
     * Both dates must be set only when mandatory; whether the checkbox is ticked is not checked.
     * On failure "redborder" is added to labelHolder once, and a later pass removes it.
     */
    @Override
    public boolean validate() {
        if (this.mandatory && (this.datePickerStart.getValue() == null || this.datePickerEnd.getValue() == null)) {
            if (!this.labelHolder.getStyleClass().contains("redborder")) {
                this.labelHolder.getStyleClass().add("redborder");
            }
            return false;
        } else if (this.labelHolder.getStyleClass().contains("redborder")) {
            this.labelHolder.getStyleClass().remove("redborder");
        }
        return true;
    }
}
