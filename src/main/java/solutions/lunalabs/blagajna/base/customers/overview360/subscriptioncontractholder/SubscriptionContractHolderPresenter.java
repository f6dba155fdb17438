/*
 * Shows one subscription contract as a card. setSubscriptionContract fills the product, type and
 * period labels and colours the container for a future or current contract. For a contract that
 * has not yet finished, and when the group setting allows editing, it also adds move and disable
 * entries to a right-click menu. initialize must run first, because it builds the
 * RightClickMenuHandler on fieldsContainer that setSubscriptionContract and setShowDetailsEvent
 * add items to. The single update handler receives null after a move or disable and an event
 * carrying the contract on a primary click.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.subscriptioncontractholder;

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

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptioncontractholder.movesubscriptionContract.MoveSubscriptionContractPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.confirmationdeletesubscription.ConfirmationDeleteSubscriptionPresenter;
import solutions.lunalabs.blagajna.infrastructure.common.SubscriptionContractEvent;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SubscriptionContractHolderPresenter extends BasicPresenter {

    /**
     * Optional. The menu lambdas read it when an item is clicked, not when the items are added, so
     * it can be set at any time before then.
     */
    private Pane parentContainer;

    // Fields
    @FXML
    private VBox fieldsContainer;

    /**
     * Row holding the period label; it is removed from fieldsContainer when the contract has no
     * start date.
     */
    @FXML
    private HBox periodHolder;

    @FXML
    @Getter
    private Label type;

    @FXML
    @Getter
    private Label period;

    @FXML
    @Getter
    private Label nazivProdukta;

    /**
     * Kept so that the menu actions and holderClicked use the contract most recently set, reading
     * it at the moment they run.
     */
    private SubscriptionContractDto subscriptionContract;

    // Events
    private EventHandler<SubscriptionContractEvent> subscriptionContractUpdateEvent;

    // Misc
    private RightClickMenuHandler rcmh;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // fieldsContainer has been injected by FXML at this point; every later addItem call
        // depends on this handler existing.
        rcmh = new RightClickMenuHandler(fieldsContainer);
    }

    public void setSubscriptionContract(SubscriptionContractDto subscriptionContract) {
        this.subscriptionContract = subscriptionContract;

        // A blank product name leaves the label with whatever text it already had.
        if (StringUtils.notEmpty(this.subscriptionContract.getProductName())) {
            nazivProdukta.setText(this.subscriptionContract.getProductName());
        }
        type.setText(this.subscriptionContract.getSubscriptionType());
        // With a start date, the period reads as the formatted start, " - ", then the formatted
        // finish. Without one, the whole period row is taken out of the layout rather than shown
        // empty.
        if (this.subscriptionContract.getStart() != null) {
            period.setText(DateTimeUtil.formatDate(this.subscriptionContract.getStart()) + " - " + DateTimeUtil.formatDate(this.subscriptionContract.getFinish()));
        } else {
            fieldsContainer.getChildren().remove(periodHolder);
        }
        // A start later than the current clock marks the contract as future, so the good style
        // class is swapped for the future one. Every other case, including a missing start, gets
        // an inline green background instead.
        if (this.subscriptionContract.getStart() != null && this.subscriptionContract.getStart() > System.currentTimeMillis()) {
            fieldsContainer.getStyleClass().remove("subscriptionContainerGood");
            fieldsContainer.getStyleClass().add("subscriptionContainerFuture");
        } else {
            fieldsContainer.setStyle("-fx-background-color: rgba(0, 256, 0, 0.15);");
        }

        // Menu entries are added only for a contract with no finish or a finish still ahead, and
        // only when the group setting allows editing contracts. A new GroupSettingsHelper is read
        // on each call.
        if (this.subscriptionContract.getFinish() == null || this.subscriptionContract.getFinish() > System.currentTimeMillis()) {
            GroupSettingsHelper groupHelper = new GroupSettingsHelper();
            if (groupHelper.getAvtEditSubscriptionContracts()) {
                rcmh.addItem(Lbl.forKey("moveUC"), actionEvent -> {
                    MoveSubscriptionContractPresenter presenter = new MoveSubscriptionContractPresenter();
                    presenter.setSubscriptionContract(subscriptionContract.getGuid().toString());
                    // Only edited() triggers a refresh; added() is ignored.
                    presenter.setActionListener(new ActionListener() {
                        @Override
                        public void edited() {
                            // A null event tells the update handler to reload rather than open a
                            // contract.
                            if (subscriptionContractUpdateEvent != null) {
                                subscriptionContractUpdateEvent.handle(null);
                            }
                        }
                        @Override
                        public void added(Object element) {}
                    });
                    if (parentContainer != null) {
                        presenter.attachToView(parentContainer);
                    } else {
                        presenter.attachToView(JFXBlagajna.getRootStackPane());
                    }
                });

                rcmh.addItem(Lbl.forKey("disableUC"), actionEvent -> {
                    ConfirmationDeleteSubscriptionPresenter presenter = new ConfirmationDeleteSubscriptionPresenter();
                    presenter.setContent(Lbl.forKey("askIfDeleteSubscriptionContract"));
                    presenter.setSubscriptionContract(subscriptionContract.getGuid().toString());
                    // The refresh runs only when the confirmation's OK is clicked.
                    presenter.setOkClicked(event -> {
                        if(subscriptionContractUpdateEvent != null) {
                            subscriptionContractUpdateEvent.handle(null);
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

    }

    /**
     * Caps only the maximum size; the minimum and preferred sizes are left to the layout.
     */
    public void setFieldsContainerSize(double maxHeight, double maxWidth) {
        fieldsContainer.setMaxHeight(maxHeight);
        fieldsContainer.setMaxWidth(maxWidth);
    }

    /**
     * A null event and any button other than the primary one do nothing.
     */
    public void holderClicked(MouseEvent mouseEvent) {
        if (mouseEvent == null || mouseEvent.getButton() != MouseButton.PRIMARY) return;

        // Unlike the menu actions, this passes an event that carries the contract, which lets the
        // handler tell a click apart from a reload request.
        SubscriptionContractEvent event = new SubscriptionContractEvent();
        event.setSubscriptionContract(subscriptionContract);
        if (subscriptionContractUpdateEvent != null) {
            subscriptionContractUpdateEvent.handle(event);
        }

    }


    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    /**
     * Raw EventHandler, so a handler of any event type can be passed. A null handler adds no
     * details entry. This must be called after initialize has created rcmh.
     */
    public void setShowDetailsEvent(EventHandler showDetailsEvent) {
        if (showDetailsEvent != null) {
            rcmh.addItem(Lbl.forKey("detailsUC"), showDetailsEvent);
        }
    }

    /**
     * Clears every menu entry, including move, disable and details. setSubscriptionContract or
     * setShowDetailsEvent must be called again to restore them.
     */
    public void removeMenuItems() {
        rcmh.clearMenuItems();
    }

    public void setSubscriptionContractUpdateEvent(EventHandler<SubscriptionContractEvent> subContractUpdateEvent) {
        this.subscriptionContractUpdateEvent = subContractUpdateEvent;
    }
}
