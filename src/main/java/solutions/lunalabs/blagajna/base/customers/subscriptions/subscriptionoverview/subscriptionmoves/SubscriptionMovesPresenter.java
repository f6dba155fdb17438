/*
 * Shows a subscription's header fields and a horizontal row of move cards in a popup. The caller
 * passes an already loaded subscription through setSubscription, which fills the fields at once
 * and adds one SubscriptionMoveInfo card per move. The customer field works as a link that opens
 * that customer's overview as a popup over this view's container.
 */
package solutions.lunalabs.blagajna.base.customers.subscriptions.subscriptionoverview.subscriptionmoves;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.customers.subscriptions.subscriptionoverview.subscriptionmoves.subscriptionmoveinfo.SubscriptionMoveInfo;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SubscriptionMovesPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextDtoInput type;
    @FXML
    private HorizontalTextDtoInput customer;
    @FXML
    private HorizontalTextDtoInput createdAt;
    @FXML
    private HorizontalTextDtoInput creator;
    @FXML
    private HBox movesContainer;
    @FXML
    private JFXButton close;

    /**
     * Null until setSubscription is called; the customer link does nothing while it, its customer
     * or the customer's guid is null.
     */
    private SubscriptionDto subscription;

    @Override
    public void editClicked(ActionEvent actionEvent) {
        //not needed
    }

    @Override
    public Pane getContainer() {
        return null;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        customer.getTextField().getStyleClass().add("clickable");

        customer.getTextField().setOnMouseReleased(event -> {
            // A release after the mouse has moved, such as a drag, is ignored so that only a plain
            // click opens the customer.
            if (!event.isStillSincePress()) {
                return;
            }
            if (subscription != null && subscription.getCustomer() != null && subscription.getCustomer().getGuid() != null) {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(subscription.getCustomer().getGuid(), container);
                selector.setPopUp();
                selector.openView();
            }
        });

        setFocus(type);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("subscriptionUC");
    }

    /**
     * Fills the view immediately, so it has to be called after the FXML fields are injected.
     */
    public void setSubscription(SubscriptionDto subscription) {
        this.subscription = subscription;

        setupFields();
    }

    private void setupFields(){
        if (subscription != null) {
            type.setText(subscription.getType() != null ? subscription.getType() : "");

            customer.setText(StringUtils.getPersonName(subscription.getCustomer()));

            // createdAt is read without a null check and converted to epoch milliseconds for the
            // date formatter.
            createdAt.setText(DateTimeUtil.formatDate(subscription.getCreatedAt().toInstant().toEpochMilli()));

            creator.setText(subscription.getCreatorName());

            if (subscription.getMoves() != null && !subscription.getMoves().isEmpty()) {
                // Cards are appended to whatever the row already holds; the row is only cleared
                // when the subscription has no moves.
                subscription.getMoves().forEach(sm -> {
                    SubscriptionMoveInfo mi = new SubscriptionMoveInfo();
                    mi.setMove(sm);

                    movesContainer.getChildren().add(mi);
                });
            } else {
                movesContainer.getChildren().clear();
            }
        }
    }
}
