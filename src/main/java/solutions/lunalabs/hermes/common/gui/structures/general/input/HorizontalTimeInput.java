/*
 * A labelled JFXTimePicker loaded from FXML, with a mandatory asterisk and red-border validation
 * on the label holder. The constructor switches the picker to 24-hour view, installs a
 * LocalTimeStringConverter, detaches the asterisk and selects the editor text on each focus
 * change. A value can be set as a LocalTime, as epoch milliseconds converted through DateTimeUtil,
 * or as the current time via setDefaultValue. validate fails only when the field is mandatory and
 * empty, and setValidationResult adds or removes the border.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXTimePicker;

import java.time.LocalTime;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.util.converter.LocalTimeStringConverter;

import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;

public class HorizontalTimeInput extends HBox implements Validator, HorizontalInput<LocalTime> {

    @FXML private HBox labelHolder;
    @FXML private Label mandatoryField;
    private boolean mandatory;
    @FXML private Label label;
    @FXML private JFXTimePicker timePicker;
    private Double inputWidth;
    /**
     * Records the last setDefaultValue choice; true means the picker was filled with the time at
     * that call.
     */
    private boolean defaultValue;
    private Boolean twentyFourHourView;
    private ObjectCustomField objectCustomField;

    public HorizontalTimeInput() {
        LFXMLLoader.loadRoot("HorizontalTimeInput.fxml", this);

        // 24-hour view by default
        setTwentyFourHourView(true);

        // Parses and formats the editor text as LocalTime for the picker's value.
        timePicker.setConverter(new LocalTimeStringConverter());

        mandatory = false;
        // The asterisk starts detached, in line with mandatory = false.
        labelHolder.getChildren().remove(mandatoryField);

        // Fires on gaining and on losing focus; runLater puts selectAll on a later FX-thread run,
        // after the current focus-change handling has finished.
        timePicker.focusedProperty().addListener((observable, oldValue, newValue) -> Platform.runLater(() -> {
            timePicker.getEditor().selectAll();
        }));
    }

    public String getLabel(){
        return label.getText();
    }

    @Override
    public void setLabel(String text) {
        label.setText(text);
    }

    public void setTooltip(String text){
        label.setTooltip(new Tooltip(text));
        timePicker.setTooltip(new Tooltip(text));
    }

    /**
     * Editability is done by disabling; opacity 1 keeps a disabled picker from looking greyed out.
     */
    public void setEditable(boolean b) {
        timePicker.setDisable(!b);
        // An opacity of 1 keeps the disabled picker at full strength, so read-only still looks
        // like normal input.
        timePicker.setOpacity(1);
    }

    public boolean getEditable() {
        return !timePicker.isDisabled();
    }

    public void setInputWidth(Double inputWidth){
        this.inputWidth = inputWidth;
	    if (inputWidth != null) {
            timePicker.setMinWidth(inputWidth);
            timePicker.setPrefWidth(inputWidth);
            timePicker.setMaxWidth(inputWidth);
        }
    }

    public void removeLabel(){
        labelHolder.getChildren().clear();
    }

    public void setPromptText(String propmptText){
        timePicker.setPromptText(propmptText);
    }

    public String getPromptText(){
        return timePicker.getPromptText();
    }

    public Double getInputWidth(){
        return inputWidth;
    }

    public JFXTimePicker getTimePicker(){ return timePicker; }

    @Override
    public void setValue(LocalTime value) {
        timePicker.setValue(value);
    }

    @Override
    public void setValue(long value) {
        // Milliseconds go through DateTimeUtil.millisToLocalTime and then follow the same path as
        // a LocalTime value.
        setValue(DateTimeUtil.millisToLocalTime(value));
    }

    public LocalTime getValue(){
        return timePicker.getValue();
    }

    public void setDefaultValue(boolean defaultValue){
        this.defaultValue = defaultValue;
        // The current time is captured when this is called, not when the value is read; false
        // clears the picker, so a mandatory field then fails validate.
        if (defaultValue){
            timePicker.setValue(LocalTime.now());
        } else {
            timePicker.setValue(null);
        }
    }

    public ObjectCustomField getObjectCustomField(){
        return objectCustomField;
    }

    public Boolean getTwentyFourHourView(){ return twentyFourHourView; }

    public void setTwentyFourHourView(Boolean value){
        twentyFourHourView = value;
        timePicker.set24HourView(value);
    }

    public void setTimeChangeListener(ChangeListener<LocalTime> timeChangeListener){
        timePicker.valueProperty().addListener(timeChangeListener);
    }

    public void setConverter(LocalTimeStringConverter value){
        timePicker.setConverter(value);
    }


    public boolean isDefaultValue(){
        return defaultValue;
    }

    public void setMandatory(boolean mandatory) {
        // The asterisk is added or removed only on an actual change of the flag, so it never
        // appears twice in labelHolder.
        if (mandatory && !this.mandatory) {
            labelHolder.getChildren().add(mandatoryField);
        }
        else if (!mandatory && this.mandatory) {
            labelHolder.getChildren().remove(mandatoryField);
        }
        this.mandatory = mandatory;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    @Override
    public boolean validate() {
        // Only a mandatory field with no picker value fails; an optional empty field passes. The
        // border goes on labelHolder here.
        if (mandatory && timePicker.getValue() == null) {
            setValidationResult(false);

            if (!labelHolder.getStyleClass().contains("redborder")) {
                labelHolder.getStyleClass().add("redborder");
            }
            return false;
        }

        setValidationResult(true);
        return true;
    }

    /**
     * Public, so callers can mark this field as failed or passed from their own checks; the
     * "redborder" class is added or removed only when needed, so it never appears twice.
     */
    public void setValidationResult(boolean success) {
        if (success) {
            if (labelHolder.getStyleClass().contains("redborder")) {
                labelHolder.getStyleClass().remove("redborder");
            }
        }
        else {
            if (!labelHolder.getStyleClass().contains("redborder")) {
                labelHolder.getStyleClass().add("redborder");
            }
        }
    }

}
