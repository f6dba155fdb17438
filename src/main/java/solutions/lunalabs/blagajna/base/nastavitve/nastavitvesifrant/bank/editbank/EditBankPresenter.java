/*
 * Edit form for a bank record, serving both for adding a new bank and for changing an existing
 * one. setBank picks the mode. A non-null DTO fills name, BIC, VAT ID, active flag and address and
 * labels the button for saving, while null leaves the fields empty with active ticked and labels
 * the button for adding. editClicked copies the controls into the DTO via attachValues, notifies
 * the action listener with added or edited, then closes the view.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.bank.editbank;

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
import solutions.lunalabs.hermes.model.employee.basic.BankDto;

public class EditBankPresenter extends CloseablePresenter {

    @FXML
    private AddressInput address;
    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalTextInput bic;
    @FXML
    private HorizontalTextInput vatId;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private JFXButton edit;

    private BankDto bank;
    /**
     * Starts true in initializePresenter and is cleared only when setBank receives a non-null
     * bank.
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
        return Lbl.forKey("editBankUC");
    }

    private void updateFields() {
        if (bank != null) {
            newEntry = false;
            name.setText(bank.getName());
            bic.setText(bank.getBic());
            vatId.setText(bank.getVatId());
            // A null active flag is shown as unticked.
            active.setSelected(bank.getActive() != null ? bank.getActive() : false);
            edit.setText(Lbl.forKey("saveUC"));
            address.setAddress(bank);
        } else {
            newEntry = true;
            active.setSelected(true);
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    /**
     * Must be called after the FXML controls are injected, since updateFields writes to them
     * straight away.
     */
    public void setBank(BankDto bank) {
        this.bank = bank;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }


    private void attachValues() {
        // Covers the case where no bank was set. The add path in editClicked already creates one
        // before calling this.
        if (bank == null) {
            bank = new BankDto();
        }
        bank.setName(name.getText());
        bank.setBic(bic.getText());
        bank.setVatId(vatId.getText());

        bank.setActive(active.getSelected());
        address.attachValues(bank);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (newEntry) {
            bank = new BankDto();
            attachValues();
            getActionListener().added(bank);
            closeView(actionEvent);
        } else {
            attachValues();
            // No argument is passed because the caller already holds the bank that attachValues
            // just changed in place.
            getActionListener().edited();
            closeView(actionEvent);
        }
    }
}
