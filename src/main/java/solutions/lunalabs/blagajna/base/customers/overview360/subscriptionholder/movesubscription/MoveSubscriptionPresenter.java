/*
 * Shows a dialog for moving a subscription to new start and finish dates, optionally with a new
 * visit count and weekly visit limit. setSubscription loads the subscription asynchronously and
 * fills the form from it. yesClicked rejects a finish date earlier than the start date. It then
 * builds a SubscriptionMoveSimpleDto, sends it with MoveSubscription and closes the dialog once
 * the request completes.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.movesubscription;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSubscription;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.MoveSubscription;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveSimpleDto;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;
import solutions.lunalabs.hermes.utils.DateTimeUtil;

@Slf4j
public class MoveSubscriptionPresenter extends CloseablePresenter {

	public StackPane container;
	public JFXButton yesBttn;


	@FXML
	private HorizontalDateDtoInput newStart;

	@FXML
	private HorizontalDateDtoInput newFinish;

	@FXML
	private HorizontalTextDtoInput newVisitCount;

	@FXML
	private HorizontalTextDtoInput weeklyVisitLimit;

	@FXML
	private HorizontalTextDtoInput comment;

	private String subscriptionId;
	/**
	 * Null until the asynchronous load in setSubscription finishes; yesClicked checks it before
	 * doing anything.
	 */
	private SubscriptionDto subscription;

	/**
	 * Loads the subscription asynchronously and fills the form from it; until the handler runs,
	 * subscription stays null and yesClicked does nothing.
	 */
	public void setSubscription(String subscriptionId) {
		this.subscriptionId = subscriptionId;
		GetSubscription get = new GetSubscription(subscriptionId);
		get.asyncWithHandler(event -> {
			subscription = get.getValue().getSubscription();

			newStart.setValue(subscription.getStart());
			newFinish.setValue(subscription.getFinish());
			// A null initial count or weekly limit leaves the field empty, and yesClicked then
			// leaves that value out of the request.
			newVisitCount.setText(subscription.getInitialCount() != null ? subscription.getInitialCount() + "" : "");
			weeklyVisitLimit.setText(subscription.getLimitVisitsPerWeek() != null ? subscription.getLimitVisitsPerWeek() + "" : "");
		});
	}


	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		weeklyVisitLimit.setIconToolTip(Lbl.forKey("weeklyLimitDescription"));
		newVisitCount.setIconToolTip(Lbl.forKey("subscriptionVisitLimitDescription"));
		setFocus(yesBttn);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("confirmUC");
	}

	public void yesClicked(ActionEvent actionEvent) {
		if (subscriptionId != null && subscription != null) {
			// Equal start and finish values pass this check; only a finish strictly before the
			// start shows the red snackbar and aborts.
			if (newFinish.getValueInMillis() < newStart.getValueInMillis()) {
				Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeEndTime"));
				return;
			}
			SubscriptionMoveSimpleDto dto = new SubscriptionMoveSimpleDto();
			dto.setSubscriptionGuid(subscription.getGuid());
			dto.setComment(comment.getText());
			dto.setNewStart(newStart.getValueInMillis());
			long retrievedNewFinish = newFinish.getValueInMillis();
			// The chosen finish is moved to the end of its day via DateTimeUtil.getEndOfDay, so
			// the value sent differs from the one read. The trace log shows the old, read and sent
			// values side by side.
			long settingNewFinish = DateTimeUtil.getEndOfDay(retrievedNewFinish);
			if (log.isTraceEnabled()) {
				log.trace("oldDate: {}, retrieved: {}, setting: {}", subscription.getFinish(), retrievedNewFinish, settingNewFinish);
			}
			dto.setNewFinish(settingNewFinish);
			// validate() runs first, so an invalid entry leaves newCount unset rather than failing
			// the request. Blank text also leaves it unset.
			if (newVisitCount.validate() && newVisitCount.getText() != null && !newVisitCount.getText().isEmpty()) {
				dto.setNewCount(newVisitCount.getInteger());
			}

			// Same rule as the visit count: the weekly limit is sent only when the field validates
			// and is non-blank.
			if (weeklyVisitLimit.validate() && weeklyVisitLimit.getText() != null && !weeklyVisitLimit.getText().isEmpty()) {
				dto.setLimitVisitsPerWeek(weeklyVisitLimit.getInteger());
			}
			// The dialog stays open until the move request completes, then closes.
			new MoveSubscription(dto).asyncWithHandler(event -> {
				closeView(actionEvent);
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
