/*
 * Shows a read-only summary of one customer and the customer's active subscriptions. setCustomer
 * stores the id and starts an asynchronous fetch. The fetch's completion handler copies the
 * returned customer into the label fields and rebuilds the row of subscription cards. The
 * customer, guid and subscription list are shared between that handler and the two update methods.
 * setCustomer must follow initializePresenter, because refresh writes into the list created there.
 */
package solutions.lunalabs.blagajna.base.customers.basicoverview360;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.SubscriptionHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetBasicCustomer360;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.jfxcalendar.views.SmoothScroll;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.transport.customer.Customer360DtoResponse;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

public class BasicOverview360Presenter extends LPresenter {

	@FXML
	private JFXButton closeBtn;
	@FXML
	private ScrollPane mainScroll;
	@FXML
	private VBox mainVbox;
	@FXML
	private StackPane container;
	@FXML
	private StackPane parentContainer;
	@FXML
	private LabelDisplay seqNo;
	@FXML
	private LabelDisplay ime;
	@FXML
	private LabelDisplay naslov;
	@FXML
	private LabelDisplay davcnaSt;
	@FXML
	private LabelDisplay gender;
	@FXML
	private LabelDisplay stKartice;
	@FXML
	private LabelDisplay membership;
	@FXML
	private LabelDisplay tel;
	@FXML
	private LabelDisplay mail;
	@FXML
	private LabelDisplay kon1;
	@FXML
	private LabelDisplay kon2;
	@FXML
	private LabelDisplay notificationEmail;
	@FXML
	private LabelDisplay notificationSms;
	@FXML
	private LabelDisplay sprejetGdpr;
	@FXML
	private LabelDisplay datRojstva;
	@FXML
	private HBox activeSubscriptionsContainer;

	private CustomerDto customer;
	private UUID guid;
	private List<SubscriptionSimpleDto> subscriptions;

	@Override
	public void initializePresenter(URL location, ResourceBundle resources) {
		// The list is created once here; refresh clears and refills this same instance rather than
		// replacing it.
		subscriptions = FXCollections.observableArrayList();
		new SmoothScroll(mainScroll, mainVbox);
		setFocus(closeBtn);
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("memberUC");
	}

	/**
	 * Each call triggers a new fetch, so calling it again with another id reloads the whole view.
	 */
	public void setCustomer(UUID guid) {
		this.guid = guid;
		refresh();
	}

	private void refresh() {
		// guid must be set before this runs, or guid.toString() throws.
		GetBasicCustomer360 get = new GetBasicCustomer360(guid.toString());
		  get.asyncWithHandler((event -> {
			  Customer360DtoResponse value = (get.getValue());
			  customer = value.getCustomer();
			  // Clearing before addAll keeps a repeated refresh from piling old subscriptions on
			  // top of new ones.
			  subscriptions.clear();
			  subscriptions.addAll(value.getSubscriptions());
			  // customer is assigned above before updateFields reads it, and the cards are rebuilt
			  // only after the list is refilled.
			  updateFields();
			  updateSubscriptions();
		  }));
	}

	private void updateSubscriptions() {
		// Removing the old cards first makes every call a full rebuild, never an append.
		activeSubscriptionsContainer.getChildren().clear();
		if (subscriptions != null) {
			// Newest first: by finish date, otherwise by start date
			subscriptions.sort((o1, o2) -> {
				// When both have a finish date, the later one sorts first, so finishes 200 and 100
				// give 200 then 100; if either finish is null, start dates decide, and if a start
				// is also missing the pair counts as equal.
				if (o1.getFinish() != null && o2.getFinish() != null) {
					return o2.getFinish().compareTo(o1.getFinish());
				}
				if (o1.getStart() != null && o2.getStart() != null)
					return o2.getStart().compareTo(o1.getStart());
				return 0;
			});
			for (SubscriptionSimpleDto m : subscriptions) {
				// A null finish means open-ended and is kept, while null valid or wasBought flags
				// also pass these filters.
				if (m.getFinish() != null && m.getFinish() <= System.currentTimeMillis()) continue;
				if (m.getValid() != null && !m.getValid()) continue;
				if (m.getWasBought() != null && !m.getWasBought()) continue;
				SubscriptionHolderPresenter presenter = new SubscriptionHolderPresenter();
				presenter.setSubscription(m);
				presenter.enableHandlingVisits();
				presenter.removeMenuItems();
				// A presenter is built for every subscription that passes the filters, but only
				// one judged active here is attached to the container.
				if (SubscriptionDtoUtil.isSubscriptionActive(m)) {
					presenter.attachToView(activeSubscriptionsContainer, false);
				}
			}
		}
	}

	public void setPopUp() {
		parentContainer.getStyleClass().add("popup");
		parentContainer.getStyleClass().add("bcclr");
		// Opacity is set to zero first so the fade-in starts from invisible instead of flashing at
		// full opacity.
		parentContainer.setOpacity(0);
		Animations.fadeIn(parentContainer.opacityProperty());
		container.setMaxWidth(1500);
		container.getStyleClass().add("whiteBackground");
		container.getStyleClass().add("blackborder");
		container.setMaxHeight(800);
	}

	private void updateFields() {
		// A null sequence number shows as an empty label instead of the text "null" that string
		// concatenation would produce.
		seqNo.setText(customer.getSequenceNo() != null ? customer.getSequenceNo() + "" : "");
		ime.setText(StringUtils.getPersonName(customer));
		naslov.setText(StringUtils.getAddress(customer));
		davcnaSt.setText(customer.getDavcna());
		gender.setText(StringConvert.fromGender(customer.getGender()));
		if (customer.getCurrentCard() != null) {
			stKartice.setText(customer.getCurrentCard().getCode());
		} else {
			// Without a current card the label is cleared, so a previous customer's card code is
			// not left showing.
			stKartice.setText(null);
		}
		membership.setText(customer.getCurrentMembershipText());
		tel.setText(customer.getTelefon());
		mail.setText(customer.getMail());
		kon1.setText(customer.getKontakt1());
		kon2.setText(customer.getKontakt2());
		// The fully qualified name is needed because the imported StringConvert is a different
		// class.
		notificationEmail.setText(solutions.lunalabs.blagajna.infrastructure.util.StringConvert.fromBoolean(customer.getNotificationEmail()));
		notificationSms.setText(solutions.lunalabs.blagajna.infrastructure.util.StringConvert.fromBoolean(customer.getNotificationSms()));
		sprejetGdpr.setText(DateTimeUtil.formatTimestamp(customer.getGdprAccepted()));
		datRojstva.setText(DateTimeUtil.formatDate(customer.getBirthDay()));
	}
}
