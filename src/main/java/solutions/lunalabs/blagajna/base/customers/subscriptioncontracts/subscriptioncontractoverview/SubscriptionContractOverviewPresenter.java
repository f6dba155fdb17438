/*
 * Shows one subscription contract, looked up by its guid. setSubscriptionContractGuid stores the
 * guid and starts an asynchronous fetch. The fetch handler replaces the stored contract and the
 * subscription list, fills the header fields and resets the table filter. The table reads the
 * subscriptions through a filtered and then sorted view of one observable list, so clearing and
 * refilling that list updates the table without replacing its items. Releasing the mouse on the
 * customer field without dragging opens that customer's overview as a popup, and the moves button,
 * shown only when the loaded contract has moves, opens the moves view for the current contract.
 */
package solutions.lunalabs.blagajna.base.customers.subscriptioncontracts.subscriptioncontractoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.customers.subscriptioncontracts.subscriptioncontractoverview.subscriptioncontractmoves.SubscriptionContractMovesPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSubscriptionContract;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;

public class SubscriptionContractOverviewPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalTextInput contractNumber;

    @FXML
    private HorizontalTextInput type;

    @FXML
    private HorizontalTextInput start;

    @FXML
    private HorizontalTextInput finish;

    @FXML
    private HorizontalTextInput customer;

    @FXML
    private HorizontalCheckboxDtoInput quickView;

    @FXML
    private TableView<SubscriptionSimpleDto> tableSubscriptions;

    @FXML
    private TableColumn<SubscriptionSimpleDto, Date> colSubStart;

    @FXML
    private TableColumn<SubscriptionSimpleDto, Date> colSubFinish;

    @FXML
    private JFXButton movesButton;

    /**
     * Backing list owned by this presenter; refresh clears and refills it, and the filtered and
     * sorted wrappers built in initializePresenter follow its changes.
     */
    private ObservableList<SubscriptionSimpleDto> subscriptions;

    /**
     * Filter layer between the backing list and the table; its predicate is set again after each
     * load.
     */
    private FilteredList<SubscriptionSimpleDto> subscriptionsFilteredData;

    /**
     * Guid read by refresh to build the fetch request.
     */
    private String subscriptionContractGuid;

    /**
     * Contract from the last completed fetch; it stays null until the first load finishes, and the
     * customer click handler and setupFields check for that.
     */
    private SubscriptionContractDto subscriptionContract;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // One callback instance serves as the cell factory for both date columns.
        DateColumnCallback<SubscriptionSimpleDto> dateColumnCallback = new DateColumnCallback<>();
        colSubStart.setCellFactory(dateColumnCallback);
        // Start is stored as epoch milliseconds and wrapped in a Date for display; a null start
        // gives a null cell value and so an empty cell.
        colSubStart.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getStart();
            if (time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }
            return null;
        });

        colSubFinish.setCellFactory(dateColumnCallback);
        colSubFinish.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getFinish();
            if (time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }
            return null;
        });

        // These lists must exist before refresh runs, because the fetch handler clears and fills
        // subscriptions.
        subscriptions = FXCollections.observableArrayList();
        subscriptionsFilteredData = new FilteredList<SubscriptionSimpleDto>(subscriptions, p -> true);
        SortedList<SubscriptionSimpleDto> sortedSubsData = new SortedList<SubscriptionSimpleDto>(subscriptionsFilteredData);
        // Binding to the table's comparator lets column-header sorting reorder the view while the
        // backing list keeps its fetch order.
        sortedSubsData.comparatorProperty().bind(tableSubscriptions.comparatorProperty());
        tableSubscriptions.setItems(sortedSubsData);

        tableSubscriptions.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {
                // Double-click has no action
            }
        });

        customer.getTextField().setOnMouseReleased(event -> {
            if (!event.isStillSincePress()) {
                //This is a drag action, dont execute anything on click.
                return;
            }

            // Before the async fetch completes the contract is null, so a click in that window
            // does nothing.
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
        // Title text comes from the localized label key.
        return Lbl.forKey("subscriptionContractUC");
    }

    /**
     * Call only after initializePresenter has run, since the fetch handler writes into the
     * subscriptions list created there.
     */
    public void setSubscriptionContractGuid(String guid) {
        this.subscriptionContractGuid = guid;
        refresh();
    }

    private void refresh() {
        // Each call builds a new request; the handler reads the result from this same gsc object.
        GetSubscriptionContract gsc = new GetSubscriptionContract(subscriptionContractGuid);

        gsc.asyncWithHandler(event -> {
            subscriptionContract = gsc.getValue().getSubscriptionContract();
            // Clearing first means the table holds only the latest load; a null subscriptions
            // result leaves it empty.
            subscriptions.clear();
            if (gsc.getValue().getSubscriptions() != null) {
                subscriptions.addAll(gsc.getValue().getSubscriptions());
            }

            // Fields are filled only after the contract has been replaced, so they show this
            // load's values.
            setupFields();
            engageFilterForSubscriptions();
        });
    }

    /**
     * A null contract leaves every field as it was.
     */
    private void setupFields() {
        if (subscriptionContract != null) {
            contractNumber.setText(subscriptionContract.getContractNumber());
            type.setText(subscriptionContract.getSubscriptionType());

            // A missing date is written as empty text so the previous contract's value does not
            // stay visible.
            if (subscriptionContract.getStart() != null) {
                start.setText(DateTimeUtil.formatDate(subscriptionContract.getStart()));
            } else {
                start.setText("");
            }

            if (subscriptionContract.getFinish() != null) {
                finish.setText(DateTimeUtil.formatDate(subscriptionContract.getFinish()));
            } else {
                finish.setText("");
            }

            customer.setText(subscriptionContract.getCustomerName());

            // A null quick-view flag is shown unchecked.
            if (subscriptionContract.getShowOnQuickview() != null) {
                quickView.setSelected(subscriptionContract.getShowOnQuickview());
            } else {
                quickView.setSelected(false);
            }

            // The contains check keeps the button from being added twice; for example, a contract
            // with two moves adds it once, and a later load with no moves removes it again.
            if (subscriptionContract.getMoves() != null && !subscriptionContract.getMoves().isEmpty()) {
                if (!container.getActionButtons().contains(movesButton)) {
                    container.getActionButtons().add(movesButton);
                }
            } else {
                container.getActionButtons().remove(movesButton);
            }
        }
    }

    private void engageFilterForSubscriptions() {
        // Setting a new predicate makes the filtered list re-evaluate the refilled backing list.
        this.subscriptionsFilteredData.setPredicate(sub -> {
            // Every item is shown
            return true;
        });
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return null;
    }

    public void pdfExport(ActionEvent actionEvent) {


    }

    @Override
    public String getDocumentationKeyGuid() {
        return "ad764dc7-70c9-4505-8c80-e007fcbf00fc";
    }

    /**
     * Opens the moves view for the contract currently loaded, over this presenter's popup
     * container.
     */
    @FXML
    private void showMoves() {
        SubscriptionContractMovesPresenter presenter = new SubscriptionContractMovesPresenter();
        presenter.setSubscriptionContract(subscriptionContract);
        presenter.attachToView(container);
    }
}
