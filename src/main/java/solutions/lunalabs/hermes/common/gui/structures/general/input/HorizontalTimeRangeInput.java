package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTimePicker;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.FormatStyle;

import javafx.application.Platform;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.util.converter.LocalTimeStringConverter;

import lombok.Generated;
import lombok.Setter;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;

public class HorizontalTimeRangeInput extends HBox implements Validator, HorizontalInput<LocalDateTime>{
    @FXML
    private HBox mainHBox;

    @FXML
    private HBox labelHolder;

    @FXML
    private Label labelFrom;

    @FXML
    private JFXDatePicker dateFrom;

    @FXML
    private JFXTimePicker timeFrom;

    @FXML
    private JFXDatePicker dateTo;

    @FXML
    private JFXTimePicker timeTo;

    @FXML
    private Label mandatoryField;

    private Double inputWidth;

    private boolean mandatory;

    private Boolean twentyFourHourView;

    @Setter
    private TimeRangeListener timeRangeListener; 

    public HorizontalTimeRangeInput() {
        LFXMLLoader.loadRoot("HorizontalTimeRangeInput.fxml", this);
        mandatory = false;
        labelHolder.getChildren().remove(mandatoryField);
        timeFrom.setOnAction(event -> {
            if (this.timeRangeListener != null)
                this.timeRangeListener.timeFromAction();
        });
        timeTo.setOnAction(event -> {
            if (this.timeRangeListener != null)
                this.timeRangeListener.timeToAction();
        });
        dateFrom.focusedProperty().addListener((observable, oldValue, newValue) -> Platform.runLater(() -> dateFrom.getEditor().selectAll()));
        timeFrom.focusedProperty().addListener((observable, oldValue, newValue) -> Platform.runLater(() -> timeFrom.getEditor().selectAll()));
        dateTo.focusedProperty().addListener((observable, oldValue, newValue) -> Platform.runLater(() -> dateTo.getEditor().selectAll()));
        timeTo.focusedProperty().addListener((observable, oldValue, newValue) -> Platform.runLater(() -> timeTo.getEditor().selectAll()));

        setTwentyFourHourView(true);
        setConverter();
    }

    public void setTwentyFourHourView(Boolean value) {
        this.twentyFourHourView = value;
        this.timeFrom.set24HourView(value);
        this.timeTo.set24HourView(value);
    }

    public void setConverter() {
        this.timeFrom.setConverter(new LocalTimeStringConverter(FormatStyle.SHORT));
        this.timeTo.setConverter(new LocalTimeStringConverter(FormatStyle.SHORT));
    }

    public String getLabelFrom() {
        return this.labelFrom.getText();
    }

    public void setLabelFrom(String text) {
        this.labelFrom.setText(text);
    }

    public void setEditable(boolean b) {
        this.dateFrom.setDisable(!b);
        this.dateFrom.setOpacity(1);
        this.timeFrom.setDisable(!b);
        this.timeFrom.setOpacity(1);
        this.dateTo.setDisable(!b);
        this.dateTo.setOpacity(1);
        this.timeTo.setDisable(!b);
        this.timeTo.setOpacity(1);
    }

    public void setInputWidth(Double width) {
        this.inputWidth = width;
        if (width == null) {
            return;
        }

        this.dateFrom.setMinWidth(width * 0.6);
        this.dateFrom.setPrefWidth(width * 0.6);
        this.dateFrom.setMaxWidth(width * 0.6);

        this.timeFrom.setMinWidth(width * 0.4);
        this.timeFrom.setPrefWidth(width * 0.4);
        this.timeFrom.setMaxWidth(width * 0.4);

        this.dateTo.setMinWidth(width * 0.6);
        this.dateTo.setPrefWidth(width * 0.6);
        this.dateTo.setMaxWidth(width * 0.6);

        this.timeTo.setMinWidth(width * 0.4);
        this.timeTo.setPrefWidth(width * 0.4);
        this.timeTo.setMaxWidth(width * 0.4);
    }

    public void setValueFrom(LocalDateTime valueFrom) {
        this.setValue(valueFrom, null);
    }

    public void setValueTo(LocalDateTime valueTo) {
        this.setValue(null, valueTo);
    }

    public void setValue(LocalDateTime valueFrom, LocalDateTime valueTo) {
        if (valueFrom != null) {
            this.dateFrom.setValue(valueFrom.toLocalDate());
            this.timeFrom.setValue(valueFrom.toLocalTime());
        }
        if (valueTo != null) {
            this.dateTo.setValue(valueTo.toLocalDate());
            this.timeTo.setValue(valueTo.toLocalTime());
        }
    }

    public Double getInputWidth() {
        return this.inputWidth;
    }

    @Override
    public void setValue(LocalDateTime value) {
        if (value != null) {
            this.dateFrom.setValue(value.toLocalDate());
            this.timeFrom.setValue(value.toLocalTime());
        
            this.dateTo.setValue(value.toLocalDate());
            this.timeTo.setValue(value.toLocalTime());
        }
    }

    @Override
    public void setValue(long value) {
        LocalDateTime ldt = DateTimeUtil.millisToLocalDateTime(value);
        this.dateFrom.setValue(ldt.toLocalDate());
        this.timeFrom.setValue(ldt.toLocalTime());
        
        this.dateTo.setValue(ldt.toLocalDate());
        this.timeTo.setValue(ldt.toLocalTime());
    }

    public void setValueFrom(long value) {
        LocalDateTime ldt = DateTimeUtil.millisToLocalDateTime(value);
        this.dateFrom.setValue(ldt.toLocalDate());
        this.timeFrom.setValue(ldt.toLocalTime());
    }

    public void setValueTo(long value) {
        LocalDateTime ldt = DateTimeUtil.millisToLocalDateTime(value);
        this.dateTo.setValue(ldt.toLocalDate());
        this.timeTo.setValue(ldt.toLocalTime());
    }

    @Override
    public void setLabel(String text) {
        this.setLabelFrom(text);
    }

    public void setTooltip(String text) {
        this.labelFrom.setTooltip(new Tooltip(text));
        this.dateFrom.setTooltip(new Tooltip(text));
        this.timeFrom.setTooltip(new Tooltip(text));
        this.dateTo.setTooltip(new Tooltip(text));
        this.timeTo.setTooltip(new Tooltip(text));
    }

    public Long getValueInMillisFrom() {
        return DateTimeUtil.localDateTimeToMillis(this.getValueFrom());
    }

    public LocalDateTime getValueFrom() {
        return getValueFromFields(this.dateFrom, this.timeFrom);
    }

    public Long getValueInMillisTo() {
        return DateTimeUtil.localDateTimeToMillis(this.getValueTo());
    }

    public LocalDateTime getValueTo() {
        return getValueFromFields(this.dateTo, this.timeTo);
    }

    private LocalDateTime getValueFromFields(JFXDatePicker datePicker, JFXTimePicker timePicker) {
        LocalDateTime valueToParse = null;

        if (datePicker.getValue() != null) {
            valueToParse = datePicker.getValue().atStartOfDay();
        }
        if (timePicker.getValue() != null) {
            if (valueToParse != null)
                valueToParse = valueToParse.toLocalDate().atTime(timePicker.getValue());
            else
                // A time without a date is placed on the epoch day
                valueToParse = timePicker.getValue().atDate(LocalDate.ofEpochDay(0));
        }

        return valueToParse;
    }

    public Long getValueInMillis() {
        try {
            return this.getValueInMillisTo() - this.getValueInMillisFrom();
        } catch (Exception e) {
            return null;
        }
    }

    public void setMandatory(boolean b) {
        if (b && !this.mandatory) {
            this.labelHolder.getChildren().add(this.mandatoryField);
        } else if (!b && this.mandatory) {
            this.labelHolder.getChildren().remove(this.mandatoryField);
        }
        this.mandatory = b;
    }

    public boolean isMandatory() {
        return this.mandatory;
    }

    @Override
    public boolean validate() {
        if (mandatory && (this.timeFrom.getValue() == null || this.timeTo.getValue() == null)) {
            if (!this.labelHolder.getStyleClass().contains("redborder")) 
                this.labelHolder.getStyleClass().add("redborder");
            return false;
        } else if (this.labelHolder.getStyleClass().contains("redborder")) {
            this.labelHolder.getStyleClass().remove("redborder");
        }
        return true;
    }

    @Generated
    public JFXDatePicker getDateFrom() {
        return this.dateFrom;
    }

    @Generated
    public JFXTimePicker getTimeFrom() {
        return this.timeFrom;
    }

    @Generated
    public JFXDatePicker getDateTo() {
        return this.dateTo;
    }

    @Generated
    public JFXTimePicker getTimeTo() {
        return this.timeTo;
    }

    public interface TimeRangeListener {
        void timeFromAction();
        void timeToAction();
        
        void checkBoxAction();
    }
}
