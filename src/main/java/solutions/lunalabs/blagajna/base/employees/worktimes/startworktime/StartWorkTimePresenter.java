package solutions.lunalabs.blagajna.base.employees.worktimes.startworktime;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkPlanForEmployee;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartWorkTimeWithInfo;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.employee.WorkPlanDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Popup for starting the current user's work time when start and end times may be edited: the
 * arrival time and the start of work are entered separately, and today's work plan, if any, is
 * sent along and proposes the start time.
 */
public class StartWorkTimePresenter extends CloseablePresenter {

    @FXML private PopupContainer container;

    @FXML private LabelDisplay employeeLabel;
    @FXML private LabelDisplay workPlanLabel;
    @FXML private HorizontalDateTimeDtoInput arrivalTime;
    @FXML private HorizontalDateTimeDtoInput startTime;

    @FXML private JFXButton closeBttn;

    private UUID workPlanId;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        arrivalTime.setMandatory(true);
        startTime.setMandatory(true);
        arrivalTime.setToCurrentTime();
        startTime.setToCurrentTime();
        // "/" stays when there is no plan for today, the plan has no start time, or no employee is
        // in the session.
        workPlanLabel.setText("/");

        EmployeeSimpleDto employee = UserSessionV2.getInstance().getEmployee();
        if (employee != null) {
            employeeLabel.setText(StringUtils.getPersonName(employee));
            // Without a session employee no plan is loaded, so the start is sent with a null plan
            // id.
            loadWorkPlan(employee.getGuid());
        }
        setFocus(arrivalTime.getDatePicker());
    }

    /**
     * A plan for today moves the proposed start to the planned start, but only when the plan
     * starts later than now, since work can't start in the past of an arrival.
     */
    private void loadWorkPlan(UUID employeeId) {
        GetWorkPlanForEmployee getWorkPlan = new GetWorkPlanForEmployee(employeeId, LocalDate.now());
        getWorkPlan.asyncWithHandler(event -> {
            WorkPlanDto workPlan = getWorkPlan.getValue().getWorkPlan();
            if (workPlan == null || workPlan.getStartTime() == null) {
                return;
            }
            // The plan id is kept only for a plan with a start time; a plan without one is neither
            // shown nor sent.
            workPlanId = workPlan.getGuid();
            String planText = DateTimeUtil.formatTime(workPlan.getStartTime());
            if (workPlan.getEndTime() != null) {
                planText += " - " + DateTimeUtil.formatTime(workPlan.getEndTime());
            }
            workPlanLabel.setText(planText);
            // Example: a plan starting at 08:00 proposes 08:00 when it is now 07:45, but leaves
            // the current-time proposal at 08:10. The answer arrives later and overwrites a start
            // the user may have typed meanwhile.
            LocalDateTime plannedStart = LocalDate.now().atTime(workPlan.getStartTime());
            if (plannedStart.isAfter(LocalDateTime.now())) {
                startTime.setValue(plannedStart);
            }
        });
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (!validateFields(this)) {
            return;
        }
        Long arrival = arrivalTime.getValueInMillis();
        Long start = startTime.getValueInMillis();
        // Start and arrival may be equal; only a start strictly before the arrival is refused.
        if (start < arrival) {
            Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeArrivalTime"));
            return;
        }
        // The view closes only after the server has started the work time, so the after-close
        // listener of the caller reloads the running work time.
        new StartWorkTimeWithInfo(arrival, start, workPlanId).asyncWithHandler(event -> closeView());
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("startWorkTimeUC");
    }

}
