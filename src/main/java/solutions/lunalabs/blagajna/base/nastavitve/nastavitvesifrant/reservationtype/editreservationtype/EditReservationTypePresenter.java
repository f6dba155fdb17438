/*
 * Shows a form for one reservation type's name and active flag, used either to create a new type
 * or to change an existing one. Calling setReservationType with a DTO fills the form and switches
 * it to edit mode; with null it stays in add mode. On the button click the form values are copied
 * into a DTO and the action listener is told about the result before the view closes. In edit mode
 * the caller's own DTO object is changed in place, which is why edited() is called without an
 * argument.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.reservationtype.editreservationtype;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.scheduler.ReservationTypeDto;

public class EditReservationTypePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput name;

    @FXML
    private HorizontalCheckboxDtoInput cbActive;

    @FXML
    private JFXButton edit;

    private ReservationTypeDto reservationType;

    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Defaults to add mode; only a later setReservationType with a non-null DTO turns it off.
        newEntry = true;
        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("reservationTypeUC");
    }

    private void updateFields() {
        if (reservationType != null) {
            newEntry = false;
            name.setText(reservationType.getName());
            // A missing active value is shown as unchecked rather than passed to the checkbox as
            // null.
            cbActive.setSelected(reservationType.getActive() != null ? reservationType.getActive() : false);
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            // New reservation types start out active, and the button reads as an add action
            // instead of a save.
            cbActive.setSelected(true);
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setReservationType(ReservationTypeDto reservationType) {
        this.reservationType = reservationType;
        updateFields();
    }

    @Override
    public Pane getContainer() { return container; }

    private void attachValues() {
        // Guards the edit path; on the add path editClicked has already created a fresh DTO.
        if (reservationType == null) reservationType = new ReservationTypeDto();
        reservationType.setName(name.getText());
        reservationType.setActive(cbActive.isSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (newEntry) {
            // A new DTO is built here so the listener's added() gets an object that no caller
            // holds.
            reservationType = new ReservationTypeDto();
            attachValues();
            getActionListener().added(reservationType);
            closeView(actionEvent);
        } else {
            // Writes into the DTO given to setReservationType, so the listener sees the change
            // through that shared object.
            attachValues();
            getActionListener().edited();
            closeView(actionEvent);
        }
    }

}
