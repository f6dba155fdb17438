/*
 * Shows one running partial absence in a popup and lets the user end it. setPartialAbsence fills
 * the employee, absence type, start and elapsed-time labels, and must be called before
 * editClicked, which reads the stored absence's guid. editClicked sends a StopPartialAbsence
 * request asynchronously; when it completes, the popup closes and then the optional event listener
 * is told.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes.stoppartialabsence;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StopPartialAbsence;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.employee.PartialAbsenceDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class StopPartialAbsencePresenter extends CloseablePresenter {

    @FXML private PopupContainer container;

    @FXML private LabelDisplay employeeLabel;
    @FXML private LabelDisplay absenceLabel;
    @FXML private LabelDisplay startLabel;
    @FXML private LabelDisplay durationLabel;

    @FXML private JFXButton closeBttn;

    private EventListener eventListener;

    private PartialAbsenceDto partialAbsence;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Puts the initial focus on the close button rather than on the action.
        this.setFocus(closeBttn);
    }

    /**
     * Storing the absence also refreshes the labels at once, so calling this again with another
     * absence redraws the popup.
     */
    public void setPartialAbsence(PartialAbsenceDto partialAbsence) {
        this.partialAbsence = partialAbsence;
        updateFields();
    }

    private void updateFields() {
        // With a null absence the labels keep whatever text they already had.
        if (partialAbsence != null) {
            employeeLabel.setText(partialAbsence.getEmployeeName());
            absenceLabel.setText(partialAbsence.getPartialAbsenceType().getName());
            startLabel.setText(DateTimeUtil.formatTimestamp(partialAbsence.getStart()));

            // The duration is a snapshot taken when the labels are filled and is not updated while
            // the popup stays open; an absence started 90 minutes ago gives diff = 5,400,000 ms.
            long diff = System.currentTimeMillis() - partialAbsence.getStart();
            durationLabel.setText(StringUtils.getHoursAndMinutes(diff));
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The absence is identified to the request only by its guid as a string; the handler runs
        // after the asynchronous call returns.
        new StopPartialAbsence(partialAbsence.getGuid().toString()).asyncWithHandler(event -> {
            // The view is closed before the listener runs, so a listener that reloads data sees
            // the popup already gone.
            closeView();
            if (eventListener != null) {
                eventListener.handle();
            }
        });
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
        return Lbl.forKey("stopPartialAbsenceUC");
    }

}
