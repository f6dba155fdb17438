/*
 * Records a leave of absence for one or more employees over a date range, with a shared comment.
 * The employees come either from a multi-select employee picker or are fixed to the session's
 * employee, and each is shown as an EditWorkLeaveEmployee row inside employeeTableContainer. For a
 * single-day range the rows are editable and prefilled with hours and a start time fetched
 * asynchronously; for a longer range hour editing is turned off. On submit, the fields are
 * validated, one WorkTimeDto is built per row, and AddWorkLeave sends the list, closing the view
 * from its handler. employeeHolders is the one list that the table, the picker callback and
 * submission all read and change.
 */
package solutions.lunalabs.blagajna.base.employees.workleaves.editworkleave;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.employees.workleaves.editworkleave.editworkleaveemployeeholder.EditWorkLeaveEmployee;
import solutions.lunalabs.blagajna.base.employees.workleaves.editworkleave.editworkleaveemployeeholder.EditWorkLeaveEmployeeHolder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddWorkLeave;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRequiredHoursForEmployeeBetweenDates;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.model.base.administration.settings.worktime.SettingsWorkTimeDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.PlannedRegularHoursEmployeeDto;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

public class EditWorkLeavePresenter extends CloseablePresenter {
    @FXML
    private StackPane container;
    @FXML
    private HorizontalDateRangeInput dateRange;
    @FXML
    private HorizontalTextAreaDtoInput comment;
    @FXML
    private JFXButton addEmployeesButton;
    @FXML
    private HBox employeeAddContainer;
    @FXML
    private VBox employeeTableContainer;

    /**
     * Stays null unless allowOnlyCurrentEmployee runs; when set with a guid, addWorkLeaves refuses
     * to submit leaves for any other employee.
     */
    private EmployeeSimpleDto employeeLimitation = null;
    /**
     * Rebuilt by attachValues on every submit attempt and then handed to AddWorkLeave.
     */
    private List<WorkTimeDto> employeeWorkLeaves;
    /**
     * Rows in display order; selectedMulti skips guids already present, so each employee appears
     * at most once through the picker.
     */
    private List<EditWorkLeaveEmployee> employeeHolders = new ArrayList<>();
    /**
     * Set by attachValues to true exactly when the range is a single day, and passed to
     * AddWorkLeave with the leaves.
     */
    private boolean dontDivideByPlanned = false;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        employeeWorkLeaves = new ArrayList<>();

        // Both ends start at today, so the form opens in single-day mode.
        dateRange.setDateFrom(LocalDate.now());
        dateRange.setDateTo(LocalDate.now());
        dateRange.removeCheckBox();
        // Changing either date reruns updateEmployeesTable, which switches between single-day mode
        // (hours fetched) and multi-day mode (hours disabled).
        dateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
            @Override
            public void dateFromAction() {
                updateEmployeesTable();
            }

            @Override
            public void dateToAction() {
                updateEmployeesTable();
            }

            @Override
            public void checkBoxAction() {
            }
        });

        addEmployeesButton.setText(Lbl.forKey("addEmployeesUC"));
        addEmployeesButton.setOnAction(event -> editEmployees(event));

        setFocus(dateRange);
    }

    /**
     * Uses the injected view fields, so it must run after initializePresenter. It removes the add
     * button so the list can't grow and adds the session employee as the only row, with removal
     * disabled.
     */
    public void allowOnlyCurrentEmployee() {
        employeeLimitation = UserSessionV2.getInstance().getEmployee();
        if (employeeAddContainer.getChildren().contains(addEmployeesButton)) {
            employeeAddContainer.getChildren().remove(addEmployeesButton);
        }

        EditWorkLeaveEmployeeHolder editWorkLeaveEmployeeHolder = new EditWorkLeaveEmployeeHolder();
        editWorkLeaveEmployeeHolder.setEmployee(employeeLimitation);
        EditWorkLeaveEmployee holder = new EditWorkLeaveEmployee(editWorkLeaveEmployeeHolder);
        holder.disableRemove();
        employeeHolders.add(holder);
        updateEmployeesTable();
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addLeaveOfAbsenceUC");
    }

    /**
     * Single-day ranges fire an asynchronous request for each row's planned hours on the from
     * date; any other range rebuilds the rows at once with editing off.
     */
    private void updateEmployeesTable() {
        SettingsWorkTimeDto swt = ModuleSettingsSession.getInstance().getSettingsWorkTime();

        if (dateRange.getValueFrom().equals(dateRange.getValueTo())) {
            GetRequiredHoursForEmployeeBetweenDates getRequiredWorkHoursForEmployeeBetweenDates =
                    new GetRequiredHoursForEmployeeBetweenDates(employeeHolders.stream()
                            .map(e -> e.getEditWorkLeaveEmployeeHolder().getEmployee().getGuid().toString())
                            .collect(Collectors.toList()), dateRange.getValueInMillisFrom());

            getRequiredWorkHoursForEmployeeBetweenDates.asyncWithHandler(event -> {
                // Clearing happens inside the handler, so the old rows stay visible until the
                // response arrives.
                employeeTableContainer.getChildren().clear();

                for (EditWorkLeaveEmployee employeeHolder : employeeHolders) {
                    EditWorkLeaveEmployeeHolder editWorkLeaveEmployeeHolder = employeeHolder.getEditWorkLeaveEmployeeHolder();

                    // Matches by guid string and skips entries with no employee id; with no match
                    // the result is null and the fallbacks below apply.
                    PlannedRegularHoursEmployeeDto plannedHoursEmployee = getRequiredWorkHoursForEmployeeBetweenDates
                            .getValue().getPlannedRegularHoursPerEmployees()
                            .stream().filter(e -> {
                                if (e == null || e.getEmployeeId() == null) {
                                    return false;
                                }
                                return e.getEmployeeId().equals(editWorkLeaveEmployeeHolder.getEmployee().getGuid().toString());
                            })
                            .findFirst().orElse(null);

                    employeeHolder.enableEdit();

                    // Planned hours first, then the configured default, then a fixed 8 hours
                    if (plannedHoursEmployee != null && plannedHoursEmployee.getHours() != null) {
                        editWorkLeaveEmployeeHolder.setHours(plannedHoursEmployee.getHours());
                    } else if (swt.getDefaultHoursPerDay() != null) {
                        editWorkLeaveEmployeeHolder.setHours(swt.getDefaultHoursPerDay());
                    } else {
                        editWorkLeaveEmployeeHolder.setHours(8.);
                    }

                    // Unlike hours, the start time has no fixed fallback: a missing plannedStart
                    // takes the work-time settings' start hour and minute, e.g. 7 and 30 give
                    // 07:30.
                    if (plannedHoursEmployee != null && plannedHoursEmployee.getPlannedStart() != null) {
                        editWorkLeaveEmployeeHolder.setStartTime(plannedHoursEmployee.getPlannedStart());
                    } else {
                        editWorkLeaveEmployeeHolder.setStartTime(LocalTime.of(swt.getStartHour(), swt.getStartMinute()));
                    }

                    employeeTableContainer.getChildren().add(employeeHolder);
                    // Runs after hours and start time are set, so the row shows the new values.
                    employeeHolder.updateFields();
                }
            });
        } else {
            updateEmployeesTableWithoutHours(false);
        }
    }

    /**
     * Called with false from the multi-day branch and with true from a row's remove action; no
     * hours are fetched, so the remaining rows keep their earlier values.
     */
    private void updateEmployeesTableWithoutHours(boolean hoursEditEnabled) {
        employeeTableContainer.getChildren().clear();

        for (EditWorkLeaveEmployee employeeHolder : employeeHolders) {
            if (hoursEditEnabled) {
                employeeHolder.enableEdit();
            } else {
                employeeHolder.disableEdit();
            }
            employeeTableContainer.getChildren().add(employeeHolder);
        }
    }

    /**
     * Opens the picker over container with the current rows preselected, mapped to
     * EmployeeSimpleDto through Dozer. Because multiselect is on, only selectedMulti does
     * anything.
     */
    public void editEmployees(ActionEvent actionEvent) {
        SelectEmployeePresenter selectEmployeePresenter = new SelectEmployeePresenter();
        selectEmployeePresenter.enableMultiselect();
        selectEmployeePresenter.setSelectedEmployees(employeeHolders.stream()
                .map(e -> Dozer.mapIt(e.getEditWorkLeaveEmployeeHolder().getEmployee(), EmployeeSimpleDto.class))
                .collect(Collectors.toList()));
        selectEmployeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
            @Override
            public void selected(EmployeeSimpleDto employee) {
            }

            @Override
            public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {
                // Only adds rows: employees deselected in the picker keep their existing rows, and
                // guids already listed are skipped.
                for (EmployeeSimpleDto employee : employees) {
                    if (employeeHolders.stream().anyMatch(e -> e.getEditWorkLeaveEmployeeHolder().getEmployee().getGuid().equals(employee.getGuid()))) {
                        continue;
                    }

                    EditWorkLeaveEmployeeHolder holder = new EditWorkLeaveEmployeeHolder();
                    holder.setEmployee(employee);
                    EditWorkLeaveEmployee editEmployee = new EditWorkLeaveEmployee(holder);
                    // The handler captures this row, so the click removes exactly this entry from
                    // employeeHolders.
                    editEmployee.getRemoveEntry().setOnAction(event -> {
                        employeeHolders.remove(editEmployee);
                        updateEmployeesTableWithoutHours(true);
                    });
                    employeeHolders.add(editEmployee);
                }

                // Refreshes the table so new rows get planned hours when the range is a single
                // day.
                updateEmployeesTable();
            }
        });
        selectEmployeePresenter.attachToView(container);
    }

    /**
     * Returns false and shows a snackbar when no employees are selected; otherwise it fills
     * employeeWorkLeaves with one leave per row and returns true.
     */
    private Boolean attachValues() {
        // Clearing first keeps a repeated click from adding the same leaves twice.
        employeeWorkLeaves.clear();

        if (employeeHolders.isEmpty()) {
            Components.showSnackbar(Lbl.forKey("selectAtLeastOneEmployee"));
            return false;
        }

        for (EditWorkLeaveEmployee editEmployee : employeeHolders) {
            WorkTimeDto employeeWorkLeave = new WorkTimeDto();
            EditWorkLeaveEmployeeHolder editWorkLeaveEmployeeHolder = editEmployee.submitData();
            employeeWorkLeave.setEmployee(Dozer.mapIt(editWorkLeaveEmployeeHolder.getEmployee(), EmployeeDto.class));
            employeeWorkLeave.setDate(dateRange.getValueInMillisFrom());

            // A single day gets a start of day-millis plus time-of-day millis and an end of start
            // plus duration; e.g. a start of 08:00 with 7.5 hours ends at 15:30. A longer range
            // uses the range bounds and never sets a duration.
            if (dateRange.getValueFrom().equals(dateRange.getValueTo())) {
                employeeWorkLeave.setStartTime(DateTimeUtil.localDateToMillis(dateRange.getValueFrom())
                        + DateTimeUtil.localTimeToMillis(editWorkLeaveEmployeeHolder.getStartTime()));
                employeeWorkLeave.setDuration(DateTimeUtil.hoursToMillis(editWorkLeaveEmployeeHolder.getHours()));
                employeeWorkLeave.setEndTime(employeeWorkLeave.getStartTime() + employeeWorkLeave.getDuration());
            } else {
                employeeWorkLeave.setStartTime(dateRange.getValueInMillisFrom());
                employeeWorkLeave.setEndTime(dateRange.getValueInMillisTo());
            }

            employeeWorkLeave.setWorkLeaveComment(comment.getText());

            employeeWorkLeaves.add(employeeWorkLeave);
        }

        // Uses the same single-day test as above, so the flag always matches the way the leaves
        // were built.
        dontDivideByPlanned = dateRange.getValueFrom().equals(dateRange.getValueTo());

        return true;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Short-circuiting means attachValues runs only after validation passes, and nothing is
        // sent unless both succeed.
        if (validateFields(this) && attachValues()) {
            addWorkLeaves();
        }
    }

    private void addWorkLeaves() {
        // When limited to the current employee, refuse to submit leaves for anyone else
        if (employeeLimitation != null && employeeLimitation.getGuid() != null) {
            // Checks both the single employee and the employees list; null guids are ignored. A
            // mismatch returns without sending anything, so the view stays open.
            for (WorkTimeDto wl : employeeWorkLeaves) {
                boolean isEmployeeDifferent =
                        wl.getEmployee() != null && wl.getEmployee().getGuid() != null &&
                                !wl.getEmployee().getGuid().equals(employeeLimitation.getGuid());

                boolean isAnyEmployeeDifferent =
                        wl.getEmployees() != null && wl.getEmployees().stream().anyMatch(
                                w -> w != null && w.getGuid() != null && !w.getGuid().equals(employeeLimitation.getGuid())
                        );

                if (isEmployeeDifferent || isAnyEmployeeDifferent) {
                    return;
                }
            }
        }

        // The view closes only from the request's handler, after AddWorkLeave has run.
        new AddWorkLeave(employeeWorkLeaves, dontDivideByPlanned).asyncWithHandler(event -> closeView());
    }

    @Override
    public Pane getContainer() {
        // The same pane is the view's root and the place where the employee picker is attached.
        return container;
    }
}
