/*
 * Starts a partial absence for the employee of a running work time. initializePresenter sets up
 * the type combo box and loads the types asynchronously, while setWorkTime stores the work time
 * and shows its employee. editClicked builds a PartialAbsenceDto from the chosen type, the current
 * time and the employee name. It sends that together with the work time guid, and only after the
 * server answers does it close and call the listener given through setEventListener.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes.startpartialabsence;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPartialAbsenceTypes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartPartialAbsence;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.employee.PartialAbsenceDto;
import solutions.lunalabs.hermes.model.employee.basic.PartialAbsenceTypeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;

/**
 * Popup that starts a partial absence of the chosen type, from now on, within the running work
 * time; the work time must be set before the edit action is used.
 */
public class StartPartialAbsencePresenter extends CloseablePresenter {

    @FXML private PopupContainer container;

    @FXML private LabelDisplay employeeLabel;
    @FXML private HorizontalComboboxDtoInput<PartialAbsenceTypeDto> partialAbsenceType;

    @FXML private JFXButton closeBttn;

    private EventListener eventListener;

    private WorkTimeSimpleDto workTime;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Each type is shown in the combo box by its name.
        partialAbsenceType.setObjectToRepresentedName(PartialAbsenceTypeDto::getName);
        partialAbsenceType.setMandatory(true);
        SearchPartialAbsenceTypes getTypes = new SearchPartialAbsenceTypes(null, null, true);
        // The types arrive asynchronously, so the combo box can still be empty when the popup
        // first appears.
        getTypes.asyncWithHandler(event -> {
            List<PartialAbsenceTypeDto> types = getTypes.getValue().getItems();
            // A null list leaves the combo box empty.
            if (types != null) {
                partialAbsenceType.replaceContent(types);
                // With a single type there is nothing to choose, so it is preselected.
                if (types.size() == 1) {
                    partialAbsenceType.setSelectedItem(0);
                }
            }
        });
        this.setFocus(partialAbsenceType.getComboBox());
    }

    public void setWorkTime(WorkTimeSimpleDto workTime) {
        // Stored for editClicked; a null work time makes the edit action a no-op and leaves the
        // employee label unset.
        this.workTime = workTime;
        if (workTime != null) {
            employeeLabel.setText(workTime.getEmployeeName());
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (workTime == null || !validateFields(this)) {
            return;
        }
        PartialAbsenceDto partialAbsence = new PartialAbsenceDto();
        // The selected type object is sent as is.
        partialAbsence.setPartialAbsenceType(partialAbsenceType.getSelectedObject());
        // The start is the client's clock at the moment of the click, not a value from the form.
        partialAbsence.setStart(System.currentTimeMillis());
        // The name is copied from the work time, not looked up again.
        partialAbsence.setEmployeeName(workTime.getEmployeeName());
        // Closing and notifying the listener happen only after the start request completes, so the
        // caller refreshes against the updated state.
        new StartPartialAbsence(partialAbsence, workTime.getGuid()).asyncWithHandler(event -> {
            closeView();
            if (eventListener != null) {
                eventListener.handle();
            }
        });
    }

    @Override
    public void setEventListener(EventListener eventListener) {
        // Optional; when none is set, the popup only closes after the start request.
        this.eventListener = eventListener;
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("startPartialAbsenceUC");
    }

}
