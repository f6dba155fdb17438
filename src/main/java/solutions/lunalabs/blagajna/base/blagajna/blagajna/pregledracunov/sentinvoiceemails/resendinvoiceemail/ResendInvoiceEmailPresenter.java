/*
 * Popup that sends a transaction's invoice again to an address the user enters, prefilled with the
 * last successful recipient. setData must be called before the confirm action, since that action
 * uses the transaction id it stores. A valid address starts an asynchronous resend. On completion
 * a snackbar is shown and the view closes, which fires any after-close listener the caller set.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.sentinvoiceemails.resendinvoiceemail;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ResendInvoiceEmail;
import solutions.lunalabs.blagajna.util.MailUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;

public class ResendInvoiceEmailPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalTextDtoInput emailAddressTf;

    private UUID transactionId;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(emailAddressTf.getTextField());
    }

    public void setData(UUID transactionId, String lastAddress) {
        this.transactionId = transactionId;
        emailAddressTf.setText(lastAddress);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // An invalid address only shows a red snackbar and leaves the dialog open for correction.
        if (MailUtil.validate(emailAddressTf.getText(), true)) {
            new ResendInvoiceEmail(transactionId.toString(), emailAddressTf.getText())
                    .asyncWithHandler(event -> {
                        Components.showSnackbar(Lbl.forKey("emailSent"));
                        // Closing happens only in the completion handler, so the dialog stays open
                        // while the request runs.
                        closeView();
                    });
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoEmailInvalid"));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() { return Lbl.forKey("resendUC"); }
}
