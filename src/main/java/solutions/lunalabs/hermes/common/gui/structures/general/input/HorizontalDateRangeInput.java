/*
 * Lays out a pair of date pickers as a from–to range with an optional checkbox, loading its
 * children from FXML into itself. Picking either date first pulls the other end along so the start
 * never lies after the end, then tells a registered DateRangeListener. While the checkbox is still
 * in the layout, that notice is sent only when it is ticked. Ends can be read as LocalDate or as
 * millis, and the end covers its whole day. A mandatory flag shows a marker and drives validate,
 * which marks the label area with a style class.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXDatePicker;

import java.time.LocalDate;
import java.time.format.FormatStyle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.util.converter.LocalDateStringConverter;

import solutions.lunalabs.blagajna.model.customer.customfields.CustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;

public class HorizontalDateRangeInput extends HBox implements Validator, HorizontalInput<LocalDate> {

    @FXML private HBox mainHBox;
    @FXML private HBox labelHolder;
    @FXML private Label labelFrom;
    @FXML private JFXDatePicker dateFrom;
    @FXML private JFXDatePicker dateTo;
    @FXML public JFXCheckBox checkBoxTo;
    @FXML private Label mandatoryField;

    private boolean mandatory;
    private Double inputWidth;
    private CustomField customField;
    private ObjectCustomField objectCustomField;

    public HorizontalDateRangeInput(){
        super();

        // The FXML fields are injected by this call, so every use of them below must come after
        // it.
        LFXMLLoader.loadRoot("HorizontalDateRangeInput.fxml", this);

        mandatory = false;
        // Starts non-mandatory, so the marker that the FXML holds is taken out until
        // setMandatory(true) puts it back.
        labelHolder.getChildren().remove(mandatoryField);

        // A click on the box reaches the listener here, but a programmatic setSelected fires no
        // action, which is why setDefaultValue calls checkBoxAction itself.
        checkBoxTo.setOnAction((ActionEvent event) -> { if (dateRangeListener != null) dateRangeListener.checkBoxAction(); });
        // Overlap is corrected before the listener runs, so the listener reads a range whose start
        // is not after its end.
        dateFrom.setOnAction((ActionEvent event) -> { checkOverlapFrom();
            if (dateRangeListener != null) {
                // Once removeCheckBox has taken the box out of the layout, the notice no longer
                // depends on whether it is ticked.
                if (!mainHBox.getChildren().contains(checkBoxTo)) dateRangeListener.dateFromAction();
                else if (checkBoxTo.isSelected()) dateRangeListener.dateFromAction();
            }
        });
        dateTo.setOnAction((ActionEvent event) -> { checkOverlapTo();
            if (dateRangeListener != null) {
                if (!mainHBox.getChildren().contains(checkBoxTo)) dateRangeListener.dateToAction();
                else if (checkBoxTo.isSelected()) dateRangeListener.dateToAction();
            }
        });

        setConverter();
    }

    public void setConverter(){
        // The SHORT style formats and parses dates with the default locale's short pattern, the
        // same for both pickers.
        dateFrom.setConverter(new LocalDateStringConverter(FormatStyle.SHORT));
        dateTo.setConverter(new LocalDateStringConverter(FormatStyle.SHORT));
    }

    public String getLabelFrom() {
        return labelFrom.getText();
    }

    public void setLabelFrom(String text) {
        labelFrom.setText(text);
    }

    public void setEditable(boolean b){
        dateFrom.setDisable(!b);
        dateTo.setDisable(!b);
        checkBoxTo.setDisable(!b);
    }

    /**
     * After this, date actions always reach the listener, because the handlers test whether the
     * box is still among the children.
     */
    public void removeCheckBox() {
        mainHBox.getChildren().remove(checkBoxTo);
    }

    public Node getFocusableItem() {
        return dateFrom;
    }

    /**
     * Min, pref and max are pinned to one value so each picker keeps exactly this width; null is
     * stored but leaves the current widths alone.
     */
    public void setInputWidth(Double inputWidth) {
        this.inputWidth = inputWidth;
        if (inputWidth != null) {
            dateFrom.setMinWidth(inputWidth);
            dateFrom.setPrefWidth(inputWidth);
            dateFrom.setMaxWidth(inputWidth);

            dateTo.setMinWidth(inputWidth);
            dateTo.setPrefWidth(inputWidth);
            dateTo.setMaxWidth(inputWidth);
        }
    }

    public void setDateFrom(LocalDate value) {
        dateFrom.setValue(value);
    }

    public void setDateFrom(long value) {
        setDateFrom(DateTimeUtil.millisToLocalDate(value));
    }

    public void setDateTo(LocalDate value) {
        dateTo.setValue(value);
    }

    public void setDateTo(long value) {
        setDateTo(DateTimeUtil.millisToLocalDate(value));
    }

    /**
     * Compares the start's millis with the end's end-of-day millis, so equal days never count as
     * overlap; e.g. a start on the 10th and an end on the 5th moves the end to the 10th.
     */
    private void checkOverlapFrom() {
        if (getValueInMillisTo() != null && getValueInMillisFrom() != null) {
            if (getValueInMillisFrom() > getValueInMillisTo()) setDateTo(getValueInMillisFrom());
        }
    }

    /**
     * An end set before the start pulls the start back to the end's day.
     */
    private void checkOverlapTo() {
        if (getValueInMillisTo() != null && getValueInMillisFrom() != null) {
            if (getValueInMillisFrom() > getValueInMillisTo()) setDateFrom(getValueInMillisTo());
        }
    }

    public Double getInputWidth() {
        return inputWidth;
    }

    @Override
    public void setValue(LocalDate value) {
        // Both ends get the same day, giving a one-day range.
        dateFrom.setValue(value);
        dateTo.setValue(value);
    }

    @Override
    public void setValue(long value) {
        setValue(DateTimeUtil.millisToLocalDate(value));
    }

    @Override
    public void setLabel(String text) {
        setLabelFrom(text);
    }

    public void setTooltip(String text) {
        labelFrom.setTooltip(new Tooltip(text));
        dateFrom.setTooltip(new Tooltip(text));
        dateTo.setTooltip(new Tooltip(text));
    }

    public LocalDate getValueFrom() {
        return dateFrom.getValue();
    }

    public Long getValueInMillisFrom(){
        if (dateFrom.getValue() != null) return DateTimeUtil.localDateToMillis(dateFrom.getValue());
        else return null;
    }

    public LocalDate getValueTo() {
        return dateTo.getValue();
    }

    public Long getValueInMillisTo(){
        // Takes the next day's millis minus one, the last millisecond of the end date, so a range
        // read in millis includes the whole end day.
        if (dateTo.getValue() != null) return DateTimeUtil.localDateToMillis(dateTo.getValue().plusDays(1)) - 1;
        else return null;
    }

    /**
     * Resets to a one-day range on today and unticks the box, notifying the listener only when the
     * tick actually changed.
     */
    public void setDefaultValue() {
        setValue(LocalDate.now());
        if (checkBoxTo.isSelected()) { checkBoxTo.setSelected(false); if (dateRangeListener != null) dateRangeListener.checkBoxAction(); }
    }

    public JFXCheckBox getCheckBoxTo() {
        return checkBoxTo;
    }

    public boolean checkboxSelected() {
        return checkBoxTo.isSelected();
    }

    public void setObjectCustomField(ObjectCustomField objectCustomField) {
        this.objectCustomField = objectCustomField;
    }

    public void setMandatory(boolean mandatory){
        // Comparing with the old flag keeps the marker from being added twice or removed when it
        // is absent.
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
        // Fails only when both ends are empty; one filled end is enough.
        if (mandatory && (dateFrom.getValue() == null && dateTo.getValue() == null)) {
            if (!labelHolder.getStyleClass().contains("redborder")) labelHolder.getStyleClass().add("redborder");
            return false;
        } else {
            if (labelHolder.getStyleClass().contains("redborder")) labelHolder.getStyleClass().remove("redborder");
            return true;
        }
    }

    /**
     * Null until set, and every handler checks it for null, so the input works without a listener.
     */
    private DateRangeListener dateRangeListener;
    public void setDateRangeListener(final  DateRangeListener dateRangeListener){
        this.dateRangeListener = dateRangeListener;
    }

    public interface DateRangeListener {
        public void dateFromAction();
        public void dateToAction();
        public void checkBoxAction();
    }
}
