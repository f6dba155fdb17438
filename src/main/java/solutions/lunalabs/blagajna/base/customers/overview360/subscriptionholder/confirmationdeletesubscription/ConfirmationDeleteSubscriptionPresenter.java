/*
 * Shows a confirmation dialog that disables either a single subscription or a subscription
 * contract, depending on which id the caller set. On confirm, it reads the send-mail checkbox and
 * starts the matching asynchronous disable request. When that request completes, it closes the
 * dialog and then calls the caller's okClicked handler.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.confirmationdeletesubscription;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DisableSubscription;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DisableSubscriptionContract;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;

public class ConfirmationDeleteSubscriptionPresenter extends CloseablePresenter {

	public StackPane container;
	public JFXButton yesBttn;


	private String subscriptionId;
	
	private String subscriptionContractId;

	@FXML
	private Label txt;
	@FXML
	private Label title;

	@FXML
	private HorizontalCheckboxDtoInput sendMail;

	/**
	 * The subscription id wins over the contract id in yesClicked, so if both are set only the
	 * subscription is disabled.
	 */
	public void setSubscription(String subscriptionId) {
		this.subscriptionId = subscriptionId;
	}

	public void setSubscriptionContract(String subscriptionContractId) {
		this.subscriptionContractId = subscriptionContractId;
	}

	public void setOkClicked(EventHandler okClicked) {
		this.okClicked = okClicked;
	}

	/**
	 * Holds the send-mail checkbox state captured at the moment yes is clicked; it is passed to
	 * whichever disable request runs.
	 */
	private Boolean notify;

	private EventHandler okClicked;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		// Puts keyboard focus on the confirm button so pressing Enter confirms.
		setFocus(yesBttn);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("confirmUC");
	}

	public void setContent(String text) {
		txt.setText(text);
	}

	public void yesClicked(ActionEvent actionEvent) {
		notify = sendMail.isSelected();
		// If neither id has been set, clicking yes does nothing and the dialog stays open.
		if (subscriptionId != null) {
			new DisableSubscription(subscriptionId, notify).asyncWithHandler(event -> {
				closeView(actionEvent);
				// okClicked is called without a null check, so setOkClicked must be called before
				// the user can confirm; it runs only after the request finishes and the view is
				// closed.
				okClicked.handle(actionEvent);
			});
		} else if (subscriptionContractId != null) {
			new DisableSubscriptionContract(subscriptionContractId, notify).asyncWithHandler(event -> {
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
