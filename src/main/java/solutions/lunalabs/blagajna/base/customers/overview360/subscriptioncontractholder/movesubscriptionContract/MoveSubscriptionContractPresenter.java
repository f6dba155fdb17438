/*
 * Shows a confirmation dialog for moving a subscription contract to new dates.
 * setSubscriptionContract fetches the contract asynchronously and prefills the start and finish
 * inputs from it. yesClicked then checks the dates and sends the new start, finish and comment as
 * a move request. When that request completes, it closes the view and tells the action listener
 * that an edit happened. Confirming does nothing until the contract has been set and its fetch has
 * finished.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.subscriptioncontractholder.movesubscriptionContract;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSubscriptionContract;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MoveSubscriptionContract;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractMoveSimpleDto;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoResponse;

@SuppressWarnings({"Duplicates"})
public class MoveSubscriptionContractPresenter extends CloseablePresenter {

    @FXML
    private HorizontalDateDtoInput newStart;
    @FXML
    private HorizontalDateDtoInput newFinish;
    @FXML
    private HorizontalTextDtoInput comment;
    public StackPane container;
    public JFXButton yesBttn;


    // Both are set by setSubscriptionContract: the id at once, the contract only when the fetch
    // handler runs, so for a while the id can be set while the contract is still null.
    private String subscriptionContractId;
    private SubscriptionContractDto subscriptionContract;

    public void setSubscriptionContract(String subscriptionContractId) {
        this.subscriptionContractId = subscriptionContractId;
        GetSubscriptionContract get = new GetSubscriptionContract(subscriptionContractId);
        get.asyncWithHandler(event -> {
            // Runs after the fetch completes. The stored contract later supplies the guid for the
            // move request, and its dates become the defaults the user edits.
            this.subscriptionContract = get.getValue().getSubscriptionContract();
            this.newStart.setValue(subscriptionContract.getStart());
            this.newFinish.setValue(subscriptionContract.getFinish());
        });
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(yesBttn);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("confirmUC");
    }
    public void yesClicked(ActionEvent actionEvent) {
        // Without a contract id, or before the contract has been fetched, the button does nothing,
        // with no message and no close.
        if(this.subscriptionContractId != null && this.subscriptionContract != null) {
            // validate newStart <= newFinish
            if(this.newFinish.getValueInMillis() < this.newStart.getValueInMillis()) {
                // Only a finish strictly earlier than the start is rejected, so equal dates are
                // accepted. On rejection the dialog stays open for correction.
                Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeEndTime"));
                return;
            }
            SubscriptionContractMoveSimpleDto dto = new SubscriptionContractMoveSimpleDto();
            // The guid comes from the fetched contract, not from the id string given to
            // setSubscriptionContract.
            dto.setSubscriptionContractGuid(subscriptionContract.getGuid());
            dto.setComment(comment.getText());
            dto.setNewStart(newStart.getValueInMillis());
            dto.setNewFinish(newFinish.getValueInMillis());
            new MoveSubscriptionContract(dto).asyncWithHandler(event -> {
                // The view closes before the optional listener is told, and only once the move
                // call's handler fires.
                closeView(actionEvent);
                if(getActionListener() != null) {
                    getActionListener().edited();
                }
            });
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return this.container;
    }
}
