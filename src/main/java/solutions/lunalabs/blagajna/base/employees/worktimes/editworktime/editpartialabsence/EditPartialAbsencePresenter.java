/*
 * A popup form that creates or edits one partial absence: its type, start and finish. The owner
 * calls setPartialAbsence, which fills the inputs and then loads the absence types asynchronously.
 * Once the types arrive, the entry whose guid matches the absence's current type is selected. On
 * confirm, the form is validated and a finish before the start is rejected. The inputs are then
 * written into the held dto, the view closes, the action listener gets added() for new entries
 * only, and the event listener is fired.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes.editworktime.editpartialabsence;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPartialAbsenceTypes;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.employee.basic.PartialAbsenceTypeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.PartialAbsenceSimpleDto;

public class EditPartialAbsencePresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private ViewTitle title;
    @FXML
    private HBox employeeContainer;
    @FXML
    private Label employeeLabel;
    @FXML
    private HorizontalComboboxDtoInput<PartialAbsenceTypeDto> partialAbsenceType;
    @FXML
    private HorizontalDateTimeDtoInput startTime;
    @FXML
    private HorizontalDateTimeDtoInput finishTime;


    private PartialAbsenceSimpleDto partialAbsence;
    private EventListener eventListener;

    /**
     * Selects the "add" title and date-only seeding of the inputs, and decides whether added() is
     * called on confirm.
     */
    private boolean newEntry = false;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(partialAbsenceType.getComboBox());
    }

    private void setupPartialAbsenceTypes() {
        // Combo items come back as plain objects, so the display-name mapper must cast each one to
        // PartialAbsenceTypeDto.
        partialAbsenceType.setObjectToRepresentedName(x -> ((PartialAbsenceTypeDto)x).getName());
        SearchPartialAbsenceTypes getTypes = new SearchPartialAbsenceTypes(null,null,true);
        // Items are added only inside this handler, so selecting the existing type has to wait
        // until the handler runs; the selection step still runs when the search returns no list.
        getTypes.asyncWithHandler(event -> {
            List<PartialAbsenceTypeDto> types = getTypes.getValue().getItems();
            if (types != null) {
                for (PartialAbsenceTypeDto type : types) {
                    partialAbsenceType.addElement(type, false);
                }
            }
            updatePartialAbsenceType();
        });
    }

    private void updatePartialAbsenceType() {
        // Matches by guid rather than by reference, and types without a guid never match; if
        // nothing matches, the combo's selection is left as it was.
        if (partialAbsence != null && partialAbsence.getPartialAbsenceType() != null) {
            partialAbsenceType.getItems().stream().filter(pv -> pv instanceof PartialAbsenceTypeDto
                    && ((PartialAbsenceTypeDto)pv).getGuid() != null
                    && ((PartialAbsenceTypeDto)pv).getGuid().equals(partialAbsence.getPartialAbsenceType().getGuid())).findFirst().ifPresent(pv -> {
                partialAbsenceType.setSelectedItem(pv);
            });
        }
    }


    public void setPartialAbsence(PartialAbsenceSimpleDto partialAbsence, boolean newEntry) {
        this.partialAbsence = partialAbsence;
        this.newEntry = newEntry;
        // updateFields also starts a new type search, so every call to this setter triggers
        // another asynchronous load.
        updateFields();
    }

    private void updateFields() {
        if (partialAbsence != null) {
            employeeLabel.setText(partialAbsence.getEmployeeName());
            // For a new entry, both date inputs are seeded from the start value, and the dto's
            // finish is not read.
            if (newEntry) {
                title.setLabel(Lbl.forKey("addPartialAbsenceUC"));
                startTime.setDateValue(partialAbsence.getStart());
                finishTime.setDateValue(partialAbsence.getStart());
            } else {
                // When editing, a missing start or finish leaves that input untouched instead of
                // clearing it.
                if (partialAbsence.getStart() != null) {
                    startTime.setValue(partialAbsence.getStart());
                }
                if (partialAbsence.getFinish() != null) {
                    finishTime.setValue(partialAbsence.getFinish());
                }
            }
        }

        // Runs even when no dto was given, so the type combo is filled in every case.
        setupPartialAbsenceTypes();
    }

    public void setForBulk() {
        // we don't need to specify employee for bulk
        container.getEditingFields().remove(employeeContainer);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Equal start and finish times pass this check and produce a duration of zero.
        if (validateFields(this)) {

            if (startTime.getValueInMillis() > finishTime.getValueInMillis()) {
                Components.showSnackbarRed(Lbl.forKey("infoEndDateBeforeStartDate"));
                return;
            }

            // Values are written before the view closes and the listeners fire, so the listeners
            // see the updated dto.
            attachValues();
            closeView();
            // An edited dto is changed in place and only the event listener is told; added() is
            // reserved for new entries.
            if (newEntry && getActionListener() != null) {
                getActionListener().added(partialAbsence);
            }
            if (eventListener != null) {
                eventListener.handle();
            }
        }
    }

    private void attachValues() {
        // Falls back to a fresh dto when the setter was never called with one.
        if (partialAbsence == null) {
            partialAbsence = new PartialAbsenceSimpleDto();
        }
        partialAbsence.setPartialAbsenceType(partialAbsenceType.getSelectedObject());
        partialAbsence.setStart(startTime.getValueInMillis());
        partialAbsence.setFinish(finishTime.getValueInMillis());
        // Duration is in milliseconds: a start of 9:00 and a finish of 10:30 give 5,400,000. It is
        // never negative, because editClicked rejects a finish before the start.
        partialAbsence.setDuration(finishTime.getValueInMillis() - startTime.getValueInMillis());
    }

    @Override
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editPartialAbsenceUC");
    }
}
