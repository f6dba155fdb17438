/*
 * Runs the employees dashboard, which has three parts: permission-dependent tiles that open the
 * module's dialogs, the logged-in employee's own work time controls in the top bar, and a
 * searchable table of employees currently present. refreshTiles is the entry point. It fetches the
 * active work time asynchronously and swaps the start or stop controls, rebuilds the tiles, and
 * then shows or hides the attendance panel. currentWorkTime is shared by the one-second timer, the
 * partial absence handlers and endWorkTime. allCurrentlyPresentEmployees is the master list that
 * the search box filters into the table. Both timelines stop themselves once another module
 * becomes active, and later refreshes start them again.
 */
package solutions.lunalabs.blagajna.base.employees;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;
import javafx.util.Duration;

import solutions.lunalabs.blagajna.base.employees.employees.EmployeesPresenter;
import solutions.lunalabs.blagajna.base.employees.monthlyemployeeattendance.MonthlyEmployeeAttendancePresenter;
import solutions.lunalabs.blagajna.base.employees.workleaves.confirmworkleaves.ConfirmWorkLeavesPresenter;
import solutions.lunalabs.blagajna.base.employees.workleaves.createvacationapplication.CreateVacationApplicationPresenter;
import solutions.lunalabs.blagajna.base.employees.workleaves.editworkleave.EditWorkLeavePresenter;
import solutions.lunalabs.blagajna.base.employees.workleaves.unhandledvacationapplications.UnhandledVacationApplicationsPresenter;
import solutions.lunalabs.blagajna.base.employees.workplans.workplanemployee.WorkPlansEmployeePresenter;
import solutions.lunalabs.blagajna.base.employees.workplans.workplanjobtitle.WorkPlansJobTitlePresenter;
import solutions.lunalabs.blagajna.base.employees.worktimebalancesheets.WorkTimeBalanceSheetsPresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.WorkTimesPresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.confirmworktimes.ConfirmWorkTimesPresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.createbulkworktime.CreateBulkWorkTimePresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.finishworktime.FinishWorkTimePresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.startpartialabsence.StartPartialAbsencePresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.startworktime.StartWorkTimePresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.stoppartialabsence.StopPartialAbsencePresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.worktimeoverview.WorkTimeOverviewPresenter;
import solutions.lunalabs.blagajna.base.util.WorkTimeUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.LocalTimeColumnCallBack;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetActiveWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCurrentEmployeeAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledVacationApplicationsCount;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledWorkLeavesCount;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledWorkTimesCount;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartWorkTimeWithInfo;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.PresenterStack;
import solutions.lunalabs.hermes.common.gui.structures.interfaces.DashboardView;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.administration.settings.worktime.SettingsWorkTimeDto;
import solutions.lunalabs.hermes.model.employee.CurrentEmployeeAttendanceDto;
import solutions.lunalabs.hermes.model.employee.PartialAbsenceDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.transport.employee.CurrentEmployeeAttendanceDtoResponse;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Overrides getModule, getParentContainer and refreshTiles from DashboardView, so the hosting
 * screen can identify this dashboard, mount dialogs into it and rebuild it.
 */
public class EmployeesDashboardPresenter extends BasicPresenter implements DashboardView {

  @FXML private StackPane parentContainer;
  @FXML private TilePane dashboardTiles;
  @FXML private HBox topContainer;
  @FXML private HBox content;
  @FXML private VBox rightInfoPanel;
  @FXML private Label currentlyPresentEmployeesCount;
  @FXML private JFXTextField searchPresentEmployees;
  /**
   * Its items are always a filtered copy of allCurrentlyPresentEmployees, replaced wholesale by
   * filterCurrentlyPresentEmployees.
   */
  @FXML private TableView<CurrentEmployeeAttendanceDto> tableCurrentlyPresent;
  @FXML private TableColumn<CurrentEmployeeAttendanceDto, LocalTime> colArrival;
  @FXML private TableColumn<CurrentEmployeeAttendanceDto, LocalTime> colStart;
  @FXML private TableColumn<CurrentEmployeeAttendanceDto, String> colIme;
  @FXML private TableColumn<CurrentEmployeeAttendanceDto, String> colAdditionalInfo;
  /**
   * The status and additional info columns are inserted into or removed from the table at runtime
   * by checkIfPrivForCurrentAttendance, depending on the details permission.
   */
  @FXML private TableColumn<CurrentEmployeeAttendanceDto, Node> colStatus;

  /**
   * The logged-in employee's active work time, assigned only when GetActiveWorkTime returns one.
   * The duration label, the partial absence buttons and endWorkTime all read it.
   */
  private WorkTimeSimpleDto currentWorkTime;

  /**
   * The four work time and partial absence buttons are created once in initialize and then only
   * moved in and out of topContainer, so their action handlers stay attached.
   */
  private JFXButton workTimePlayBtn;
  private JFXButton workTimeStopBtn;
  private JFXButton partialAbsencePlayBtn;
  private JFXButton partialAbsenceStopBtn;
  private Label workTimeDurationLbl;
  /**
   * Kept as fields rather than built in createButtons, because the asynchronous unhandled-count
   * checks update the label and highlight of these same instances, and the tiles re-add them on
   * every rebuild.
   */
  private JFXButton decideWorkTimesBttn;
  private JFXButton decideVacationApplicationsBttn;
  private JFXButton decideWorkLeavesBttn;

  private RightClickMenuHandler currentlyPresentRCMH;
  /**
   * Bound to the disabled state of the two right-click menu items and recomputed on each mouse
   * press over the attendance table.
   */
  private BooleanProperty currentlyPresentRCMHOverviewDisabled;
  private BooleanProperty currentlyPresentRCMHFinishDisabled;
  /**
   * Last attendee list fetched from the server, unfiltered; the search box filters from this list
   * rather than from the table items.
   */
  private List<CurrentEmployeeAttendanceDto> allCurrentlyPresentEmployees = new ArrayList<>();

  /**
   * Ticks once per second to update the duration label and partial absence button; it is started
   * only in addWorktimeStopButtons.
   */
  Timeline timelineMyWorktime;
  /**
   * Reloads the attendance table every 120000 ms, that is every two minutes.
   */
  Timeline timelineAttendedEmployees;

  @Override
  public void initialize(URL location, ResourceBundle resources) {

    GroupSettingsHelper gsh = new GroupSettingsHelper();

    // The play button goes into the top bar straight away; refreshActiveWorkTime later replaces it
    // with whichever controls match the server state.
    workTimePlayBtn = Components.buttonTimePlay();
    workTimePlayBtn.setOnAction(event -> startWorkTime());
    if (!topContainer.getChildren().contains(workTimeStopBtn)) {
      topContainer.getChildren().add(workTimePlayBtn);
    }
    workTimeStopBtn = Components.buttonTimeStop();
    workTimeStopBtn.setOnAction(event -> endWorkTime());

    partialAbsencePlayBtn = Components.buttonPartialAbsenceStart();
    partialAbsencePlayBtn.setOnAction(event -> startPartialAbsence());
    partialAbsenceStopBtn = Components.buttonPartialAbsenceStop();
    partialAbsenceStopBtn.setOnAction(event -> stopPartialAbsence());

    // Fixed 50 px width keeps the top bar from shifting as the hours:minutes text changes length
    // each second.
    workTimeDurationLbl = new Label();
    workTimeDurationLbl.setTextAlignment(TextAlignment.LEFT);
    workTimeDurationLbl.setMinWidth(50);
    workTimeDurationLbl.setMaxWidth(50);
    workTimeDurationLbl.setOpacity(0.5);

    // The three approval tiles are built here once, with their base labels; buttonHighlighter
    // later appends pending counts to these same buttons.
    decideWorkTimesBttn =
        Components.mainTileButton(Lbl.forKey("confirmWorkTimesUC"), Components.worktimecheck);
    decideVacationApplicationsBttn =
        Components.mainTileButton(Lbl.forKey("confirmVacationApplicationsUC"), Components.vacationCheck);
    decideWorkLeavesBttn =
        Components.mainTileButton(Lbl.forKey("confirmLeavesOfAbsenceUC"), Components.employeeAbsenceCheck);

    colIme.setCellValueFactory(
        cellData -> new SimpleStringProperty(cellData.getValue().getName()));
    // One callback instance formats both time-of-day columns.
    LocalTimeColumnCallBack<CurrentEmployeeAttendanceDto> localTimeColumnCallBack =
        new LocalTimeColumnCallBack<>();
    colArrival.setCellFactory(localTimeColumnCallBack);
    colStart.setCellFactory(localTimeColumnCallBack);
    // Converts the epoch-millisecond arrival time to a time of day through DateTimeUtil; a null
    // arrival yields a null value and so an empty cell.
    colArrival.setCellValueFactory(
        cellData -> {
          if (cellData.getValue().getUserDefinedArrivalTime() == null) {
            return new ReadOnlyObjectWrapper<>(null);
          }
          return new ReadOnlyObjectWrapper<>(
              DateTimeUtil.millisToZonedDateTime(cellData.getValue().getUserDefinedArrivalTime())
                  .toLocalDateTime()
                  .toLocalTime());
        });
    // Same conversion as the arrival column, applied to the start timestamp.
    colStart.setCellValueFactory(
        cellData -> {
          if (cellData.getValue().getStarted() == null) {
            return new ReadOnlyObjectWrapper<>(null);
          }
          return new ReadOnlyObjectWrapper<>(
              DateTimeUtil.millisToZonedDateTime(cellData.getValue().getStarted())
                  .toLocalDateTime()
                  .toLocalTime());
        });
    // Builds a fresh padded HBox per row holding the status icon, with an auto-hiding tooltip
    // whose text is derived from the same status.
    colStatus.setCellValueFactory(
        cellData -> {
          HBox imageHBox = new HBox();
          imageHBox.setAlignment(Pos.CENTER);
          imageHBox.setPadding(new Insets(8, 8, 8, 8));
          imageHBox.getChildren().add(WorkTimeUtil.getImageForCurAttendance(cellData.getValue().getStatus()));
          Tooltip tooltip = new Tooltip(StringConvert.fromWorkTimeType(cellData.getValue().getStatus()));
          tooltip.setAutoHide(true);
          Tooltip.install(imageHBox, tooltip);
          return new ReadOnlyObjectWrapper<>(imageHBox);
        });
    colAdditionalInfo.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getPartialAbsence()));
    // Sets up the right-click menu once; its enabled state is recomputed later on every mouse
    // press.
    prepareCurrentAttendanceTableRCMH();

    // The pending counts are fetched asynchronously, so the approval tile labels may show their
    // counts only after the tiles are already visible.
    checkForUnhandledWorkTimes();
    checkForUnhandledVacationApplications();
    checkForUnhandledWorkLeaves();

    // No cycle count is set here; addWorktimeStopButtons sets it to indefinite just before each
    // play.
    timelineMyWorktime =
        new Timeline(
            new KeyFrame(
                Duration.millis(1000),
                event -> {
                  refreshWorkTimeDisplay();
                },
                new KeyValue[0]));

    // A cycle count of -1 is Timeline.INDEFINITE, so the attendance reload repeats every two
    // minutes until a stop call in refreshCurrentAttendance or refreshWorkTimeDisplay.
    timelineAttendedEmployees =
        new Timeline(
            new KeyFrame(
                Duration.millis(120000),
                event -> {
                  refreshCurrentAttendance();
                },
                new KeyValue[0]));
    timelineAttendedEmployees.setCycleCount(-1);
    timelineAttendedEmployees.play();

    // Add search functionality
    searchPresentEmployees.textProperty().addListener((observable, oldValue, newValue) -> {
      // Re-filters on every keystroke against the master list, so deleting characters brings back
      // rows that were hidden earlier.
      filterCurrentlyPresentEmployees(newValue);
    });
  }

  /**
   * Blank, whitespace-only or null text restores the full list. Otherwise the match is a
   * case-insensitive substring match on the trimmed text, and rows without a name never match. For
   * example, typing "  Ana " becomes "ana", which matches "Ivana".
   */
  private void filterCurrentlyPresentEmployees(String searchText) {
    if (searchText == null || searchText.trim().isEmpty()) {
      tableCurrentlyPresent.getItems().setAll(allCurrentlyPresentEmployees);
    } else {
      String lowerCaseSearch = searchText.toLowerCase().trim();
      List<CurrentEmployeeAttendanceDto> filtered = new ArrayList<>();
      for (CurrentEmployeeAttendanceDto employee : allCurrentlyPresentEmployees) {
        if (employee.getName() != null && employee.getName().toLowerCase().contains(lowerCaseSearch)) {
          filtered.add(employee);
        }
      }
      tableCurrentlyPresent.getItems().setAll(filtered);
    }
  }

  /**
   * Creates the attendance table's context menu with an overview item and a finish item, each
   * disabled through its own boolean property.
   */
  private void prepareCurrentAttendanceTableRCMH() {
    GroupSettingsHelper gsh = new GroupSettingsHelper();
    currentlyPresentRCMH = new RightClickMenuHandler(tableCurrentlyPresent);
    currentlyPresentRCMHOverviewDisabled = new SimpleBooleanProperty();
    currentlyPresentRCMHFinishDisabled = new SimpleBooleanProperty();
    currentlyPresentRCMH.addItem(Lbl.forKey("overview"), event -> {
      CurrentEmployeeAttendanceDto selected = tableCurrentlyPresent.getSelectionModel().getSelectedItem();
      if (selected != null) {
        // Opens the read-only overview for the row's work time id.
        overviewForWorkTime(selected.getWorkTimeId());
      }
    }, currentlyPresentRCMHOverviewDisabled);
    currentlyPresentRCMH.addItem(Lbl.forKey("finishIt"), event -> {
      CurrentEmployeeAttendanceDto selected = tableCurrentlyPresent.getSelectionModel().getSelectedItem();
      if (selected != null) {
        // Delegates to finishWorkTimeForEmployee, which re-reads the work time from the server
        // before allowing the finish.
        finishWorkTimeForEmployee(selected.getWorkTimeId());
      }
    }, currentlyPresentRCMHFinishDisabled);

    // Runs before the menu opens. Overview needs the view-work-times permission. Finish needs the
    // edit permission and a row with no finish time. With no selected row both items are disabled.
    // Any menu already open is hidden.
    tableCurrentlyPresent.setOnMousePressed(event -> {
      CurrentEmployeeAttendanceDto selectedItem = tableCurrentlyPresent.getSelectionModel().getSelectedItem();
      if (selectedItem != null) {
        currentlyPresentRCMHOverviewDisabled.setValue(!gsh.getAvtViewWorkTimes());
        currentlyPresentRCMHFinishDisabled.setValue(
            !gsh.getAvtEditWorkTimes() || selectedItem.getFinish() != null);
      } else {
        currentlyPresentRCMHOverviewDisabled.setValue(true);
        currentlyPresentRCMHFinishDisabled.setValue(true);
      }
      currentlyPresentRCMH.hide();
    });
  }

  /**
   * Fetches the full work time asynchronously and opens the finish dialog only if the server
   * record still has no end time; otherwise a red snackbar explains that it cannot be finished.
   */
  private void finishWorkTimeForEmployee(UUID workTimeId) {
    GetWorkTime getWorkTime = new GetWorkTime(workTimeId.toString());
    getWorkTime.asyncWithHandler(event -> {
      // The server copy is checked rather than the table row, because the row can be up to two
      // minutes old between automatic reloads.
      WorkTimeSimpleDto workTime = getWorkTime.getValue().getWorkTimeSimpleDto();
      if (workTime.getEndTime() == null) {
        FinishWorkTimePresenter finishWorkTimePresenter = new FinishWorkTimePresenter();
        finishWorkTimePresenter.setWorkTimeToEnd(
            workTime,
            getWorkTime.getValue().getKm() != null ? getWorkTime.getValue().getKm().floatValue() : 0,
            getWorkTime.getValue().getEmployee()
        );
        // After the dialog closes, both the user's own controls and the attendance table are
        // reloaded, since the finished work time could be the user's own.
        finishWorkTimePresenter.setAfterCloseListener(closeEvent -> {
          refreshActiveWorkTime();
          forceRefreshCurrentAttendance();
        });
        finishWorkTimePresenter.attachToView(getParentContainer());
      } else {
        Components.showSnackbarRed(Lbl.forKey("workTimeWithFinishCantBeFinished"));
      }
    });
  }

  private void overviewForWorkTime(UUID workTimeId) {
    WorkTimeOverviewPresenter workTimeOverviewPresenter = new WorkTimeOverviewPresenter();
    workTimeOverviewPresenter.setWorkTime(workTimeId);
    workTimeOverviewPresenter.attachToView(getParentContainer());
  }

  /**
   * With neither attendance permission the right panel is removed entirely. Otherwise it is shown,
   * and the details permission decides whether status and info columns appear: 508 px with them
   * and 297 px without. The contains checks keep repeated refreshTiles calls from adding
   * duplicates.
   */
  private void checkIfPrivForCurrentAttendance() {
    GroupSettingsHelper groupHelper = new GroupSettingsHelper();
    if (!groupHelper.getAvtViewEmployeesAttendance() && !groupHelper.getAvtViewEmployeesAttendanceDetails()) {
      content.getChildren().remove(rightInfoPanel);
    } else {
      if (!content.getChildren().contains(rightInfoPanel)) {
        content.getChildren().add(rightInfoPanel);
      }
      if (groupHelper.getAvtViewEmployeesAttendanceDetails()) {
        if (!tableCurrentlyPresent.getColumns().contains(colStatus)) {
          // Index 0 puts the status icon before the name and time columns.
          tableCurrentlyPresent.getColumns().add(0, colStatus);
        }
        if (!tableCurrentlyPresent.getColumns().contains(colAdditionalInfo)) {
          tableCurrentlyPresent.getColumns().add(colAdditionalInfo);
        }
        tableCurrentlyPresent.setMinWidth(508);
        tableCurrentlyPresent.setPrefWidth(508);
      } else {
        tableCurrentlyPresent.getColumns().remove(colStatus);
        tableCurrentlyPresent.getColumns().remove(colAdditionalInfo);
        tableCurrentlyPresent.setMinWidth(297);
        tableCurrentlyPresent.setPrefWidth(297);
      }
      // A forced refresh loads the table immediately and also restarts the two-minute timeline if
      // a timer tick had stopped it.
      forceRefreshCurrentAttendance();
    }
  }

  /**
   * Fetches the pending work time count asynchronously and updates the approval tile's label and
   * highlight when it arrives.
   */
  private void checkForUnhandledWorkTimes() {
    GetUnhandledWorkTimesCount get = new GetUnhandledWorkTimesCount();
    get.asyncWithHandler(event -> {
      buttonHighlighter(decideWorkTimesBttn, "confirmWorkTimesUC", get.getValue());
    });
  }

  /**
   * A positive count appends it in parentheses and highlights the button, for example "label (3)".
   * A null response, a null count or a zero count restores the plain label and removes the
   * highlight. The same response type serves all three count queries.
   */
  private void buttonHighlighter(JFXButton btn, String lblKey, WorkTimeDtoResponse res) {
    if (res != null && res.getUnhandledCount() != null && res.getUnhandledCount() > 0) {
      btn.setText(Lbl.forKey(lblKey) + " (" + res.getUnhandledCount() + ")");
      Components.highlightButton(btn);
    } else {
      btn.setText(Lbl.forKey(lblKey));
      Components.unhighlightButton(btn);
    }
  }

  private void checkForUnhandledVacationApplications() {
    GetUnhandledVacationApplicationsCount get = new GetUnhandledVacationApplicationsCount();
    get.asyncWithHandler(
        event -> {
          buttonHighlighter(decideVacationApplicationsBttn, "confirmVacationApplicationsUC", get.getValue());
        });
  }

  private void checkForUnhandledWorkLeaves() {
    GetUnhandledWorkLeavesCount get = new GetUnhandledWorkLeavesCount();
    get.asyncWithHandler(
        event -> {
          buttonHighlighter(decideWorkLeavesBttn, "confirmLeavesOfAbsenceUC", get.getValue());
        });
  }

  /**
   * Apart from returning whether the session has an employee, this clears every work time control
   * and stops the one-second timer. Callers must therefore add the right controls back afterwards.
   */
  public boolean isWorktimeAvailable() {
    clearWorktimeButtons();
    return UserSessionV2.getInstance().getEmployee() != null;
  }

  /**
   * Removing a node that is not present does nothing, so this works from any top bar state.
   */
  private void clearWorktimeButtons() {
    topContainer.getChildren().remove(workTimePlayBtn);
    topContainer.getChildren().remove(workTimeStopBtn);
    topContainer.getChildren().remove(workTimeDurationLbl);
    topContainer.getChildren().remove(partialAbsencePlayBtn);
    topContainer.getChildren().remove(partialAbsenceStopBtn);
    timelineMyWorktime.stop();
  }

  /**
   * Clearing first avoids adding the stop button and label twice. The display is refreshed
   * immediately so the label is not blank for the first second before the timer ticks.
   */
  private void addWorktimeStopButtons() {
    clearWorktimeButtons();
    topContainer.getChildren().add(workTimeStopBtn);
    topContainer.getChildren().add(workTimeDurationLbl);
    refreshWorkTimeDisplay();
    timelineMyWorktime.setCycleCount(-1);
    timelineMyWorktime.play();
  }

  /**
   * Chooses among three states on every timer tick. If an absence has started and has no finish or
   * a later finish, the stop button is shown and labelled with that absence's type name. If there
   * is a work time but no active absence, the play button is shown. With no work time, both are
   * removed.
   */
  private void refreshPartialAbsenceButton() {
    if (currentWorkTime != null) {
      if (BooleanUtils.isNotEmpty(currentWorkTime.getActivePartialAbsences())) {
        boolean activeFound = false;
        Long now = System.currentTimeMillis();
        for (PartialAbsenceDto absenceDto : currentWorkTime.getActivePartialAbsences()) {
          // For example, an absence from 10:00 to 10:30 is active at 10:15; at 10:31 the next tick
          // swaps the stop button back to the play button.
          if (absenceDto.getStart() < now && (absenceDto.getFinish() == null || absenceDto.getFinish() > now)) {
            partialAbsenceStopBtn.setText(absenceDto.getPartialAbsenceType().getName());
            // The contains checks keep the once-per-second calls from re-adding a button that is
            // already shown.
            if (!topContainer.getChildren().contains(partialAbsenceStopBtn)) {
              topContainer.getChildren().remove(partialAbsencePlayBtn);
              topContainer.getChildren().add(partialAbsenceStopBtn);
            }
            activeFound = true;
            break;
          }
        }
        if (!activeFound) {
          if (!topContainer.getChildren().contains(partialAbsencePlayBtn)) {
            topContainer.getChildren().remove(partialAbsenceStopBtn);
            topContainer.getChildren().add(partialAbsencePlayBtn);
          }
        }
        return;
      }
      // partialAbsence list empty
      if (!topContainer.getChildren().contains(partialAbsencePlayBtn)) {
        topContainer.getChildren().remove(partialAbsenceStopBtn);
        topContainer.getChildren().add(partialAbsencePlayBtn);
      }
      return;
    }
    topContainer.getChildren().remove(partialAbsenceStopBtn);
    topContainer.getChildren().remove(partialAbsencePlayBtn);
  }

  private void addWorktimePlayButtons() {
    clearWorktimeButtons();
    topContainer.getChildren().add(workTimePlayBtn);
  }

  /**
   * When the session has no employee, the top bar is left empty and nothing is fetched. Otherwise
   * the bar stays empty until the asynchronous response arrives.
   */
  public void refreshActiveWorkTime() {
    if (isWorktimeAvailable()) {

      GetActiveWorkTime getActiveWorkTime = new GetActiveWorkTime();
      getActiveWorkTime.asyncWithHandler(
          event -> {
            if (getActiveWorkTime.getValue().getWorkTimeSimpleDto() != null) {
              currentWorkTime = getActiveWorkTime.getValue().getWorkTimeSimpleDto();
              // Showing the stop button also starts the one-second duration timer.
              addWorktimeStopButtons();

            } else {
              addWorktimePlayButtons();
            }
            // Runs in both branches, so starting or ending the user's own work time is also
            // reflected in the attendance table.
            forceRefreshCurrentAttendance();
          });
    }
  }

  /**
   * When the work time settings allow editing start and end times, a dialog collects them.
   * Otherwise the work time is started at once with no extra info, and the whole dashboard is
   * rebuilt when the call returns.
   */
  private void startWorkTime() {
    SettingsWorkTimeDto settings =
        ModuleSettingsSession.getInstance().getSettingsWorkTime();
    if (BooleanUtils.isTrue(settings.getAllowEditStartEndTime())) {
      StartWorkTimePresenter startWorkTimePresenter = new StartWorkTimePresenter();
      startWorkTimePresenter.setAfterCloseListener(event -> refreshActiveWorkTime());
      startWorkTimePresenter.attachToView(getParentContainer());
    } else {
      new StartWorkTimeWithInfo(null, null, null)
          .asyncWithHandler(event -> refreshTiles());
    }
  }

  /**
   * Opens the finish dialog for currentWorkTime and pre-fills the employee's current kilometres,
   * using 0 when none are recorded; the top bar is reloaded after the dialog closes.
   */
  private void endWorkTime() {

    FinishWorkTimePresenter finishWorkTimePresenter = new FinishWorkTimePresenter();
    float km;

    if (UserSessionV2.getInstance().getEmployee().getCurrentKilometers() != null) {
      km = UserSessionV2.getInstance().getEmployee().getCurrentKilometers();
    } else {
      km = 0.0f;
    }
    finishWorkTimePresenter.setWorkTimeToEnd(
        currentWorkTime, km, UserSessionV2.getInstance().getEmployee());

    finishWorkTimePresenter.setAfterCloseListener(event -> refreshActiveWorkTime());
    finishWorkTimePresenter.attachToView(getParentContainer());
  }

  /**
   * Passes the current work time to the start dialog, which calls back refreshActiveWorkTime so
   * the stop absence button appears.
   */
  private void startPartialAbsence() {
    StartPartialAbsencePresenter startPartialAbsencePresenter = new StartPartialAbsencePresenter();
    startPartialAbsencePresenter.setWorkTime(currentWorkTime);
    startPartialAbsencePresenter.setEventListener(this::refreshActiveWorkTime);
    startPartialAbsencePresenter.attachToView(parentContainer);
  }

  /**
   * Uses the same activity rule as the button logic. If the absence ended between the last tick
   * and the click, nothing opens.
   */
  private void stopPartialAbsence() {
    PartialAbsenceDto absence = findActivePartialAbsence();
    if (absence != null) {
      // Copies the employee name onto the absence object, for use by the stop dialog.
      absence.setEmployeeName(currentWorkTime.getEmployeeName());
      StopPartialAbsencePresenter stopPartialAbsencePresenter = new StopPartialAbsencePresenter();
      stopPartialAbsencePresenter.setPartialAbsence(absence);
      stopPartialAbsencePresenter.setEventListener(this::refreshActiveWorkTime);
      stopPartialAbsencePresenter.attachToView(parentContainer);
    }
  }

  /**
   * Returns the first absence whose start has passed and whose finish is null or still ahead. It
   * returns null when there is no work time, no absence list, or no such absence.
   */
  private PartialAbsenceDto findActivePartialAbsence() {
    if (currentWorkTime != null && currentWorkTime.getActivePartialAbsences() != null) {
      Long now = System.currentTimeMillis();
      for (PartialAbsenceDto absenceDto : currentWorkTime.getActivePartialAbsences()) {
        if (absenceDto.getStart() < now && (absenceDto.getFinish() == null || absenceDto.getFinish()>now)) {
          return absenceDto;
        }
      }
    }
    return null;
  }

  /**
   * The order matters. The top bar reload runs first, then the tiles are rebuilt, then the
   * attendance panel is shown or hidden and forced to reload.
   */
  @Override
  public void refreshTiles() {
    refreshActiveWorkTime();
    createButtons();
    checkIfPrivForCurrentAttendance();
  }

  @Override
  public Module getModule() {
    return Module.EMPLOYEES;
  }

  /**
   * Rebuilds every tile from scratch on each call, so permission changes apply immediately. The
   * order of the add calls sets the tile order. Every tile except the employee list also requires
   * allowWorkTimes.
   */
  private void createButtons() {

    dashboardTiles.getChildren().clear();
    GroupSettingsHelper groupHelper = new GroupSettingsHelper();

    if (groupHelper.getAvtViewEmployees()) {
      JFXButton employeesBtn =
          Components.mainTileButton(Lbl.forKey("viewEmployeesUC"), Components.employees);
      employeesBtn.setOnAction(
          event -> {
            EmployeesPresenter presenter = new EmployeesPresenter();
            presenter.attachToView(parentContainer);
          });
      dashboardTiles.getChildren().add(employeesBtn);
    }

    // add work time
    if (groupHelper.getAvtAddWorkTimes() && groupHelper.allowWorkTimes()) {
      JFXButton addWorkTimeBtn =
          Components.mainTileButton(Lbl.forKey("addWorkTimeUC"), Components.worktime);
      addWorkTimeBtn.setOnAction(
          event -> {
            CreateBulkWorkTimePresenter presenter = new CreateBulkWorkTimePresenter();
            presenter.setAfterCloseListener(
                closeEvent -> {
                  refreshActiveWorkTime();
                  if (groupHelper.getAvtConfirmWorkTimes() || groupHelper.getAvtConfirmWorkTimesForManagedEmployees()) {
                    checkForUnhandledWorkTimes();
                  }
                });
            presenter.attachToView(parentContainer);
          });
      dashboardTiles.getChildren().add(addWorkTimeBtn);
    }

    // work time approvals
    if ((groupHelper.getAvtConfirmWorkTimes()
            || groupHelper.getAvtConfirmWorkTimesForManagedEmployees())
        && groupHelper.allowWorkTimes()) {
      // setOnAction replaces the previous handler, so reusing this button across rebuilds never
      // stacks handlers.
      decideWorkTimesBttn.setOnAction(
          event -> {
            ConfirmWorkTimesPresenter presenter = new ConfirmWorkTimesPresenter();
            presenter.setAfterCloseListener(
                closeEvent -> {
                  checkForUnhandledWorkTimes();
                });
            presenter.attachToView(parentContainer);
          });
      dashboardTiles.getChildren().add(decideWorkTimesBttn);
    }

    // add vacation application
    if (UserSessionV2.getInstance().getEmployee() != null
        && groupHelper.allowWorkTimes()
        && groupHelper.getAvtAddVacationApplication()) {
      JFXButton addVacationApplicationBtn =
          Components.mainTileButton(Lbl.forKey("vacationApplicationUC"), Components.vacation);
      addVacationApplicationBtn.setOnAction(
          event -> {
            CreateVacationApplicationPresenter presenter =
                new CreateVacationApplicationPresenter();
            presenter.setAfterCloseListener(
                closeEvent -> {
                  if (groupHelper.getAvtViewVacationApplications()) {
                    checkForUnhandledVacationApplications();
                  }
                });
            presenter.attachToView(parentContainer);
          });
      dashboardTiles.getChildren().add(addVacationApplicationBtn);
    }
    if (groupHelper.getAvtConfirmVacations() && groupHelper.allowWorkTimes()) {
      decideVacationApplicationsBttn.setOnAction(
          event -> {
            UnhandledVacationApplicationsPresenter presenter =
                new UnhandledVacationApplicationsPresenter();
            presenter.setAfterCloseListener(
                closeEvent -> {
                  checkForUnhandledVacationApplications();
                });
            presenter.attachToView(parentContainer);
          });
      dashboardTiles.getChildren().add(decideVacationApplicationsBttn);
    }

    // work leaves
    boolean addAnyWorkLeave = groupHelper.getAvtAddWorkLeaves();
    boolean addOnlySelfWorkLeave = groupHelper.getAvtAddWorkLeaveApplication();

    if ((addAnyWorkLeave
            ||
            (UserSessionV2.getInstance().getEmployee() != null && addOnlySelfWorkLeave))
        && groupHelper.allowWorkTimes()) {
      JFXButton addWorkLeaveBtn =
          Components.mainTileButton(Lbl.forKey("addLeaveOfAbsenceUC"), Components.employeeAbsence);
      addWorkLeaveBtn.setOnAction(
          event -> {
            EditWorkLeavePresenter presenter = new EditWorkLeavePresenter();
            // With only the self permission, the dialog is restricted to the current employee.
            if (addOnlySelfWorkLeave && !addAnyWorkLeave) {
              presenter.allowOnlyCurrentEmployee();
            }
            presenter.setAfterCloseListener(
                closeEvent -> {
                  // The pending leave count is refreshed only for users who can confirm leaves,
                  // since only they see that tile.
                  if (groupHelper.getAvtConfirmWorkLeaves()) {
                    checkForUnhandledWorkLeaves();
                  }
                });
            presenter.attachToView(parentContainer);
          });
      dashboardTiles.getChildren().add(addWorkLeaveBtn);
    }
    if (groupHelper.getAvtConfirmWorkLeaves() && groupHelper.allowWorkTimes()) {
      decideWorkLeavesBttn.setOnAction(
          event -> {
            ConfirmWorkLeavesPresenter presenter = new ConfirmWorkLeavesPresenter();
            presenter.setAfterCloseListener(
                closeEvent -> {
                  checkForUnhandledWorkLeaves();
                });
            presenter.attachToView(parentContainer);
          });
      dashboardTiles.getChildren().add(decideWorkLeavesBttn);
    }

    // view work times
    if (groupHelper.allowWorkTimes()) {
      JFXButton viewWorkTimesBtn =
          Components.mainTileButton(Lbl.forKey("viewWorkTimesUC"), Components.worktimeview);
      viewWorkTimesBtn.setOnAction(
          event -> {
            WorkTimesPresenter presenter = new WorkTimesPresenter();
            presenter.attachToView(parentContainer);
          });
      dashboardTiles.getChildren().add(viewWorkTimesBtn);
    }

    // monthly attendance
    if (groupHelper.allowWorkTimes() && groupHelper.getAvtViewWorkTimes()) {
      JFXButton addMonthlyAttendanceBtn =
          Components.mainTileButton(Lbl.forKey("monthlyAttendanceUC"), Components.clipboardCheck);
      addMonthlyAttendanceBtn.setOnAction(
          event -> {
            MonthlyEmployeeAttendancePresenter presenter = new MonthlyEmployeeAttendancePresenter();
            presenter.attachToView(parentContainer);
          });
      dashboardTiles.getChildren().add(addMonthlyAttendanceBtn);
    }

    // Both work plan tiles, by employee and by job title, use the same condition and appear
    // together.
    if (groupHelper.allowWorkTimes() && groupHelper.getAvtViewWorkPlans()) {
      JFXButton addWorkPlansEmployeeButton =
          Components.mainTileButton(Lbl.forKey("workPlansEmployeeUC"), Components.workplan);
      addWorkPlansEmployeeButton.setOnAction(
          event -> {
            WorkPlansEmployeePresenter presenter = new WorkPlansEmployeePresenter();
            presenter.attachToView(parentContainer);
          });
      dashboardTiles.getChildren().add(addWorkPlansEmployeeButton);
    }

    if (groupHelper.allowWorkTimes() && groupHelper.getAvtViewWorkPlans()) {
      JFXButton addWorkPlansEmployeeGroupButton =
          Components.mainTileButton(Lbl.forKey("workPlansJobTitleUC"), Components.workplan);
      addWorkPlansEmployeeGroupButton.setOnAction(
          event -> {
            WorkPlansJobTitlePresenter presenter = new WorkPlansJobTitlePresenter();
            presenter.attachToView(parentContainer);
          });
      dashboardTiles.getChildren().add(addWorkPlansEmployeeGroupButton);
    }

    // work time balance sheet
    if (groupHelper.allowWorkTimes() && groupHelper.getAvtViewWorkTimeBalanceSheets()) {
      JFXButton viewWorkTimesBtn =
          Components.mainTileButton(Lbl.forKey("viewWorkTimeBalanceSheetsUC"), Components.worktimeview);
      viewWorkTimesBtn.setOnAction(event -> new WorkTimeBalanceSheetsPresenter().attachToView(parentContainer));
      dashboardTiles.getChildren().add(viewWorkTimesBtn);
    }
  }

  @Override
  public StackPane getParentContainer() {
    return parentContainer;
  }

  /**
   * Runs every second. When another module is active it stops both timelines and returns; they are
   * started again by addWorktimeStopButtons or by a forced attendance refresh.
   */
  private void refreshWorkTimeDisplay() {
    if (!Module.EMPLOYEES.equals(PresenterStack.getInstance().getCurrentlyActiveModule())) {
      timelineMyWorktime.stop();
      timelineAttendedEmployees.stop();
      return;
    }
    if (currentWorkTime != null) {
      // For example, a start at 08:00 and a current time of 09:45 give 6,300,000 ms, which
      // getHoursAndMinutes formats for the label.
      long diff = System.currentTimeMillis() - currentWorkTime.getStartTime();

      // A start time later than the local clock would give a negative duration, so it is shown as
      // zero instead.
      if (diff < 0) {
        diff = 0;
      }

      workTimeDurationLbl.setText(StringUtils.getHoursAndMinutes(diff));
      refreshPartialAbsenceButton();
    }
  }

  /**
   * Forced refreshes come from user actions and from refreshTiles. They load data even when the
   * module check would fail, and they restart the two-minute timeline.
   */
  private void forceRefreshCurrentAttendance() {
    refreshCurrentAttendance(true);
  }

  /**
   * Used by the two-minute timer tick, which gives up and stops the timer when the dashboard is
   * not the active module.
   */
  private void refreshCurrentAttendance() {
    refreshCurrentAttendance(false);
  }

  private void refreshCurrentAttendance(boolean force) {

    // Without an authenticated session the periodic reload stops, because there is no user to load
    // data for.
    if (UserSessionV2.getInstance().getAuthentication() == null) {
      timelineAttendedEmployees.stop();
      return;
    }

    GroupSettingsHelper gsh = new GroupSettingsHelper();
    if (!gsh.getAvtViewEmployeesAttendance() && !gsh.getAvtViewEmployeesAttendanceDetails()) {
      timelineAttendedEmployees.stop();
      return;
    } else {
      if (force) {
        // Calling play on a timeline that is already running has no effect, so forced refreshes
        // can call it freely.
        timelineAttendedEmployees.play();
      }
    }

    if (!force && !Module.EMPLOYEES.equals(PresenterStack.getInstance().getCurrentlyActiveModule())) {
      timelineAttendedEmployees.stop();
      return;
    }
    GetCurrentEmployeeAttendance getCurrentAttendence = new GetCurrentEmployeeAttendance();
    // The loader is turned off so that periodic background reloads do not show a loading
    // indicator.
    getCurrentAttendence.setShowLoader(false);
    getCurrentAttendence.asyncWithHandler(
        event -> {
          CurrentEmployeeAttendanceDtoResponse response = getCurrentAttendence.getValue();
          // Replaces the master list in place, keeping the same list instance that the filter
          // reads.
          allCurrentlyPresentEmployees.clear();
          allCurrentlyPresentEmployees.addAll(response.getAtendees());
          // The count shows all attendees, not only the rows matching the current search.
          currentlyPresentEmployeesCount.setText(response.getAtendees().size() + "");

          // Apply current search filter
          filterCurrentlyPresentEmployees(searchPresentEmployees.getText());
        });
  }
}
