/*
 * Lets the user pick a weekday, an hour and a minute from three combo boxes, loaded from FXML into
 * this HBox. The constructor fills the boxes with the seven days and the values 0–23 and 0–59,
 * shows days through localized labels, and selects Monday 00:00. Each box's action handler copies
 * a new choice into its field and notifies an optional SelectionListener only when the choice
 * differs from the field. setSelectedItem and setSelectedDay write the field before selecting, so
 * their changes reach no listener. validate always passes.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

import javafx.scene.control.skin.ComboBoxListViewSkin;

import javafx.fxml.FXML;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.model.customer.customfields.CustomField;
import solutions.lunalabs.blagajna.model.customer.customfields.ObjectCustomField;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.GenericCallback;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.enums.DayOfTheWeek;

@Slf4j
public class HorizontalDayOfWeekAndTimeInput extends HBox implements Validator {

    @FXML private HBox labelHolder;
    @FXML private Label label;
    @FXML private ComboBox<DayOfTheWeek> cbWeekDay;
    @FXML private ComboBox<Integer> cbHour;
    @FXML private ComboBox<Integer> cbMinute;

    private DayOfTheWeek selectedWeekDay;
    private Integer selectedHour;
    private Integer selectedMinute;

    private SelectionListener<DayOfTheWeek> weekDaySelectionListener;
    private SelectionListener<Integer> hourSelectionListener;
    private SelectionListener<Integer> minuteSelectionListener;

    private Double inputWidth;
    private CustomField customField;
    private ObjectCustomField objectCustomField;

    public HorizontalDayOfWeekAndTimeInput(){
        super();
        LFXMLLoader.loadRoot("HorizontalDayOfWeekAndTimeInput.fxml", this);

        GenericCallback<DayOfTheWeek> gc = new GenericCallback<DayOfTheWeek>() {
            @Override
            public String toText(DayOfTheWeek object) {
                // Each day is shown by looking up its label key in Lbl.
                return Lbl.forKey(object.getLabel());
            }
        };
        GenericCallback<Integer> gc2 = new GenericCallback<Integer>() {
            @Override
            public String toText(Integer object) {
                return object.toString();
            }
        };

        cbWeekDay.getItems().add(DayOfTheWeek.MONDAY);
        cbWeekDay.getItems().add(DayOfTheWeek.TUESDAY);
        cbWeekDay.getItems().add(DayOfTheWeek.WEDNESDAY);
        cbWeekDay.getItems().add(DayOfTheWeek.THURSDAY);
        cbWeekDay.getItems().add(DayOfTheWeek.FRIDAY);
        cbWeekDay.getItems().add(DayOfTheWeek.SATURDAY);
        cbWeekDay.getItems().add(DayOfTheWeek.SUNDAY);

        // Each hour and minute sits at the index equal to its value, so selecting by index selects
        // that value.
        for (int i=0; i<24; i++) cbHour.getItems().add(i);
        for (int i=0; i<60; i++) cbMinute.getItems().add(i);

        // The closed box's button cell comes from the same callback as the popup's cells, so both
        // show the same text.
        cbWeekDay.setButtonCell(gc.call(null));
        cbWeekDay.setCellFactory(gc);
        cbHour.setButtonCell(gc2.call(null));
        cbHour.setCellFactory(gc2);
        cbMinute.setButtonCell(gc2.call(null));
        cbMinute.setCellFactory(gc2);

        // Defaults are stored and selected before the handlers are attached, so this first
        // selection notifies no one.
        selectedWeekDay = DayOfTheWeek.MONDAY;
        selectedHour = 0;
        selectedMinute = 0;

        cbWeekDay.getSelectionModel().select(selectedWeekDay);
        cbHour.getSelectionModel().select(selectedHour);
        cbMinute.getSelectionModel().select(selectedMinute);

        cbWeekDay.setOnAction(event -> {
            Object selectedItem = cbWeekDay.getSelectionModel().getSelectedItem();
            log.info("Combobox.setOnAction<{}> called! Selected item: {}", event.getEventType(), selectedItem);
            // Enum constants are unique, so == tests for a real change of day.
            if (selectedItem == selectedWeekDay) return;
            selectedWeekDay = (DayOfTheWeek) selectedItem;
            if (weekDaySelectionListener != null) weekDaySelectionListener.hourSelected(selectedWeekDay);
        });
        cbHour.setOnAction(event -> {
            Object selectedItem = cbHour.getSelectionModel().getSelectedItem();
            log.info("Combobox.setOnAction<{}> called! Selected item: {}", event.getEventType(), selectedItem);
            // == on Integer compares references, but 0–23 and 0–59 all lie in the autoboxing cache
            // of −128 to 127, so equal values compare equal here.
            if (selectedItem == selectedHour) return;
            selectedHour = (Integer) selectedItem;
            if (hourSelectionListener != null) hourSelectionListener.hourSelected(selectedHour);
        });
        cbMinute.setOnAction(event -> {
            Object selectedItem = cbMinute.getSelectionModel().getSelectedItem();
            log.info("Combobox.setOnAction<{}> called! Selected item: {}", event.getEventType(), selectedItem);
            if (selectedItem == selectedMinute) return;
            selectedMinute = (Integer) selectedItem;
            if (minuteSelectionListener != null) minuteSelectionListener.minuteSelected(selectedMinute);
        });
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

    /**
     * getEditable reads only the hour box, which stays in step with the minute box because both
     * are toggled together here.
     */
    public void setEditable(boolean b){
        cbHour.setDisable(!b);
        cbMinute.setDisable(!b);
    }

    public boolean getEditable(){
        return !cbHour.isDisabled();
    }

    public void setPromptText(String propmptText){
        cbHour.setPromptText(propmptText);
        cbMinute.setPromptText(propmptText);
    }

    public String getPromptText(){
        return cbHour.getPromptText();
    }

    public Double getInputWidth() {
        return inputWidth;
    }

    /**
     * Selects by index, which equals the value; the fields are not written first, so a change
     * makes the ComboBox's action handlers run and notify the listeners.
     */
    public void setValue(int hourStart, int minuteStart, int hourEnd, int minuteEnd) {
        cbHour.getSelectionModel().select(hourStart);
        cbMinute.getSelectionModel().select(minuteStart);
    }

    public DayOfTheWeek getSelectedWeekDay(){
        return selectedWeekDay;
    }

    public Integer getSelectedHour(){
        return selectedHour;
    }

    public Integer getSelectedMinute(){
        return selectedMinute;
    }

    /**
     * The fields are written before selecting, so the handlers find no difference and stay silent;
     * any exception from selecting or from the skin cast is dropped, and the fields keep the new
     * values.
     */
    public void setSelectedItem(int hour, int minute) {
        try {
            selectedHour = hour;
            selectedMinute = minute;
            selectIndexOfCombobox(cbHour, hour);
            selectIndexOfCombobox(cbMinute, minute);
        } catch (Exception ex) {
            //Do nothing.
        }
    }

    /**
     * Null is ignored; the field is set first so the weekday handler does not notify.
     */
    public void setSelectedDay(DayOfTheWeek day) {
        if(day == null) return;
        selectedWeekDay = day;
        cbWeekDay.getSelectionModel().select(day);
    }

    public void setSelectedItem(DayOfTheWeek day, int hour, int minute) {
        setSelectedDay(day);
        setSelectedItem(hour, minute);
    }

    /**
     * Besides selecting, scrolls the popup list to that row and focuses it, which needs the skin;
     * before the control has a skin only the selection is made.
     */
    private void selectIndexOfCombobox(ComboBox cb, int index){
        cb.getSelectionModel().select(index);
        if (cb.getSkin() != null) {
            // Casts to the default list-view skin; a skin of another type throws
            // ClassCastException, which setSelectedItem swallows.
            ListView listView = ((ListView) ((ComboBoxListViewSkin) cb.getSkin()).getPopupContent());
            listView.scrollTo(index);
            listView.getFocusModel().focus(index);
        } else {
            log.info("Skin is null and item cannot be selected.");
        }
    }

    @Override
    public boolean validate() {
        return true;
    }

    public void setTooltip(String tooltip) {
        cbHour.setTooltip(new Tooltip(tooltip));
        cbMinute.setTooltip(new Tooltip(tooltip));
    }

    /**
     * Reads the hour box, which setTooltip fills together with the minute box.
     */
    public String getTooltip() {
        if (cbHour.getTooltip() != null) return cbHour.getTooltip().getText();
        return null;
    }

    /**
     * The weekday and hour handlers call hourSelected, while the minute handler calls
     * minuteSelected.
     */
    public interface SelectionListener<T>{
        void hourSelected(T value);

        void minuteSelected(T value);
    }
}
