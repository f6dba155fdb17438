/*
 * Shows a stored vacation application so a decision can be recorded on it. setVacationApplication
 * fetches the application with its vacation days and employment, fills the inputs, and derives
 * hours per day from hours and days per week. refreshVacationDays rebuilds the table rows from the
 * fetched days, the start-time input and the hours-per-day input, and it reruns whenever either
 * input changes. editClicked needs approve or reject selected and passing validation. It then
 * sends a ResolveVacationApplication built from the fetched application's guid, so that fetch must
 * have finished first.
 */
package solutions.lunalabs.blagajna.base.employees.workleaves.decidevacationapplication;

import java.net.URL;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.Data;

import solutions.lunalabs.blagajna.infrastructure.adapters.ZonedDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetVacationApplication;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ResolveVacationApplication;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalRadioButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentTimePerWeekDto;
import solutions.lunalabs.hermes.model.employee.simpledto.VacationApplicationSimpleDto;
import solutions.lunalabs.hermes.transport.employee.VacationApplicationDtoResponse;
import solutions.lunalabs.hermes.utils.StringFormatting;

public class DecideVacationApplicationPresenter extends CloseablePresenter {

  @FXML
  private StackPane container;

  @FXML
  private HorizontalDateInput dateFrom;

  @FXML
  private HorizontalTimeDtoInput startTime;

  @FXML
  private HorizontalDateInput dateUntil;

  @FXML
  private HorizontalTextDtoInput hoursPerDay;

  @FXML
  private HorizontalTextAreaDtoInput requestReason;

  @FXML
  private HorizontalRadioButton approveRBtn;

  @FXML
  private HorizontalRadioButton rejectRBtn;

  @FXML
  private HorizontalTextAreaDtoInput decisionComment;

  /**
   * Rows are computed locally by refreshVacationDays, one per vacation day, and are not fetched as
   * rows.
   */
  @FXML
  private TableView<VacationDay> vacationByDatesTable;

  @FXML private TableColumn<VacationDay, ZonedDateTime> colStart;

  @FXML private TableColumn<VacationDay, ZonedDateTime> colFinish;

  @FXML private TableColumn<VacationDay, String> colDuration;

  private ObservableList<VacationDay> vacationDays;

  private FilteredList<VacationDay> vacationDaysFilteredData;

  /**
   * Putting both radio buttons in one group makes approve and reject mutually exclusive.
   */
  private ToggleGroup decisionGroup;

  private VacationApplicationSimpleDto vacationApplicationSimpleDto;

  private EmploymentTimePerWeekDto currentTimePerWeek;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    decisionGroup = new ToggleGroup();
    approveRBtn.setToggleGroup(decisionGroup);
    rejectRBtn.setToggleGroup(decisionGroup);

    // The numeric formatter and the two-character limit keep hoursPerDay to at most two
    // characters, which toIntegerNoThrow later parses.
    FormattingUtil.numericFormatter(hoursPerDay);

    FormattingUtil.addTextLimiter(hoursPerDay, 2);

    // Editing hours or start time rebuilds every row at once. Before an application is loaded, the
    // refresh only clears the empty list.
    hoursPerDay.addTextChangeListener((observable, oldValue, newValue) -> refreshVacationDays());

    startTime.setTimeChangeListener((observable, oldValue, newValue) -> refreshVacationDays());

    dateFrom.setValue(System.currentTimeMillis());
    dateUntil.setValue(System.currentTimeMillis());

    // The table shows a sorted view over a filtered view of vacationDays, and its predicate
    // accepts everything. Rows must be changed through vacationDays and never set on the table
    // directly. Binding the comparator lets column-header clicks sort the rows.
    vacationDays = FXCollections.observableArrayList();
    vacationDaysFilteredData = new FilteredList<VacationDay>(vacationDays, p -> true);
    SortedList<VacationDay> vacationDaysSorted = new SortedList<VacationDay>(vacationDaysFilteredData);
    vacationDaysSorted.comparatorProperty().bind(vacationByDatesTable.comparatorProperty());
    vacationByDatesTable.setItems(vacationDaysSorted);

    ZonedDateTimeColumnCallback<VacationDay> dateColumnCallback =
        new ZonedDateTimeColumnCallback<VacationDay>("dd. MM. yyyy HH:mm");
    colStart.setCellFactory(dateColumnCallback);
    colStart.setCellValueFactory(
        param -> {
          if (param.getValue().getStart() != null) {
            return new ReadOnlyObjectWrapper<>(param.getValue().getStart());
          } else {
            return null;
          }
        });
    colFinish.setCellFactory(dateColumnCallback);
    // The finish time is derived rather than stored: start plus duration hours. For example, 08:00
    // with duration 8 shows 16:00. A missing start or duration leaves the cell empty.
    colFinish.setCellValueFactory(
        param -> {
          if (param.getValue().getDuration() != null && param.getValue().getStart() != null) {
            return new ReadOnlyObjectWrapper<>(
                param.getValue().getStart().plusHours(param.getValue().getDuration()));
          } else {
            return null;
          }
        });
    colDuration.setCellValueFactory(
        param -> {
          if (param.getValue().getDuration() != null && param.getValue().getStart() != null) {
            return new ReadOnlyObjectWrapper<>(param.getValue().getDuration().toString());
          } else {
            return null;
          }
        });

    // Defaults from the module settings are applied after the listeners are attached, so they also
    // trigger a refresh. updateFields may later replace the hours with a value derived from the
    // employment.
    setupDailyHours();

    setupStartTime();

    setFocus(dateFrom.getDatePicker());
  }

  private void setupDailyHours() {
    // If the settings give no default hours, the field stays empty and refreshVacationDays applies
    // its own fallback.
    if (ModuleSettingsSession.getInstance().getSettingsWorkTime().getDefaultHoursPerDay() != null) {
      hoursPerDay.setText(
          Integer.toString(
              ModuleSettingsSession.getInstance()
                  .getSettingsWorkTime()
                  .getDefaultHoursPerDay()
                  .intValue()));
    }
  }

  private void setupStartTime() {
    LocalTime time =
        LocalTime.of(
            ModuleSettingsSession.getInstance().getSettingsWorkTime().getStartHour(),
            ModuleSettingsSession.getInstance().getSettingsWorkTime().getStartMinute());
    startTime.setValue(time);
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("createVacationApplicationUC");
  }

  @Override
  public void editClicked(ActionEvent actionEvent) {
    // A missing decision only shows a snackbar. Field validation is not reached until approve or
    // reject is selected.
    if (!approveRBtn.isSelected() && !rejectRBtn.isSelected()) {
      Components.showSnackbar(Lbl.forKey("decisionNeedsToBeSelected"));
    } else if (!validateFields(this)) {
      return;
    } else {
      // The start time goes out as milliseconds since midnight: 08:30 is 30600 seconds, times 1000
      // gives 30600000. The long cast applies before the multiplication, so the product is
      // computed as a long.
      ResolveVacationApplication resolveVacationApplication =
          new ResolveVacationApplication(
              vacationApplicationSimpleDto.getGuid().toString(),
              approveRBtn.isSelected(),
              decisionComment.getText(),
              (long) startTime.getValue().toSecondOfDay() * 1000,
              StringFormatting.toIntegerNoThrow(hoursPerDay.getText()));
      resolveVacationApplication.asyncWithHandler(event -> closeView());
    }
  }

  @Override
  public Pane getContainer() {
    return container;
  }

  /**
   * A null guid does nothing. The fetch also requests vacation days and employment, since
   * refreshVacationDays and updateFields rely on both.
   */
  public void setVacationApplication(String guid) {
    if (guid != null) {

      GetVacationApplication getVacationApplication = new GetVacationApplication(guid);

      getVacationApplication.setIncludeDaysOfVacation(true);

      getVacationApplication.setIncludeEmployment(true);

      getVacationApplication.asyncWithHandler(
          event -> {
            // The handler stores the response and then fills the form, so the fields update only
            // after the asynchronous fetch calls back.
            vacationApplicationSimpleDto =
                ((VacationApplicationDtoResponse) getVacationApplication.getValue())
                    .getVacationApplication();

            currentTimePerWeek =
                ((VacationApplicationDtoResponse) getVacationApplication.getValue()).getTimePerWeek();

            updateFields();
          });
    }
  }

  private void updateFields() {
    // The start date is set before hours per day, and the end date and reason after it. Only the
    // final refreshVacationDays call depends on the loaded data.
    dateFrom.setValue(vacationApplicationSimpleDto.getStart());

    // Hours per day use integer division of weekly hours by days per week. For 40 hours over 5
    // days the result is 8, and 37 over 5 gives 7. A zero result, such as 4 hours over 5 days, is
    // replaced by 8. Missing employment data or zero days keeps the current field text, which
    // avoids division by zero.
    if (currentTimePerWeek != null
        && currentTimePerWeek.getHoursPerWeek() != null
        && currentTimePerWeek.getDaysPerWeek() != null
        && currentTimePerWeek.getDaysPerWeek() > 0) {

      int hours = currentTimePerWeek.getHoursPerWeek() / currentTimePerWeek.getDaysPerWeek();
      if (hours == 0) {
        hours = 8;
      }
      hoursPerDay.setText(Integer.toString(hours));
    }

    dateUntil.setValue(vacationApplicationSimpleDto.getFinish());

    requestReason.setText(vacationApplicationSimpleDto.getReason());

    refreshVacationDays();
  }

  private void refreshVacationDays() {
    // Rows are rebuilt from scratch each time, so repeated refreshes never leave duplicates.
    vacationDays.clear();

    if (vacationApplicationSimpleDto != null
        && vacationApplicationSimpleDto.getDaysOfVacation() != null) {
      for (LocalDate day : vacationApplicationSimpleDto.getDaysOfVacation()) {
        VacationDay vacationDay = new VacationDay();
        // The start time comes from the start-time input, or from the settings' start hour and
        // minute when that input is empty. Seconds and nanoseconds are zero, and the date is
        // placed in the system default zone.
        if (startTime.getValue() != null) {
          vacationDay.setStart(
              ZonedDateTime.of(
                  day.getYear(),
                  day.getMonth().getValue(),
                  day.getDayOfMonth(),
                  startTime.getValue().getHour(),
                  startTime.getValue().getMinute(),
                  0,
                  0,
                  ZoneOffset.systemDefault()));
        } else {
          vacationDay.setStart(
              ZonedDateTime.of(
                  day.getYear(),
                  day.getMonth().getValue(),
                  day.getDayOfMonth(),
                  ModuleSettingsSession.getInstance().getSettingsWorkTime().getStartHour(),
                  ModuleSettingsSession.getInstance().getSettingsWorkTime().getStartMinute(),
                  0,
                  0,
                  ZoneOffset.systemDefault()));
        }
        // Duration precedence is the field's parsed text, then the settings default, then 8. For
        // example, an empty field with a default of 7 gives 7 hours.
        if (hoursPerDay.getText() != null && !hoursPerDay.getText().isEmpty()) {
          vacationDay.setDuration((long) StringFormatting.toIntegerNoThrow(hoursPerDay.getText()));
        } else {
          if (ModuleSettingsSession.getInstance().getSettingsWorkTime().getDefaultHoursPerDay()
              != null) {
            vacationDay.setDuration(
                ModuleSettingsSession.getInstance()
                    .getSettingsWorkTime()
                    .getDefaultHoursPerDay()
                    .longValue());
          } else {
            vacationDay.setDuration(8L);
          }
        }

        vacationDays.add(vacationDay);
      }
    }
  }

  @Data
  private static class VacationDay {
    private ZonedDateTime start;
    private Long duration;
  }
}
