/*
 * Shows a popup form for one work plan entry with a weekday, a start time and an end time. On
 * initialization it creates an empty DTO, fills the weekday combobox and sets the times to 08:00
 * and 16:00. After attach, it copies any values already held in the DTO into the fields and
 * relabels the button as save. On click, it validates the fields and checks that the start is not
 * after the end. It then writes the inputs back into the DTO, hands it to the action listener's
 * added callback and closes the view.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.worktimes.workplan;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalTime;
import java.util.ResourceBundle;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.base.administration.settings.worktime.SettingsWorkPlanDto;

public class EditSettingsWorkPlanPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private ViewTitle label;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> dayOfWeek;
    @FXML
    private HorizontalTimeInput startTime;
    @FXML
    private HorizontalTimeInput endTime;

    @FXML
    private JFXButton editBttn;
    @FXML
    private JFXButton closeBttn;

    /**
     * Single DTO instance that updateFields reads, attachValues overwrites in place and
     * updateWorkPlan passes to the listener.
     */
    private SettingsWorkPlanDto settingsWorkPlan;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Starts with an empty DTO, so updateFields keeps the defaults set below until values are
        // stored in it.
        settingsWorkPlan = new SettingsWorkPlanDto();
        editBttn.setText(Lbl.forKey("addUC"));

        prepareDayOfWeekCombobox();
        prepareStartTimeInput();
        prepareEndTimeInput();

        setFocus(editBttn);
    }

    private void prepareDayOfWeekCombobox() {
        // Builds one item per day number, ordered 2 to 7 and then 1. Each item's value is the
        // number as a string, which attachValues later parses back with Integer.parseInt, and its
        // label comes from StringConvert.
        this.dayOfWeek.replaceContent(Stream.of(2, 3, 4, 5, 6, 7, 1)
                .map(e -> new SimpleDtoString(String.valueOf(e), StringConvert.fromWeekdayCalendar(e)))
                .collect(Collectors.toList()), false);
        this.dayOfWeek.setMandatory(true);
        this.dayOfWeek.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue, true);
        // Index 0 is the entry for day number 2, so a new entry starts with that day selected.
        this.dayOfWeek.setSelectedItem(0);
    }

    private void prepareStartTimeInput() {
        this.startTime.setValue(LocalTime.of(8, 0 ));
    }

    private void prepareEndTimeInput() {
        this.endTime.setValue(LocalTime.of(16, 0));
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWorkPlanUC");
    }

    @Override
    public void onAfterAttach() {
        updateFields();
    }

    private void updateFields() {
        if (settingsWorkPlan != null) {
            if (settingsWorkPlan.getDayOfWeek() != null) {
                // Matches the stored day, turned into a string, against each item's value. A day
                // outside 1 to 7 finds no item, and get() then throws NoSuchElementException.
                dayOfWeek.setSelectedItem(dayOfWeek.getTypedItems().stream()
                        .filter(e -> e.getValue().equals(String.valueOf(settingsWorkPlan.getDayOfWeek())))
                        .findFirst().get());
            }
            if (settingsWorkPlan.getStartTime() != null) {
                startTime.setValue(settingsWorkPlan.getStartTime());
            }
            if (settingsWorkPlan.getEndTime() != null) {
                endTime.setValue(settingsWorkPlan.getEndTime());
            }
            // Runs whenever the DTO is non-null, even when its day and both times are null.
            editBttn.setText(Lbl.forKey("saveUC"));
        }
    }

    private void attachValues() {
        settingsWorkPlan.setDayOfWeek(Integer.parseInt(dayOfWeek.getSelectedObject().getValue()));
        settingsWorkPlan.setStartTime(startTime.getValue());
        settingsWorkPlan.setEndTime(endTime.getValue());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (!validateFields(this)) {
            return;
        }
        // isAfter is strict, so equal times such as 08:00 to 08:00 are accepted, while 16:00 to
        // 08:00 is rejected with a red snackbar and the form stays open.
        if (startTime.getValue().isAfter(endTime.getValue())) {
            Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeEndTime"));
            return;
        }
        attachValues();
        updateWorkPlan();
    }

    private void updateWorkPlan() {
        attachValues();
        // Without a listener the filled DTO is not delivered anywhere, but the view still closes.
        if (getActionListener() != null) {
            getActionListener().added(settingsWorkPlan);
        }
        closeView();
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Get the documentation key guid in order to provide documentation.
     *
     * @return String. documentation key guid
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "ff5c58d4-2471-4fda-9f7a-3c338d18f560";
    }
}
