/*
 * Backs a form that creates a cashier or renames an existing one. setCashier with a DTO fills the
 * name field, labels the button for saving and leaves add mode; without one the form stays in add
 * mode. On a valid submit the typed name is written into the DTO, the listener hears added or
 * edited depending on newEntry, and the view closes.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.cashier.editcashier;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.pos.CashierDto;

public class EditCashierPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private JFXButton edit;
    @FXML
    private JFXButton close;

    /**
     * Cashier being edited. It is null until setCashier supplies one or attachValues creates one
     * on submit.
     */
    private CashierDto cashier;
    /**
     * True in add mode. It decides whether editClicked calls the listener's added or edited
     * callback.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // Defaults to add mode so a form opened without setCashier reports an addition; a later
        // setCashier call may switch it.
        newEntry = true;

        setFocus(name.getTextField());


    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editCashierUC");
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "d9cea51c-c47d-4ecd-9eea-998aed7c8887";
    }

    private void updateFields() {

        if (cashier != null) {
            newEntry = false;
            name.setText(cashier.getName());
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

        // While validation fails nothing is written or reported and the view stays open.
        if (validateFields(this)) {

            attachValues();

            if (getActionListener() != null) {
                if (newEntry)
                    getActionListener().added(cashier);
                else
                    getActionListener().edited();
            }

            closeView(actionEvent);
        }
    }


    /**
     * In add mode there is no DTO yet, so a fresh one is created here and that same object is what
     * added receives.
     */
    private void attachValues() {
        if (cashier == null) {
            cashier = new CashierDto();
        }

        cashier.setName(name.getText());
    }


    @Override
    public Pane getContainer() {
        return container;
    }

    public void setCashier(CashierDto cashier) {
        this.cashier = cashier;
        updateFields();
    }

}
