/*
 * Combines a date picker and a time picker into one LocalDateTime input, loaded from FXML into
 * this HBox. Values go in whole, split into their date and time parts, or per part from millis,
 * and getValue puts whichever parts are set back together. The width is shared 60/40 between the
 * pickers, and a focus change selects each editor's text. When the field is mandatory, validate
 * checks only the date. The custom field objects are only held for callers.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTimePicker;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.util.ComponentsUtils;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;

@Slf4j
public class HorizontalDateTimeDtoInput extends HBox implements Validator, HorizontalInput<LocalDateTime>, InputDefaults {

    @FXML private HBox mainHBox;
    @FXML private HBox labelHolder;
    @FXML private Label label;
    @FXML private Label mandatoryField;
    @FXML private JFXDatePicker datePicker;
    @FXML private JFXTimePicker timePicker;
    private boolean mandatory;
    private Double inputWidth;
    private Boolean twentyFourHourView;
    private CustomFieldDto customFieldDto;
    private ObjectCustomFieldDto objectCustomFieldDto;

    public HorizontalDateTimeDtoInput(){
        super();

        LFXMLLoader.loadRoot("HorizontalDateTimeDtoInput.fxml", this);

        mandatory = false;
        // Starts non-mandatory, so the FXML's marker stays out of the label area until
        // setMandatory(true).
        labelHolder.getChildren().remove(mandatoryField);

        // 24-hour display is the default; the flag is also kept for getTwentyFourHourView.
        setTwentyFourHourView(true);

        // Fires on both gaining and losing focus; runLater defers selectAll until the current
        // event processing is done.
        datePicker.focusedProperty().addListener((observable, oldValue, newValue) -> Platform.runLater(() -> datePicker.getEditor().selectAll()));
        timePicker.focusedProperty().addListener((observable, oldValue, newValue) -> Platform.runLater(() -> timePicker.getEditor().selectAll()));

        ComponentsUtils.addDefaultListeners(datePicker);
        ComponentsUtils.addDefaultListeners(timePicker);
    }

    public void setTwentyFourHourView(Boolean value) {
        this.twentyFourHourView = value;
        timePicker.set24HourView(value);
    }

    public Boolean getTwentyFourHourView() {
        return twentyFourHourView;
    }

    public String getLabel() {
        return label.getText();
    }

    public Label getLabelComponent() {
        return label;
    }

    public void setLabel(String text) {
        label.setText(text);
    }

    public void setTooltip(String text) {
        label.setTooltip(new Tooltip(text));
        datePicker.setTooltip(new Tooltip(text));
        timePicker.setTooltip(new Tooltip(text));
    }

    @Override
    public void setEditable(boolean b) {
        datePicker.setDisable(!b);
        timePicker.setDisable(!b);
    }

    /**
     * Reads the date picker only, which agrees with the time picker because setEditable toggles
     * both together.
     */
    public boolean getEditable(){
        return !datePicker.isDisabled();
    }

    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if (inputWidth != null) {
            // Example: a width of 200 gives the date picker 120 and the time picker 80, each
            // pinned by min, pref and max.
            datePicker.setMinWidth(inputWidth*0.6);
            datePicker.setPrefWidth(inputWidth*0.6);
            datePicker.setMaxWidth(inputWidth*0.6);

            timePicker.setMinWidth(inputWidth*0.4);
            timePicker.setPrefWidth(inputWidth*0.4);
            timePicker.setMaxWidth(inputWidth*0.4);
        }
    }

    public void removeLabel() {
        // Clears everything in the label area, the mandatory marker included.
        labelHolder.getChildren().clear();
    }

    /**
     * Both pickers share one prompt text; getPromptText reads it back from the date picker.
     */
    public void setPromptText(String promptText) {
        datePicker.setPromptText(promptText);
        timePicker.setPromptText(promptText);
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

    public JFXTimePicker getTimePicker() {
        return timePicker;
    }

    @Override
    public void setValue(LocalDateTime value){
        // Null clears both pickers; otherwise the date and the time go to their own pickers.
        if (value == null) {
            datePicker.setValue(null);
            timePicker.setValue(null);
        } else {
            datePicker.setValue(value.toLocalDate());
            timePicker.setValue(value.toLocalTime());
        }
    }

    @Override
    public void setValue(long value){
        setValue(DateTimeUtil.millisToLocalDateTime(value));
    }

    public void setDateValue(Long value) {
        // A null value leaves the picker unchanged, unlike setValue(null), which clears both.
        if (value != null) datePicker.setValue(DateTimeUtil.millisToLocalDate(value));
    }

    public void setTimeValue(Long value) {
        if (value != null) timePicker.setValue(DateTimeUtil.millisToLocalTime(value));
    }

    public LocalDateTime getValue() {
        LocalDateTime localDateTime = null;
        // A date alone yields midnight of that day.
        if (datePicker.getValue() != null) localDateTime = datePicker.getValue().atStartOfDay();
        if (timePicker.getValue() != null) {
            if (localDateTime != null) {
                localDateTime = localDateTime.toLocalDate().atTime(timePicker.getValue());
            } else localDateTime = timePicker.getValue().atDate(LocalDate.ofEpochDay(0));
        }
        return localDateTime;
    }

    public Long getValueInMillis(){
        return DateTimeUtil.localDateTimeToMillis(getValue());
    }

    public void setToCurrentTime() {
        // Each picker is set from its own now() call.
        datePicker.setValue(LocalDate.now());
        timePicker.setValue(LocalTime.now());
    }

    public void setCustomField(CustomFieldDto customFieldDto) {
        this.customFieldDto = customFieldDto;
    }

    public CustomFieldDto getCustomField() {
        return customFieldDto;
    }

    public void setObjectCustomField(ObjectCustomFieldDto objectCustomFieldDto) {
        this.objectCustomFieldDto = objectCustomFieldDto;
    }

    public ObjectCustomFieldDto getObjectCustomField() {
        return objectCustomFieldDto;
    }

    /**
     * Uses the same guarded add and remove of the style class as validate, for callers that mark
     * the field themselves.
     */
    public void addRedborder() {
        if (!labelHolder.getStyleClass().contains("redborder")) labelHolder.getStyleClass().add("redborder");
    }

    public void removeRedborder() {
        if (labelHolder.getStyleClass().contains("redborder")) labelHolder.getStyleClass().remove("redborder");
    }

    @Override
    public void setMandatory(boolean mandatory){
        // Acts only when the flag really changes, so the marker node is never added twice or
        // removed when it is not there.
        if (mandatory && !this.mandatory) {
            labelHolder.getChildren().add(mandatoryField);
        } else if (!mandatory && this.mandatory) {
            labelHolder.getChildren().remove(mandatoryField);
        }
        this.mandatory = mandatory;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    @Override
    public boolean validate(){
        // A time without a date does not satisfy a mandatory field.
        if (mandatory && (datePicker.getValue() == null)) {
            if (!labelHolder.getStyleClass().contains("redborder")) labelHolder.getStyleClass().add("redborder");
            return false;
        } else {
            if (labelHolder.getStyleClass().contains("redborder")) labelHolder.getStyleClass().remove("redborder");
            return true;
        }
    }

}
