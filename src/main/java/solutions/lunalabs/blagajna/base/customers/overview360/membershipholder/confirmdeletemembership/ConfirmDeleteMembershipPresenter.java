/*
 * Confirmation dialog for disabling a membership, optionally telling the customer by mail. Before
 * attaching it to a view, the caller sets the text, the membership and the OK handler. The yes
 * button then sends the disable request asynchronously; when the request completes, it closes the
 * dialog and passes the click event to the OK handler.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.membershipholder.confirmdeletemembership;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DisableMembership;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.model.customer.MembershipDto;

public class ConfirmDeleteMembershipPresenter extends CloseablePresenter {
    @FXML
    private StackPane container;
    @FXML
    private Label txt;
    @FXML
    private HorizontalCheckboxDtoInput sendMail;
    @FXML
    private JFXButton yesBttn;

    /**
     * Read from the send-mail checkbox at the moment yes is clicked and passed along with the
     * disable request.
     */
    private Boolean notify;
    private MembershipDto membership;

    private EventHandler okClicked;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(yesBttn);
    }

    public void setMembership(MembershipDto membership) {
        this.membership = membership;
    }

    public void setOkClicked(EventHandler okClicked) {
        this.okClicked = okClicked;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("confirmUC");
    }

    public void setContent(String text) {
        txt.setText(text);
    }

    /**
     * With no membership set, nothing is sent and the dialog stays open. The view is closed before
     * okClicked runs, so the owner refreshes after the dialog is gone.
     */
    public void yesClicked(ActionEvent actionEvent) {
        notify = sendMail.isSelected();
        if (membership != null) {
            new DisableMembership(membership.getGuid(), notify)
                    .asyncWithHandler(event -> {
                        closeView(actionEvent);
                        okClicked.handle(actionEvent);
                    });
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
