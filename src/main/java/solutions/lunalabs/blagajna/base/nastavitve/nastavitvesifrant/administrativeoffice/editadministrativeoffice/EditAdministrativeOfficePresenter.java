/*
 * Edit form for an administrative office record, used both to create a new one and to change an
 * existing one. setAdministrativeOffice picks the mode. A non-null DTO fills the name, address and
 * active controls and labels the button for saving, while null leaves the form empty with active
 * ticked and labels the button for adding. When the button is pressed, attachValues copies the
 * controls back into the DTO, the action listener is told of the addition or edit, and the view
 * closes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.administrativeoffice.editadministrativeoffice;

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
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.model.project.AdministrativeOfficeDto;

public class EditAdministrativeOfficePresenter extends CloseablePresenter {

    @FXML
    private AddressInput address;
    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private JFXButton edit;

    /**
     * Record being edited. In edit mode the caller's own object is changed in place, so edited()
     * needs no argument.
     */
    private AdministrativeOfficeDto adminOffice;
    /**
     * True until a non-null record is set, and chooses between the added and edited callbacks in
     * editClicked.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;
        active.setInputWidth(200.0);
        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editAdministrativeOfficeUC");
    }

    private void updateFields() {
        if (adminOffice != null) {
            newEntry = false;
            name.setText(adminOffice.getName());
            address.setAddress(adminOffice);
            // A null active flag is shown as unticked.
            active.setSelected(adminOffice.getActive() != null ? adminOffice.getActive() : false);
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            active.setSelected(true);
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    /**
     * The FXML controls must already be injected, because updateFields writes to them straight
     * away.
     */
    public void setAdministrativeOffice(AdministrativeOfficeDto adminOffice) {
        this.adminOffice = adminOffice;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }


    private void attachValues() {
        if (adminOffice == null) {
            adminOffice = new AdministrativeOfficeDto();
        }
        adminOffice.setName(name.getText());
        adminOffice.setActive(active.getSelected());

        address.attachValues(adminOffice);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // In both branches the values are written before the listener fires, so the listener
        // always sees the finished DTO.
        if (newEntry) {
            adminOffice = new AdministrativeOfficeDto();
            attachValues();
            getActionListener().added(adminOffice);
            closeView(actionEvent);
        } else {
            attachValues();
            getActionListener().edited();
            closeView(actionEvent);
        }
    }

}
