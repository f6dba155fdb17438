/*
 * Shows a subscription contract as a cloud-style tab. setSubscriptionContract puts the contract
 * type in the tab label and the product name and period in the content label. It then picks a
 * colour class for the content box from whether the contract is active, how near its finish is,
 * and whether it has expired. For a contract whose finish is absent or still ahead, and when the
 * group setting allows editing, it also adds move and disable entries to a right-click menu on the
 * content box. initialize must run first, because it creates that menu handler.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.subscriptioncontractholder;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptioncontractholder.movesubscriptionContract.MoveSubscriptionContractPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.subscriptionholder.confirmationdeletesubscription.ConfirmationDeleteSubscriptionPresenter;
import solutions.lunalabs.blagajna.infrastructure.common.SubscriptionContractEvent;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionContractDtoUtil;

public class SubscriptionContractTabCloudPresenter extends BasicPresenter {

    @FXML
    private Label tabLbl;

    @FXML
    private VBox contentContainer;

    @FXML
    private Label contentLbl;

    private SubscriptionContractDto subscriptionContract;

    // Events
    private EventHandler<SubscriptionContractEvent> subscriptionContractUpdateEvent;

    // Misc
    private RightClickMenuHandler rcmh;
    private Pane parentContainer;


    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Replaces any style classes set in FXML so the tab label carries only cloudTab.
        tabLbl.getStyleClass().clear();
        tabLbl.getStyleClass().add("cloudTab");

        // The menu is bound to the content box, so right-click entries apply there and not on the
        // tab label.
        rcmh = new RightClickMenuHandler(contentContainer);
    }

    public void setSubscriptionContract(SubscriptionContractDto subscriptionContract) {
        this.subscriptionContract = subscriptionContract;

        tabLbl.setText(SubscriptionContractDtoUtil.getSubscriptionType(this.subscriptionContract));
        // Builds the product name, then the period on its own line. The newline is added only when
        // a name came before, so a contract with only a period shows one line and one with neither
        // shows empty text.
        final StringBuilder stringBuilder = new StringBuilder();
        if (StringUtils.notEmpty(this.subscriptionContract.getProductName())) {
            stringBuilder.append(this.subscriptionContract.getProductName());
        }
        if (this.subscriptionContract.getStart() != null) {
            if (StringUtils.notEmpty(stringBuilder.toString())) {
                stringBuilder.append("\n");
            }
            stringBuilder.append(DateTimeUtil.formatDate(this.subscriptionContract.getStart())).append(" - ").append(DateTimeUtil.formatDate(this.subscriptionContract.getFinish()));
        }
        contentLbl.setText(stringBuilder.toString());

        // Active contracts are clickable and shaded by the time left; inactive ones never get the
        // clickable class. The threshold is 4 × 86,400,000 ms. A finish exactly at now plus that
        // amount still counts as green, while a null finish falls to yellow.
        if (SubscriptionContractDtoUtil.isSubscriptionContractActive(this.subscriptionContract)) {
            // Green only while more than four days remain
            if (this.subscriptionContract.getFinish() != null && this.subscriptionContract.getFinish() >= (System.currentTimeMillis() + 345600000L)) {
                // Each branch clears the classes first, so a repeated call never leaves an earlier
                // colour on the box.
                contentContainer.getStyleClass().clear();
                contentContainer.getStyleClass().add("tabCloudGreen");
                contentContainer.getStyleClass().add("clickable");
            } else {
                contentContainer.getStyleClass().clear();
                contentContainer.getStyleClass().add("tabCloudYellow");
                contentContainer.getStyleClass().add("clickable");
            }
        } else {
            // A contract that is not active but not expired is blue; any other inactive contract
            // gets the plain tabCloud class.
            if (SubscriptionContractDtoUtil.subscriptionContractNotExpired(this.subscriptionContract)) {
                contentContainer.getStyleClass().clear();
                contentContainer.getStyleClass().add("tabCloudBlue");
            } else {
                contentContainer.getStyleClass().clear();
                contentContainer.getStyleClass().add("tabCloud");
            }
        }

        // Menu entries require a missing or future finish plus the edit-contracts group setting.
        // The helper is built anew on each call.
        if (this.subscriptionContract.getFinish() == null || this.subscriptionContract.getFinish() > System.currentTimeMillis()) {
            GroupSettingsHelper groupHelper = new GroupSettingsHelper();
            if (groupHelper.getAvtEditSubscriptionContracts()) {
                rcmh.addItem(Lbl.forKey("moveUC"), actionEvent -> {
                    MoveSubscriptionContractPresenter presenter = new MoveSubscriptionContractPresenter();
                    presenter.setSubscriptionContract(subscriptionContract.getGuid().toString());
                    // The listener given here sends null to the update handler as a reload
                    // request.
                    presenter.setAfterCloseListener(event -> {
                        if(subscriptionContractUpdateEvent != null) {
                            subscriptionContractUpdateEvent.handle(null);
                        }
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
                    // The reload is requested only on the confirmation's OK.
                    presenter.setOkClicked(event -> {
                        if(subscriptionContractUpdateEvent != null) {
                            subscriptionContractUpdateEvent.handle(null);
                        }
                    });
                    // Falls back to the application's root stack pane when no parent container was
                    // given.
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
     * Read when a menu item is clicked, so it may be set after setSubscriptionContract.
     */
    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    /**
     * This presenter only ever passes null to the stored handler, as a reload request, never an
     * event carrying a contract.
     */
    public void setSubscriptionUpdateEvent(EventHandler<SubscriptionContractEvent> subscriptionContractUpdateEvent) {
        this.subscriptionContractUpdateEvent = subscriptionContractUpdateEvent;
    }

    /**
     * A null handler adds no details entry. rcmh must already exist, so this must be called after
     * initialize.
     */
    public void setShowDetailsEvent(EventHandler showDetailsEvent) {
        if (showDetailsEvent != null) {
            rcmh.addItem(Lbl.forKey("detailsUC"), showDetailsEvent);
        }
    }

}
