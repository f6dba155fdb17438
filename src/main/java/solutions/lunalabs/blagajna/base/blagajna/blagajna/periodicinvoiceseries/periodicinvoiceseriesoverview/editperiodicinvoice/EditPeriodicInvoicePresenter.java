/*
 * Lets the user replace the email recipient of a periodic invoice and choose whether later
 * invoices take the change. A caller passes the invoice to setPeriodicInvoice, which shows the
 * current recipient and relabels the button. Clicking the button validates the typed address and
 * writes it, with the checkbox value, into that same invoice object. The object is then sent
 * through UpdatePeriodicInvoice asynchronously. When the update finishes, the action listener, if
 * one is set, gets edited() and the view closes.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.periodicinvoiceseries.periodicinvoiceseriesoverview.editperiodicinvoice;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePeriodicInvoice;
import solutions.lunalabs.blagajna.util.MailUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.pos.PeriodicInvoiceDto;

public class EditPeriodicInvoicePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalLabelDisplay currentEmailAddress;
    @FXML
    private HorizontalTextInput newEmail;
    @FXML
    private HorizontalCheckboxDtoInput updateNextInvoices;
    @FXML
    private JFXButton edit;

    /**
     * Holds the reference handed to setPeriodicInvoice, not a copy, so attachValues changes the
     * caller's object. While it is null, editClicked does nothing.
     */
    private PeriodicInvoiceDto periodicInvoice;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(newEmail.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editPeriodicInvoiceUC");
    }

    /**
     * Must run before the user clicks the button, or attachValues finds no invoice and the click
     * is ignored.
     */
    public void setPeriodicInvoice(PeriodicInvoiceDto periodicInvoice) {
        this.periodicInvoice = periodicInvoice;
        updateFields();
    }

    private void updateFields() {
        if (periodicInvoice != null) {
            currentEmailAddress.setText(periodicInvoice.getEmailRecipient());
            edit.setText(Lbl.forKey("updateUC"));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Returns false and leaves the DTO untouched when no invoice is set or MailUtil.validate
     * rejects the text. Only the rejected address shows a red snackbar. Both fields are written
     * only after validation passes.
     */
    private Boolean attachValues() {
        if (periodicInvoice == null) {
            return false;
        }

        if (!MailUtil.validate(newEmail.getText(), true)) {
            Components.showSnackbarRed(Lbl.forKey("infoEmailInvalid"));
            return false;
        }

        periodicInvoice.setEmailRecipient(newEmail.getText());
        periodicInvoice.setUpdateNextInvoices(updateNextInvoices.getSelected());
        return true;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (attachValues()) {
            // The handler runs only after the asynchronous update completes, so the listener is
            // notified and the view closed only then, not when the button is pressed.
            new UpdatePeriodicInvoice(periodicInvoice)
                    .asyncWithHandler(event -> {
                        if (getActionListener() != null) {
                            getActionListener().edited();
                        }
                        closeView();
                    });
        }
    }
}
