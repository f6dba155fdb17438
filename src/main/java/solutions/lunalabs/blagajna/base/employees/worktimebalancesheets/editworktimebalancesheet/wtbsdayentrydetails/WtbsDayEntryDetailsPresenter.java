/*
 * A popup presenter that shows a single day's entry of an employee's work-time balance sheet and
 * lets the user edit nine hour values for it, next to the entry's org-prefixed values. setEntry
 * must run before the view is used: it fills the title and inputs, then registers a text-change
 * handler on each editable field. Each handler writes the parsed value straight back into the same
 * entry object, marks it edited when it differs, and calls refreshSum. refreshSum redraws the day
 * summary and notifies the caller's listener, so the sheet that owns the entry sees every
 * keystroke without any separate save step.
 */
package solutions.lunalabs.blagajna.base.employees.worktimebalancesheets.editworktimebalancesheet.wtbsdayentrydetails;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.employees.monthlyemployeeattendance.worktimeslist.WorkTimesListPresenter;
import solutions.lunalabs.blagajna.base.employees.worktimebalancesheets.editworktimebalancesheet.WTBSUtil;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewSubtitle;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WtbsLineEntryDataDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * A closeable popup presenter whose state is the entry being edited, its employee and the listener
 * to notify. All three are set together by setEntry.
 */
@Slf4j
public class WtbsDayEntryDetailsPresenter extends CloseablePresenter {

  @FXML
  private PopupContainer container;

  @FXML
  private ViewTitle titleEmployee;
  @FXML
  private ViewSubtitle titleDate;
  @FXML
  private LabelDisplay summaryExplain;
  @FXML
  private LabelDisplay summary;

  @FXML
  private HorizontalTextDtoInput requiredHoursForTheDay;
  @FXML
  private HorizontalTextDtoInput workedRegularHours;
  @FXML
  private HorizontalTextDtoInput paidOvertimeHours;
  @FXML
  private HorizontalTextDtoInput vacationHours;
  @FXML
  private HorizontalTextDtoInput sickLeaveHours;
  @FXML
  private HorizontalTextDtoInput healthCareLeaveHours;
  @FXML
  private HorizontalTextDtoInput maternityLeaveHours;
  @FXML
  private HorizontalTextDtoInput toStorage;
  @FXML
  private HorizontalTextDtoInput fromStorage;

  @FXML
  private HorizontalTextDtoInput orgRequiredHoursForTheDay;
  @FXML
  private HorizontalTextDtoInput orgWorkedRegularHours;
  @FXML
  private HorizontalTextDtoInput orgPaidOvertimeHours;
  @FXML
  private HorizontalTextDtoInput orgVacationHours;
  @FXML
  private HorizontalTextDtoInput orgSickLeaveHours;
  @FXML
  private HorizontalTextDtoInput orgHealthCareLeaveHours;
  @FXML
  private HorizontalTextDtoInput orgMaternityLeaveHours;
  @FXML
  private HorizontalTextDtoInput orgToStorage;
  @FXML
  private HorizontalTextDtoInput orgFromStorage;

  /**
   * The caller's DTO, changed in place by every text-change handler rather than copied, so the
   * caller observes edits immediately.
   */
  private WtbsLineEntryDataDto entry;
  private EmployeeSimpleDto employee;

  /**
   * Invoked at the end of every refreshSum, including once while setEntry runs, before any user
   * input.
   */
  private EventListener valueChangeListener;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    // Puts the cursor in the first editable input when the popup opens.
    setFocus(requiredHoursForTheDay.getTextField());
  }

  /**
   * Sets data into the component
   *
   * @param entry the entry to edit
   */
  public void setEntry(final WtbsLineEntryDataDto entry, EmployeeSimpleDto employee,
                       EventListener valueChangeListener) {
    // The entry is dereferenced by every handler and by refreshSum, so it is rejected up front.
    // The employee and the listener are not checked.
    if (entry == null) {
      throw new IllegalArgumentException("Entry for the day should not be null!");
    }

    this.entry = entry;
    this.employee = employee;

    this.valueChangeListener = valueChangeListener;

    titleEmployee.setLabel(StringUtils.getPersonName(employee));
    titleDate.setLabel(DateTimeUtil.formatDate(entry.getDate()));

    // setup formatters
    FormattingUtil.decimalFormatter(requiredHoursForTheDay, 2, 5);
    // These formatter settings are applied to only five of the nine editable inputs. The vacation,
    // sick leave, health care leave and maternity leave inputs are filled without a formatter.
    FormattingUtil.decimalFormatter(workedRegularHours, 2, 5);
    FormattingUtil.decimalFormatter(paidOvertimeHours, 2, 5);
    FormattingUtil.decimalFormatter(toStorage, 2, 5);
    FormattingUtil.decimalFormatter(fromStorage, 2, 5);

    // entered data

    requiredHoursForTheDay.setText(DecimalUtil.formatBigDecimal(entry.getRequiredHoursForTheDay(), 2));
    workedRegularHours.setText(DecimalUtil.formatBigDecimal(entry.getWorkedRegularHours(), 2));
    paidOvertimeHours.setText(DecimalUtil.formatBigDecimal(entry.getPaidOvertimeHours(), 2));
    vacationHours.setText(DecimalUtil.formatBigDecimal(entry.getVacationHours(), 2));
    sickLeaveHours.setText(DecimalUtil.formatBigDecimal(entry.getSickLeaveHours(), 2));
    healthCareLeaveHours.setText(DecimalUtil.formatBigDecimal(entry.getHealthCareLeaveHours(), 2));
    maternityLeaveHours.setText(DecimalUtil.formatBigDecimal(entry.getMaternityLeaveHours(), 2));
    toStorage.setText(DecimalUtil.formatBigDecimal(entry.getToStorage(), 2));
    fromStorage.setText(DecimalUtil.formatBigDecimal(entry.getFromStorage(), 2));
    // Runs after the editable inputs are filled but before their handlers are registered. The
    // initial fill therefore never marks the entry edited, yet the summary and the listener are
    // still refreshed once on opening.
    refreshSum();


    // The org values are written only here. No handler updates them, so they stay as loaded while
    // the editable values change.
    orgRequiredHoursForTheDay.setText(DecimalUtil.formatBigDecimal(entry.getOrgRequiredHoursForTheDay(), 2));
    orgWorkedRegularHours.setText(DecimalUtil.formatBigDecimal(entry.getOrgWorkedRegularHours(), 2));
    orgPaidOvertimeHours.setText(DecimalUtil.formatBigDecimal(entry.getOrgPaidOvertimeHours(), 2));
    orgVacationHours.setText(DecimalUtil.formatBigDecimal(entry.getOrgVacationHours(), 2));
    orgSickLeaveHours.setText(DecimalUtil.formatBigDecimal(entry.getOrgSickLeaveHours(), 2));
    orgHealthCareLeaveHours.setText(DecimalUtil.formatBigDecimal(entry.getOrgHealthCareLeaveHours(), 2));
    orgMaternityLeaveHours.setText(DecimalUtil.formatBigDecimal(entry.getOrgMaternityLeaveHours(), 2));
    orgToStorage.setText(DecimalUtil.formatBigDecimal(entry.getOrgToStorage(), 2));
    orgFromStorage.setText(DecimalUtil.formatBigDecimal(entry.getOrgFromStorage(), 2));


    // on text change
    requiredHoursForTheDay.setOnTextChange((event) -> {
      // An emptied field is replaced with zero formatted to two decimals, so the value parsed next
      // is a number rather than nothing.
      if (requiredHoursForTheDay.getText().isEmpty()) {
        requiredHoursForTheDay.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO, 2));
      }
      // The edited flag is only ever set to true here, never reset. Once any field has changed,
      // later comparisons are skipped. The new input is compared with the entry's current value,
      // which after earlier typing is the last typed value, not the org value. For example, a
      // stored 8.00 with input 7.5 gives a nonzero compareTo and sets edited. An input of 8
      // against 8.00 compares equal because compareTo ignores scale.
      if (!entry.isEdited()) {
        if (requiredHoursForTheDay.getBigDecimalNoThrow().compareTo(entry.getRequiredHoursForTheDay()) != 0) {
          // changed
          entry.setEdited(true);
        }
      }
      // The value is stored on every text change, whether or not it differed, so the entry always
      // mirrors the input.
      entry.setRequiredHoursForTheDay(requiredHoursForTheDay.getBigDecimalNoThrow());
      refreshSum();
    });

    // The remaining eight handlers repeat the pattern of the required-hours handler for their own
    // field and getter/setter pair: replace empty with zero, set edited on the first real
    // difference, store the value, refresh.
    workedRegularHours.setOnTextChange((event) -> {
      if (workedRegularHours.getText().isEmpty()) {
        workedRegularHours.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO, 2));
      }
      if (!entry.isEdited()) {
        if (workedRegularHours.getBigDecimalNoThrow().compareTo(entry.getWorkedRegularHours()) != 0) {
          // changed
          entry.setEdited(true);
        }
      }
      entry.setWorkedRegularHours(workedRegularHours.getBigDecimalNoThrow());
      refreshSum();
    });

    paidOvertimeHours.setOnTextChange((event) -> {
      if (paidOvertimeHours.getText().isEmpty()) {
        paidOvertimeHours.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO, 2));
      }
      if (!entry.isEdited()) {
        if (paidOvertimeHours.getBigDecimalNoThrow().compareTo(entry.getPaidOvertimeHours()) != 0) {
          // changed
          entry.setEdited(true);
        }
      }
      entry.setPaidOvertimeHours(paidOvertimeHours.getBigDecimalNoThrow());
      refreshSum();
    });

    vacationHours.setOnTextChange((event) -> {
      if (vacationHours.getText().isEmpty()) {
        vacationHours.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO, 2));
      }
      if (!entry.isEdited()) {
        if (vacationHours.getBigDecimalNoThrow().compareTo(entry.getVacationHours()) != 0) {
          // changed
          entry.setEdited(true);
        }
      }
      entry.setVacationHours(vacationHours.getBigDecimalNoThrow());
      refreshSum();
    });

    sickLeaveHours.setOnTextChange((event) -> {
      if (sickLeaveHours.getText().isEmpty()) {
        sickLeaveHours.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO, 2));
      }
      if (!entry.isEdited()) {
        if (sickLeaveHours.getBigDecimalNoThrow().compareTo(entry.getSickLeaveHours()) != 0) {
          // changed
          entry.setEdited(true);
        }
      }
      entry.setSickLeaveHours(sickLeaveHours.getBigDecimalNoThrow());
      refreshSum();
    });

    healthCareLeaveHours.setOnTextChange((event) -> {
      if (healthCareLeaveHours.getText().isEmpty()) {
        healthCareLeaveHours.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO, 2));
      }
      if (!entry.isEdited()) {
        if (healthCareLeaveHours.getBigDecimalNoThrow().compareTo(entry.getHealthCareLeaveHours()) != 0) {
          // changed
          entry.setEdited(true);
        }
      }
      entry.setHealthCareLeaveHours(healthCareLeaveHours.getBigDecimalNoThrow());
      refreshSum();
    });

    maternityLeaveHours.setOnTextChange((event) -> {
      if (maternityLeaveHours.getText().isEmpty()) {
        maternityLeaveHours.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO, 2));
      }
      if (!entry.isEdited()) {
        if (maternityLeaveHours.getBigDecimalNoThrow().compareTo(entry.getMaternityLeaveHours()) != 0) {
          // changed
          entry.setEdited(true);
        }
      }
      entry.setMaternityLeaveHours(maternityLeaveHours.getBigDecimalNoThrow());
      refreshSum();
    });

    toStorage.setOnTextChange((event) -> {
      if (toStorage.getText().isEmpty()) {
        toStorage.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO, 2));
      }
      if (!entry.isEdited()) {
        if (toStorage.getBigDecimalNoThrow().compareTo(entry.getToStorage()) != 0) {
          // changed
          entry.setEdited(true);
        }
      }
      entry.setToStorage(toStorage.getBigDecimalNoThrow());
      refreshSum();
    });

    fromStorage.setOnTextChange((event) -> {
      if (fromStorage.getText().isEmpty()) {
        fromStorage.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO, 2));
      }
      if (!entry.isEdited()) {
        if (fromStorage.getBigDecimalNoThrow().compareTo(entry.getFromStorage()) != 0) {
          // changed
          entry.setEdited(true);
        }
      }
      entry.setFromStorage(fromStorage.getBigDecimalNoThrow());
      refreshSum();
    });
  }

  /**
   * Rebuilds the hint and the explained day sum from the entry's current values via WTBSUtil, then
   * tells the owner that something changed. It is called from setEntry and from every handler.
   */
  private void refreshSum() {
    summaryExplain.setText(WTBSUtil.sumForDayHint());
    summary.setText(WTBSUtil.sumForDayExplain(entry));
    valueChangeListener.handle();
  }


  @Override
  public void editClicked(ActionEvent actionEvent) {
    // The edit button only closes the popup. The edits were already applied to the entry while
    // typing, so there is nothing left to copy or save here.
    closeView();
  }


  @Override
  public Pane getContainer() {
    // Exposes the injected popup container as this presenter's root pane.
    return container;
  }

  @Override
  public String getComponentReadableName() {
    // The readable component name comes from the label key rather than from the employee or the
    // date.
    return Lbl.forKey("editUC");
  }

  /**
   * When this button is pressed, the employee work times overview window is opened
   *
   * @param actionEvent action event fired
   */
  public void showWorkTimes(ActionEvent actionEvent) {
    // Depends on setEntry having run, since the entry's date and the employee's guid are read
    // here.
    WorkTimesListPresenter presenter = new WorkTimesListPresenter();

    // set the data
    presenter.setData(DateTimeUtil.localDateToMillis(entry.getDate()), employee.getGuid(), true);
    // load view
    presenter.attachToView(getParentContainer());
  }

}
