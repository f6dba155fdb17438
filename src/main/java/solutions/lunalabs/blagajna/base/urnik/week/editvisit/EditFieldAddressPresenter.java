/*
 * Popup for entering or editing a reservation's field address. setFieldAddress optionally loads an
 * existing DTO into the address input and relabels the button. editClicked validates the fields,
 * attaches the input's values to the held DTO (creating one if none was set), passes it to the
 * optional save listener and then closes the view.
 */
package solutions.lunalabs.blagajna.base.urnik.week.editvisit;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.Setter;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.model.scheduler.ReservationFieldAddressDto;

public class EditFieldAddressPresenter extends CloseablePresenter {

    @FXML private StackPane container;

    @FXML private AddressInput fieldAddressInput;

    @FXML private JFXButton edit;

    private ReservationFieldAddressDto fieldAddress;

    @Setter private ActionListener<ReservationFieldAddressDto> onSaveListener;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        setFocus(fieldAddressInput);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editUC") + " " + Lbl.forKey("eventExecutionLocationUC");
    }

    /**
     * The DTO is stored even when it is null. Only a non-null DTO fills the input and switches the
     * button to the save label, so a null keeps the button's initial text.
     */
    public void setFieldAddress(final ReservationFieldAddressDto field) {
        this.fieldAddress = field;

        if (field != null) {
            fieldAddressInput.setAddress(field);
            edit.setText(Lbl.forKey("saveUC"));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * A DTO is created only when none was set. The object given to the listener is therefore never
     * null, and when setFieldAddress received one it is that same instance.
     */
    private void attachValues() {
        if (fieldAddress == null) {
            fieldAddress = new ReservationFieldAddressDto();
        }

        fieldAddressInput.attachValues(fieldAddress);
    }

    /**
     * A failed validation returns before anything is attached, so the view stays open and the DTO
     * is unchanged. The listener runs before closeView.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (!validateFields(this)) {
            return;
        }

        attachValues();

        if (onSaveListener != null) {
            onSaveListener.added(fieldAddress);
        }

        closeView();
    }
}
