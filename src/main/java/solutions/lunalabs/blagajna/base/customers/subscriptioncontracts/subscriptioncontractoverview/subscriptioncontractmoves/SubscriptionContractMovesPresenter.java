/*
 * Shows the moves of a subscription contract handed in by the caller. It displays the contract's
 * type, customer name and creation date, and adds one SubscriptionContractMoveInfo box per move to
 * a horizontal container. The customer field is styled as clickable; releasing the mouse on it
 * without dragging opens the customer overview as a popup over this view's stack pane.
 * setSubscriptionContract fills the fields at once, so the FXML fields must already be injected
 * when it is called.
 */
package solutions.lunalabs.blagajna.base.customers.subscriptioncontracts.subscriptioncontractoverview.subscriptioncontractmoves;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.customers.subscriptioncontracts.subscriptioncontractoverview.subscriptioncontractmoves.subscriptioncontractmoveinfo.SubscriptionContractMoveInfo;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SubscriptionContractMovesPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextDtoInput type;

    @FXML
    private HorizontalTextDtoInput customer;

    @FXML
    private HorizontalTextDtoInput createdAt;

    @FXML
    private HBox movesContainer;

    @FXML
    private JFXButton close;

    /**
     * Contract being shown; it stays null until setSubscriptionContract is called, and the click
     * handler checks for that.
     */
    private SubscriptionContractDto subscriptionContract;


    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return null;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The "clickable" style class marks the customer name as a link to the customer overview
        // opened below.
        customer.getTextField().getStyleClass().add("clickable");

        customer.getTextField().setOnMouseReleased(event -> {
            if (!event.isStillSincePress()) {
                //This is a drag action, dont execute anything on click.
                return;
            }

            // With no contract or no customer guid, the release does nothing.
            if (subscriptionContract != null && subscriptionContract.getCustomerGuid() != null) {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(subscriptionContract.getCustomerGuid(), container);
                selector.setPopUp();
                selector.openView();
                return;
            }
        });

        setFocus(type);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("subscriptionContractMovementsUC");
    }

    /**
     * Stores the contract and renders it at once; no fetch is made here.
     */
    public void setSubscriptionContract(SubscriptionContractDto subscriptionContract) {
        this.subscriptionContract = subscriptionContract;
        setupFields();
    }

    private void setupFields() {
        if (subscriptionContract != null) {
            type.setText(StringUtils.getTextForUI(subscriptionContract.getSubscriptionType()));
            customer.setText(StringUtils.getTextForUI(subscriptionContract.getCustomerName()));
            // The creation time is converted to epoch milliseconds for formatting and is
            // dereferenced directly, so the contract must carry one.
            createdAt.setText(DateTimeUtil.formatDate(subscriptionContract.getCreatedAt().toInstant().toEpochMilli()));

            // Each move gets its own info box, appended in list order; with no moves the container
            // is emptied.
            if (subscriptionContract.getMoves() != null && !subscriptionContract.getMoves().isEmpty()) {
                subscriptionContract.getMoves().forEach(sm -> {
                    SubscriptionContractMoveInfo mi = new SubscriptionContractMoveInfo();
                    mi.setMove(sm);
                    movesContainer.getChildren().add(mi);
                });
            } else {
                movesContainer.getChildren().clear();
            }
        }
    }

}
