/*
 * Finishes a running work time in a popup and reports it to the server. initializePresenter fills
 * the time fields with now and locks them unless the work time settings allow editing. The caller
 * then hands over the work time, proposed kilometres and optional employee through
 * setWorkTimeToEnd, and these fields are kept for the edit action. editClicked validates the form,
 * rejects an end before the start and asks the server for overlapping work times. It then calls
 * finish either at once or after the user confirms, and finish writes the form into the shared
 * work time and sends it.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes.finishworktime;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckForOverlappingWorkTimes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.EndWorkTime;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.administration.settings.worktime.SettingsWorkTimeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Popup that finishes a running work time: end time, departure time, kilometres and a comment are
 * written into the work time and sent to the server. End and departure may only be changed when
 * the work time settings allow editing start and end times.
 */
public class FinishWorkTimePresenter extends CloseablePresenter {

    @FXML private PopupContainer container;

    @FXML private LabelDisplay employeeLabel;
    @FXML private LabelDisplay startLabel;
    @FXML private HorizontalDateTimeDtoInput finishTime;
    @FXML private HorizontalDateTimeDtoInput userDefinedDeparture;
    @FXML private HorizontalTextDtoInput kmBox;
    @FXML private HorizontalTextAreaDtoInput comment;

    @FXML private JFXButton closeBttn;

    private WorkTimeSimpleDto workTime;
    private EmployeeSimpleDto employee;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Only the kilometre field gets a decimal formatter; finish still parses its text with
        // getBigDecimalNoThrow.
        FormattingUtil.numericDecimalFormatter(kmBox);
        finishTime.setMandatory(true);
        // Both times default to the moment the popup opens, and when editing is locked these are
        // the values finish sends.
        finishTime.setToCurrentTime();
        userDefinedDeparture.setToCurrentTime();

        SettingsWorkTimeDto settings = ModuleSettingsSession.getInstance().getSettingsWorkTime();
        // Missing scheduler settings count the same as a flag that isn't true, so both time fields
        // stay read-only.
        boolean editable = settings != null && BooleanUtils.isTrue(settings.getAllowEditStartEndTime());
        finishTime.setEditable(editable);
        userDefinedDeparture.setEditable(editable);

        // Focus starts on kilometres, the one field that is always editable.
        setFocus(kmBox.getTextField());
    }

    /**
     * Call after the view is loaded; km is the proposed kilometre count and employee, when given,
     * is the one whose work time is finished.
     */
    public void setWorkTimeToEnd(WorkTimeSimpleDto workTime, float km, EmployeeSimpleDto employee) {
        // Both references are kept for editClicked and finish; employee may be null, and then
        // finish uses the one-argument EndWorkTime.
        this.workTime = workTime;
        this.employee = employee;
        if (workTime != null) {
            // The work time's own name wins; the employee's person name is used only when that
            // name is empty and an employee was given, so an empty name with a null employee still
            // shows empty.
            employeeLabel.setText(StringUtils.notEmpty(workTime.getEmployeeName()) || employee == null
                    ? workTime.getEmployeeName() : StringUtils.getPersonName(employee));
            startLabel.setText(DateTimeUtil.formatTimestamp(workTime.getStartTime()));
            comment.setText(workTime.getComment());
        }
        // Set outside the null check, so the kilometre field is filled even when no work time was
        // given.
        kmBox.setText(DecimalUtil.formatBigDecimal(BigDecimal.valueOf(km)));
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Without a work time, from setWorkTimeToEnd never being called or being given null, the
        // action does nothing.
        if (workTime == null || !validateFields(this)) {
            return;
        }
        Long end = finishTime.getValueInMillis();
        // Equal start and end pass; for example a start of 10:00 and an end of 09:59 shows the red
        // snackbar and nothing is sent.
        if (workTime.getStartTime() != null && end < workTime.getStartTime()) {
            Components.showSnackbarRed(Lbl.forKey("infoEndDateBeforeStartDate"));
            return;
        }
        // Overlaps with other work times of the employee are only warned about; the user may still
        // finish the work time.
        CheckForOverlappingWorkTimes check = new CheckForOverlappingWorkTimes(workTime.getGuid().toString(), end);
        // The handler runs once the server answers, so the end captured here is what both branches
        // use even if the field changes meanwhile.
        check.asyncWithHandler(event -> {
            List<WorkTimeSimpleDto> overlapping = check.getValue().getWorkTimes();
            // A null or empty list means no overlap, and the work time is finished without asking.
            if (overlapping != null && !overlapping.isEmpty()) {
                ConfirmationPromptPresenter prompt = new ConfirmationPromptPresenter();
                prompt.setTitle(Lbl.forKey("confirmationUC"));
                prompt.setContent(Lbl.forKey("infoWorkTimeOverlapsOtherWorkTimes"));
                // Only OK finishes; cancelling the prompt leaves this popup open with nothing
                // sent.
                prompt.setOkClicked(e -> finish(end));
                prompt.attachToView(container);
            } else {
                finish(end);
            }
        });
    }

    private void finish(Long end) {
        // The end was captured when the edit was clicked, but departure, kilometres and comment
        // are read now, so edits made while the prompt was open are included.
        workTime.setEndTime(end);
        workTime.setUserDefinedDepartureTime(userDefinedDeparture.getValueInMillis());
        workTime.setKilometers(DecimalUtil.getBigDecimalNoThrow(kmBox.getText()));
        workTime.setComment(comment.getText());
        // With an employee its guid string goes along with the work time.
        EndWorkTime endWorkTime = employee != null
                ? new EndWorkTime(workTime, employee.getGuid().toString())
                : new EndWorkTime(workTime);
        // The view closes only after the server has finished the work time, so the caller's
        // after-close listener reloads the current state.
        endWorkTime.asyncWithHandler(event -> closeView());
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("finishWorkTimeUC");
    }

}
