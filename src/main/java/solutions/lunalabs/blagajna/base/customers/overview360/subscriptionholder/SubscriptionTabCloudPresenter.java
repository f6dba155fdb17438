/*
 * Renders a subscription as a tab-like card whose single label lists the product, period,
 * remaining count and weekly visit limit. The card is coloured by activity and expiry, and shows
 * an unpaid warning icon when payment is past due. The right-click menu handler is made once in
 * initialize. setSubscription adds move and disable items to it when the subscription has not
 * finished and the group may edit subscriptions, and both dialogs fire the update handler with a
 * null event when they finish. A primary click on an active subscription starts a visit through
 * VisitHandler and re-renders the card from the subscription it returns.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.confirmationdeletesubscription.ConfirmationDeleteSubscriptionPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.movesubscription.MoveSubscriptionPresenter;
import solutions.lunalabs.blagajna.base.customers.visit.visit.VisitHandler;
import solutions.lunalabs.blagajna.infrastructure.common.SubscriptionEvent;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

public class SubscriptionTabCloudPresenter extends BasicPresenter {

    @FXML
    private Label tabLbl;
    @FXML
    private VBox contentContainer;
    @FXML
    private Label contentLbl;


    @FXML
    private VBox warningsContainer;

    /**
     * The subscription last rendered; holderClicked checks whether it is active and passes it to
     * the visit.
     */
    private SubscriptionSimpleDto subscription;

    private EventHandler<SubscriptionEvent> subscriptionUpdateEvent;

    private RightClickMenuHandler rcmh;
    private Pane parentContainer;

    public void initialize(URL location, ResourceBundle resources) {
        tabLbl.getStyleClass().clear();
        tabLbl.getStyleClass().add("cloudTab");
        // Because the menu is created here rather than in setSubscription, setShowDetailsEvent
        // works whatever the subscription's finish date is.
        rcmh = new RightClickMenuHandler(contentContainer);
    }

    public void setSubscription(SubscriptionSimpleDto subscription) {
        this.subscription = subscription;
        tabLbl.setText(SubscriptionDtoUtil.getSubscriptionType(this.subscription));

        // Each present part goes on its own line, with a newline added only when text already
        // exists. For example, no product name, a start date and a current count of 5 put the
        // period on the first line and the bought count on the second.
        StringBuilder stringBuilder = new StringBuilder();
        if(StringUtils.notEmpty(this.subscription.getProductName())) {
            stringBuilder.append(this.subscription.getProductName());
        }
        if(this.subscription.getStart() != null) {
            if(StringUtils.notEmpty(stringBuilder.toString())) {
                stringBuilder.append("\n");
            }
            stringBuilder.append(DateTimeUtil.formatDate(this.subscription.getStart())).append(" - ").append(DateTimeUtil.formatDate(this.subscription.getFinish()));
        }
        // The count line needs both a current count and an initial count above zero; a null weekly
        // limit likewise leaves its line out.
        if(this.subscription.getCurrentCount() != null && this.subscription.getInitialCount() > 0) {
            if(StringUtils.notEmpty(stringBuilder.toString())) {
                stringBuilder.append("\n");
            }
            stringBuilder.append(Lbl.forKey("timesBoughtUC")).append(": ").append(this.subscription.getCurrentCount());
        }
        if(this.subscription.getLimitVisitsPerWeek() != null) {
            if(StringUtils.notEmpty(stringBuilder.toString())) {
                stringBuilder.append("\n");
            }
            stringBuilder.append(Lbl.forKey("weeklyLimitUC")).append(": ").append(this.subscription.getLimitVisitsPerWeek());
        }

        this.contentLbl.setText(stringBuilder.toString());

        // Active subscriptions are green when the finish is at least four days away and yellow
        // otherwise, including when the finish is missing; only these two are marked clickable.
        // Inactive ones are blue when subscriptionNotExpired holds and plain otherwise. The
        // classes are cleared and set again on every call.
        if(SubscriptionDtoUtil.isSubscriptionActive(this.subscription)) {
            // 345600000 ms = four days
            if(this.subscription.getFinish() != null && this.subscription.getFinish() >= (System.currentTimeMillis() + 345600000L)) {
                contentContainer.getStyleClass().clear();
                contentContainer.getStyleClass().add("tabCloudGreen");
                contentContainer.getStyleClass().add("clickable");
            } else {
                contentContainer.getStyleClass().clear();
                contentContainer.getStyleClass().add("tabCloudYellow");
                contentContainer.getStyleClass().add("clickable");
            }
        } else {
            if(SubscriptionDtoUtil.subscriptionNotExpired(subscription)) {
                contentContainer.getStyleClass().clear();
                contentContainer.getStyleClass().add("tabCloudBlue");
            } else {
                contentContainer.getStyleClass().clear();
                contentContainer.getStyleClass().add("tabCloud");
            }
        }
        // Move and disable are offered only for open-ended subscriptions or those finishing in the
        // future, and only when the group setting allows editing.
        if(this.subscription.getFinish() == null || this.subscription.getFinish() > System.currentTimeMillis()) {
            GroupSettingsHelper groupHelper = new GroupSettingsHelper();
            if(groupHelper.getAvtEditSubscription()) {
                rcmh.addItem(Lbl.forKey("moveUC"), event -> {
                    MoveSubscriptionPresenter presenter = new MoveSubscriptionPresenter();
                    presenter.setSubscription(subscription.getGuid().toString());
                    // Registered as the move dialog's after-close listener; it passes null to the
                    // update handler, which must accept it.
                    presenter.setAfterCloseListener(aVoid -> {
                        if(subscriptionUpdateEvent != null) {
                            subscriptionUpdateEvent.handle(null);
                        }
                    });
                    if(parentContainer != null) {
                        presenter.attachToView(parentContainer);
                    } else {
                        presenter.attachToView(JFXBlagajna.getRootStackPane());
                    }
                });
                rcmh.addItem(Lbl.forKey("disableUC"), event -> {
                    ConfirmationDeleteSubscriptionPresenter presenter = new ConfirmationDeleteSubscriptionPresenter();
                    presenter.setContent(Lbl.forKey("askIfDeleteSubscription"));
                    presenter.setSubscription(subscription.getGuid().toString());
                    presenter.setOkClicked(s -> {
                        if(subscriptionUpdateEvent != null) {
                            subscriptionUpdateEvent.handle(null);
                        }
                    });
                    if(parentContainer != null) {
                        presenter.attachToView(parentContainer);
                    } else {
                        presenter.attachToView(JFXBlagajna.getRootStackPane());
                    }
                });
            }
        }

        if(BooleanUtils.isTrue(this.subscription.getTransactionPaymentIsPastDue())) {
            ImageView warning = new ImageView();
            warning.setFitHeight(20.0);
            warning.setFitWidth(45.0);
            warning.setImage(Components.unpaid);
            warningsContainer.getChildren().add(warning);
            if(this.subscription.getTransactionPaymentDue() != null) {
                Tooltip toolTip = new Tooltip(DateTimeUtil.formatMillisToLocalDate(this.subscription.getTransactionPaymentDue()));
                // The tooltip is installed on the whole warnings container, so hovering anywhere
                // in it shows the due date formatted as a local date.
                Tooltip.install(warningsContainer, toolTip);
            }
        }
    }

    public void holderClicked(MouseEvent mouseEvent) {
        if (mouseEvent != null && mouseEvent.getButton() == MouseButton.PRIMARY) {
            // Inactive subscriptions ignore the click, though it is still consumed below so it
            // does not reach parent nodes.
            if (SubscriptionDtoUtil.isSubscriptionActive(this.subscription)) {
                EventHandler<SubscriptionEvent> subscriptionEvent = s -> {
                    if (subscriptionUpdateEvent != null) {
                        subscriptionUpdateEvent.handle(s);
                    }
                    // The card is rebuilt from the subscription carried by the visit event after
                    // the update handler has been told.
                    setSubscription(s.getSubscription());
                };
                // The last two arguments are passed as null here, so the visit carries no RFID
                // log.
                VisitHandler.getInstance().weHaveNewVisit(this.subscription, subscriptionEvent, null, null);
            }
            mouseEvent.consume();
        }
    }

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    public void setSubscriptionUpdateEvent(EventHandler<SubscriptionEvent> subscriptionUpdateEvent) {
        this.subscriptionUpdateEvent = subscriptionUpdateEvent;
    }
    /**
     * Adds a details item to the menu made in initialize; a null handler leaves the menu
     * unchanged.
     */
    public void setShowDetailsEvent(EventHandler showDetailsEvent) {
        if(showDetailsEvent != null) {
            rcmh.addItem(Lbl.forKey("detailsUC"), showDetailsEvent);
        }
    }
}
