/*
 * Monthly attendance grid for employees. The shown month is held in currentDate; the year and
 * month combo boxes and the previous, next and current month actions change it. refresh loads
 * attendance for that month's start-to-end range, filtered by the search text and paged by the
 * navigator, and a request counter discards responses from older refreshes. Each accepted response
 * rebuilds a header of zero-padded day numbers, a sum column and work-time-type icons, followed by
 * one row per employee built by MonthlyEmployeeAttendanceUtil with weekend and work-free days
 * marked. Work-free days are loaded once during initialization, and that load triggers a refresh.
 * The export action downloads an Excel work-time report for the shown year and month.
 */
package solutions.lunalabs.blagajna.base.employees.monthlyemployeeattendance;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.util.MonthlyEmployeeAttendanceUtil;
import solutions.lunalabs.blagajna.infrastructure.excel.DownloadExcelWorkTimeReportExport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkFreeDays;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.SearchListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.employee.EmployeeAttendanceDto;
import solutions.lunalabs.hermes.model.scheduler.WorkFreeDayDto;

public class MonthlyEmployeeAttendancePresenter extends LPresenter {

  @FXML
  private StackPane container;
  @FXML
  private StackPane searchContainer;
  @FXML
  private HorizontalComboboxDtoInput<SimpleEnumString<Integer>> yearCb;
  @FXML
  private HorizontalComboboxDtoInput<SimpleEnumString<Integer>> monthCb;
  @FXML
  private HBox topRow;

  @FXML
  private VBox content;

  @FXML
  private Label employeeLbl;

  @FXML
  private HorizontalPageNavigatorInput pageNavigator;

  @FXML
  private JFXButton exportButton;

  private SearchPresenter searchPresenter;
  private SearchListener searchListener;

  /**
   * Reference date for the shown month. Only its year and month matter, because refresh widens it
   * to the whole month's range.
   */
  private GregorianCalendar currentDate;

  private List<EmployeeAttendanceDto> monthlyData = new ArrayList<>();
  private List<WorkFreeDayDto> workFreeDays = new ArrayList<>();
  /**
   * Incremented by every refresh. Each request keeps its own number, so only the response to the
   * newest request is applied.
   */
  private int refreshRequestId;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    // Any search change reruns the full query. The listener's arguments are not used, because
    // refresh reads the current search text from the search presenter itself.
    searchListener = ((searchString, searchOnServer) -> refresh());

    searchPresenter =
        SearchHelper.createSearchField(searchListener, 150.0, 400.0, 420.0, true);
    searchPresenter.attachToView(searchContainer);

    pageNavigator.setPageChangeListener(this::refresh);

    currentDate = new GregorianCalendar();
    currentDate.setTimeInMillis(DateTimeUtil.getStartOfDay());

    setupComboboxes();

    // This refresh waits until the work-free days have arrived, so its grid can mark holiday
    // columns.
    SearchWorkFreeDays searchWorkFreeDays = new SearchWorkFreeDays();
    searchWorkFreeDays.asyncWithHandler(event -> {
      workFreeDays = searchWorkFreeDays.getValue().getItems();
      refresh();
    });

    exportButton.setTooltip(new Tooltip(Lbl.forKey("thisMayTakeAWhile")));

    setFocus(yearCb);
  }

  private void setupComboboxes() {
    yearCb.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
    monthCb.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);

    List<SimpleEnumString<Integer>> yearStrings = new ArrayList<>();
    // Years 2020 through 2049 are offered, since the upper bound is exclusive.
    for (int i = 2020; i < 2050; i++) {
      yearStrings.add(new SimpleEnumString<>(i, Integer.toString(i)));
    }
    yearCb.replaceContent(yearStrings, false);
    yearCb.setSelectionListener(event -> {
      // Only the year changes and the day is kept, so 29 February moved to a non-leap year rolls
      // over to 1 March under the lenient calendar.
      currentDate.set(Calendar.YEAR, yearCb.getSelectedObject().getKey());
      refresh();
    });
    monthCb.replaceContent(Components.monthsWithValues(), false);
    monthCb.setSelectionListener(event -> {
      // The day is reset to 1 before the month is set so the calendar cannot roll over. For
      // example, going from 31 January to April would otherwise give 31 April, which becomes 1
      // May.
      currentDate.set(Calendar.DAY_OF_MONTH, 1);
      currentDate.set(Calendar.MONTH, monthCb.getSelectedObject().getKey());
      refresh();
    });

    updateComboboxes();
  }

  private void updateComboboxes() {
    // Selects the entries whose keys equal currentDate's year and its Calendar.MONTH value, which
    // is zero-based. A year outside 2020 to 2049 matches no entry and leaves the year box
    // unchanged.
    yearCb.getItems().stream()
        .filter(item ->
            item instanceof  SimpleEnumString
            && ((SimpleEnumString) item).getKey().equals(currentDate.get(Calendar.YEAR)))
        .findFirst()
        .ifPresent(item -> yearCb.setSelectedItem(item));

    monthCb.getItems().stream()
        .filter(item ->
            item instanceof SimpleEnumString
                && ((SimpleEnumString) item).getKey().equals(currentDate.get(Calendar.MONTH)))
        .findFirst()
        .ifPresent(item -> monthCb.setSelectedItem(item));
  }

  private void refresh() {
    Long startTime =
        DateTimeUtil.getStartOfMonth(currentDate.getTimeInMillis());
    Long endTime =
        DateTimeUtil.getEndOfMonth(currentDate.getTimeInMillis());

    // Example: two quick refreshes send requests 1 and 2. If response 1 arrives last, its id 1 no
    // longer equals the counter value 2, so it is dropped.
    int requestId = ++refreshRequestId;
    GetEmployeeAttendance get = new GetEmployeeAttendance(startTime, endTime, null,
        searchPresenter.getSearchString(), pageNavigator.getPageInfo());
    get.asyncWithHandler(event -> {
      // Replaces the shown data only when the response arrives; responses of superseded
      // requests are ignored.
      if (requestId != refreshRequestId) {
        return;
      }
      this.monthlyData = get.getValue().getAttendanceData();
      pageNavigator.setPageInfo(get.getValue().getPageInfo());

      refreshContent();
    });
  }

  private void refreshContent() {
    List<Integer> holidaysOfMonth = new ArrayList<>();
    List<Integer> weekendDaysOfMonth = new ArrayList<>();

    // Both rows are cleared and rebuilt on each response, so employeeLbl has to be added again as
    // the first header cell.
    topRow.getChildren().clear();
    content.getChildren().clear();

    topRow.getChildren().add(employeeLbl);

    GregorianCalendar cal = new GregorianCalendar();
    // cal is set to the end of the month, so DAY_OF_MONTH gives the month's length, for example 30
    // for April or 29 for February 2024.
    cal.setTimeInMillis(DateTimeUtil.getEndOfMonth(currentDate.getTimeInMillis()));
    int numberOfDays = cal.get(GregorianCalendar.DAY_OF_MONTH);
    for (int i = 1; i <= numberOfDays; i++) {
      // cal is moved through each day in turn, so after the loop it stays on the last day; that is
      // the value later passed to createEmployeeRow.
      cal.set(GregorianCalendar.DAY_OF_MONTH, i);
      if (cal.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SATURDAY
          || cal.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SUNDAY) {
        weekendDaysOfMonth.add(i);
      }

      Label headerHour = new Label();
      headerHour.setMinWidth(40);
      headerHour.setMaxWidth(40);
      headerHour.setMinHeight(40);
      headerHour.setMaxHeight(40);
      headerHour.setAlignment(Pos.BOTTOM_CENTER);
      // Pads single-digit days: day 7 becomes "0" followed by 7, giving "07", while day 12 skips
      // this step and shows "12".
      if (i < 10) {
        headerHour.setText("0");
      }
      headerHour.setText(headerHour.getText() + i);
      topRow.getChildren().add(headerHour);

      // Only calendar dates are compared, so the time of day is ignored. The break ensures a day
      // number is added at most once even if several work-free entries share that date.
      for (WorkFreeDayDto wfd : workFreeDays) {
        if (DateTimeUtil.millisToLocalDate(cal.getTimeInMillis())
            .equals(DateTimeUtil.millisToLocalDate(wfd.getDate()))) {
          holidaysOfMonth.add(i);
          break;
        }
      }
    }

    Label headerSum = new Label();
    headerSum.setMinHeight(40);
    headerSum.setMaxHeight(40);
    headerSum.setMinWidth(50);
    headerSum.setMaxWidth(50);
    headerSum.setAlignment(Pos.BOTTOM_CENTER);
    headerSum.setText("Σ");
    topRow.getChildren().add(headerSum);

    topRow.getChildren().add(MonthlyEmployeeAttendanceUtil.getWorkTimeImageForHeader(WorkTimeType.WORK_TIME_CONFIRMED));
    topRow.getChildren().add(MonthlyEmployeeAttendanceUtil.getWorkTimeImageForHeader(WorkTimeType.VACATION_LEAVE));
    topRow.getChildren().add(MonthlyEmployeeAttendanceUtil.getWorkTimeImageForHeader(WorkTimeType.SICK_LEAVE));
    topRow.getChildren().add(MonthlyEmployeeAttendanceUtil.getWorkTimeImageForHeader(WorkTimeType.MATERNITY_LEAVE));
    topRow.getChildren().add(MonthlyEmployeeAttendanceUtil.getWorkTimeImageForHeader(WorkTimeType.HEALTH_CARE_LEAVE));

    // One row is built for each attendance entry of the current page, using the day numbers
    // collected above.
    for (EmployeeAttendanceDto att : monthlyData) {
      content.getChildren().add(MonthlyEmployeeAttendanceUtil.createEmployeeRow(att, cal, holidaysOfMonth,
          weekendDaysOfMonth, true, container));
    }
  }

  /**
   * Only moves currentDate and resyncs the combo boxes; any reload depends on what happens when
   * those boxes' selections change.
   */
  public void monthBefore(ActionEvent actionEvent) {
    currentDate.add(GregorianCalendar.MONTH, -1);
    updateComboboxes();
  }

  public void monthAfter(ActionEvent actionEvent) {
    currentDate.add(GregorianCalendar.MONTH, +1);
    updateComboboxes();
  }

  public void currentMonth(ActionEvent actionEvent) {
    // Uses the current time rather than the start of the day, which is harmless because only the
    // year and month are read.
    currentDate.setTimeInMillis(System.currentTimeMillis());
    updateComboboxes();
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("monthlyEmployeeAttendanceUC");
  }

  public void exportData(ActionEvent actionEvent) {
    // Calendar months are zero-based, the export expects 1..12
    DownloadExcelWorkTimeReportExport.downloadAndShowExcelWorkTimes(currentDate.get(Calendar.YEAR),
        currentDate.get(Calendar.MONTH) + 1);
  }
}
