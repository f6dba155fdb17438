/*
 * Fills one subscription card with its type, product, remaining count and validity period, and
 * drops the count and period rows when they do not apply. It colours the card by whether the
 * subscription is active and how close its finish is. setSubscription also builds a right-click
 * menu with a disable action when the subscription has not finished and the group may edit
 * subscriptions. A primary click either starts a new visit through VisitHandler and re-renders the
 * card with the returned subscription, or, in predefined mode, hands the current subscription
 * straight to the update handler. setSubscription must run before setShowDetailsEvent or
 * removeMenuItems, because it creates the menu handler they use.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.confirmationdeletesubscription.ConfirmationDeleteSubscriptionPresenter;
import solutions.lunalabs.blagajna.base.customers.visit.visit.VisitHandler;
import solutions.lunalabs.blagajna.infrastructure.common.SubscriptionEvent;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

@Slf4j
public class SubscriptionHolderPresenter extends BasicPresenter {


    @FXML
    private VBox fieldsContainer;
    @FXML
    private HBox periodHolder;
    @FXML
    private HBox countHolder;

    @FXML
    @Getter
    private Label type;
    @FXML
    @Getter
    private Label product;
    @FXML
    @Getter
    private Label period;
    @FXML
    @Getter
    private Label count;

    /**
     * The subscription last rendered; holderClicked reads it to decide whether a click counts and
     * passes it to the visit.
     */
    private SubscriptionSimpleDto subscription;

    private EventHandler<SubscriptionEvent> subscriptionUpdateEvent;

    private RightClickMenuHandler rcmh;
    private Pane parentContainer;

    private boolean predefinedVisits = false;
    /**
     * Each flag is set only by its enabling method and never cleared; in holderClicked,
     * predefinedVisits wins over handleVisits.
     */
    private boolean handleVisits = false;

    private RfidLogDto rfidLog;

    public void initialize(URL location, ResourceBundle resources) {
        setFocus(fieldsContainer);
    }

    public void setSubscription(SubscriptionSimpleDto subscription) {
        this.subscription = subscription;
        type.setText(SubscriptionDtoUtil.getSubscriptionType(this.subscription));
        if(StringUtils.notEmpty(subscription.getProductName())) {
            product.setText(subscription.getProductName());
        }
        // The count row stays only when a current count exists and the initial count is above
        // zero. For example, an initial count of 0 removes the row even if a current count is
        // present.
        if(this.subscription.getCurrentCount() != null && this.subscription.getInitialCount() > 0) {
            count.setText(this.subscription.getCurrentCount() + "");
        } else {
            this.fieldsContainer.getChildren().remove(this.countHolder);
        }
        if(this.subscription.getStart() != null) {
            period.setText(DateTimeUtil.formatDate(this.subscription.getStart()) + " - " + DateTimeUtil.formatDate(this.subscription.getFinish()));
        } else {
            this.fieldsContainer.getChildren().remove(this.periodHolder);
        }
        // An active subscription with no finish date fails the null check below and gets the
        // near-finish style. A finish three days away is near finish, and one exactly four days
        // away is good. Inactive subscriptions get the bad style without the clickable class.
        if(SubscriptionDtoUtil.isSubscriptionActive(this.subscription)) {
            // 345600000 ms = four days
            if(this.subscription.getFinish() != null && this.subscription.getFinish() >= (System.currentTimeMillis() + 345600000L)) {
                // Style classes are replaced only when the wanted class is missing, so rendering
                // the same state twice changes nothing. Clearing also drops any other classes the
                // container had.
                if(!fieldsContainer.getStyleClass().contains("subscriptionContainerGood")) {
                    fieldsContainer.getStyleClass().clear();
                    fieldsContainer.getStyleClass().add("subscriptionContainerGood");
                    fieldsContainer.getStyleClass().add("clickable");
                }
            } else {
                if(!fieldsContainer.getStyleClass().contains("subscriptionContainerNearFinish")) {
                    fieldsContainer.getStyleClass().clear();
                    fieldsContainer.getStyleClass().add("subscriptionContainerNearFinish");
                    fieldsContainer.getStyleClass().add("clickable");
                }
            }
        } else {
            if (!fieldsContainer.getStyleClass().contains("subscriptionContainerBad")) {
                fieldsContainer.getStyleClass().clear();
                fieldsContainer.getStyleClass().add("subscriptionContainerBad");
            }
        }
        // The menu handler, and with it the disable item, exists only for open-ended subscriptions
        // or those whose finish is still in the future.
        if(this.subscription.getFinish() == null || this.subscription.getFinish() > System.currentTimeMillis()) {
            rcmh = new RightClickMenuHandler(fieldsContainer);
            GroupSettingsHelper groupHelper = new GroupSettingsHelper();
            if(groupHelper.getAvtEditSubscription()) {
                rcmh.addItem(Lbl.forKey("disableUC"), event -> {
                    ConfirmationDeleteSubscriptionPresenter presenter = new ConfirmationDeleteSubscriptionPresenter();
                    presenter.setContent(Lbl.forKey("askIfDeleteSubscription"));
                    presenter.setSubscription(subscription.getGuid().toString());
                    // Confirming the disable fires the update handler with a null event, so that
                    // handler must cope with null.
                    presenter.setOkClicked(s -> {
                        if(subscriptionUpdateEvent != null) {
                            subscriptionUpdateEvent.handle(null);
                        }
                    });
                    // The dialog is placed over the given parent container and falls back to the
                    // application's root stack pane.
                    if(parentContainer != null) {
                        presenter.attachToView(parentContainer);
                    } else {
                        presenter.attachToView(JFXBlagajna.getRootStackPane());
                    }
                });
            }
        }
    }

    public void holderClicked(MouseEvent mouseEvent) {
        if(mouseEvent != null && mouseEvent.getButton() == MouseButton.PRIMARY) {
            // In predefined mode any subscription is accepted; otherwise visit handling must be
            // enabled and the subscription must be active.
            if((this.handleVisits && SubscriptionDtoUtil.isSubscriptionActive(this.subscription)) || predefinedVisits) {
                if(!this.predefinedVisits) {
                    EventHandler<SubscriptionEvent> subscriptionEvent = s -> {
                        if (subscriptionUpdateEvent != null) {
                            subscriptionUpdateEvent.handle(s);
                        }
                        // After the visit, the card is rebuilt from the subscription carried by
                        // the event, so its counts and styles reflect the visit.
                        setSubscription(s.getSubscription());
                    };
                    if(rfidLog != null) {
                        rfidLog.setLogCancelEvent(false);
                    }

                    VisitHandler.getInstance().weHaveNewVisit(this.subscription, subscriptionEvent, null, rfidLog);
                } else {
                    SubscriptionEvent event = new SubscriptionEvent();
                    event.setSubscription(this.subscription);
                    // This path calls the update handler without a null check, so predefined mode
                    // needs setSubscriptionUpdateEvent to have been called first.
                    this.subscriptionUpdateEvent.handle(event);
                }
            }
            // Any primary click is consumed, even one that triggers nothing, so parent nodes do
            // not receive it.
            mouseEvent.consume();
        }
    }

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    public void setSubscriptionUpdateEvent(EventHandler<SubscriptionEvent> subscriptionUpdateEvent) {
        this.subscriptionUpdateEvent = subscriptionUpdateEvent;
    }
    public void setShowDetailsEvent(EventHandler showDetailsEvent) {
        if(showDetailsEvent != null) {
            rcmh.addItem(Lbl.forKey("detailsUC"), showDetailsEvent);
        }
    }

    public void removeMenuItems() {
        rcmh.clearMenuItems();
    }

    public void setPredefinedVisits() {
        this.predefinedVisits = true;
    }

    public void enableHandlingVisits() {
        this.handleVisits = true;
    }

    public void setRfidLog(RfidLogDto rfidLog) {
        this.rfidLog = rfidLog;
    }
}
