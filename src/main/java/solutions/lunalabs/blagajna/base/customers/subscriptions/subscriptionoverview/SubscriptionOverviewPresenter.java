/*
 * Shows one subscription in a popup. After setSubscriptionGuid stores the guid, refresh fetches
 * the subscription and its visits asynchronously, fills the read-only fields and reloads the visit
 * table. The table reads the visits list through a filtered and then a sorted wrapper, so
 * refilling that list updates the view while column-header sorting stays bound to the table. The
 * customer, contract and invoice fields act as links that open other views over the same
 * container, and an edit reported by the invoice view triggers another refresh. The moves button
 * is shown only while the loaded subscription has moves, and that view receives the subscription
 * already loaded here.
 */
package solutions.lunalabs.blagajna.base.customers.subscriptions.subscriptionoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Comparator;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.ViewRacunPresenter;
import solutions.lunalabs.blagajna.base.customers.subscriptioncontracts.subscriptioncontractoverview.SubscriptionContractOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.subscriptions.subscriptionoverview.subscriptionmoves.SubscriptionMovesPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfSubscription;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSubscription;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.simpledto.VisitSimpleDto;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SubscriptionOverviewPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private TableView<VisitSimpleDto> visitsTable;
    @FXML
    private TableColumn<VisitSimpleDto, Date> colVisitTime;
    @FXML
    private TableColumn<VisitSimpleDto, String> colLocation;
    @FXML
    private ScrollPane scroll;
    @FXML
    private HorizontalTextDtoInput type;
    @FXML
    private HorizontalTextDtoInput start;
    @FXML
    private HorizontalTextDtoInput finish;
    @FXML
    private HorizontalTextDtoInput initialCount;
    @FXML
    private HorizontalTextDtoInput currentCount;
    @FXML
    private HorizontalTextDtoInput weeklyLimit;
    @FXML
    private HorizontalTextDtoInput customer;
    @FXML
    private HorizontalTextDtoInput subscriptionContract;
    @FXML
    private HorizontalTextDtoInput invoice;
    @FXML
    private HorizontalTextDtoInput createdAt;
    @FXML
    private HorizontalTextDtoInput creator;
    @FXML
    private HorizontalCheckboxDtoInput quickView;
    @FXML
    private JFXButton pdfExport;
    @FXML
    private JFXButton close;
    @FXML
    private JFXButton movesButton;

    /**
     * Backing list for the visit table; each refresh clears and refills it instead of replacing
     * it, so the filtered and sorted wrappers built on it in initializePresenter stay attached.
     */
    private ObservableList<VisitSimpleDto> visits;
    private FilteredList<VisitSimpleDto> visitsFilteredData;

    /**
     * Set by setSubscriptionGuid and reused by every refresh, including the one run when the
     * invoice view reports an edit.
     */
    private String subscriptionGuid;
    /**
     * Null until the first fetch completes; the link handlers check for null and do nothing until
     * then, while showMoves and pdfExport pass it on as it is.
     */
    private SubscriptionDto subscription;

    @Override
    public void editClicked(ActionEvent actionEvent) {
    }

    @Override
    public Pane getContainer() {
        return null;
    }

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // These three fields get mouse-release handlers below that open linked views, so they are
        // styled as clickable.
        customer.getTextField().getStyleClass().add("clickable");
        subscriptionContract.getTextField().getStyleClass().add("clickable");
        invoice.getTextField().getStyleClass().add("clickable");

        DateColumnCallback<VisitSimpleDto> dateColumnCallback = new DateColumnCallback<>();
        colVisitTime.setCellFactory(dateColumnCallback);

        // Visit times arrive as epoch milliseconds and are wrapped in a Date for the date cell
        // factory; returning null leaves the cell empty for a visit without a time.
        colVisitTime.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getVisitTime();
            if (time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            } else {
                return null;
            }
        });


        colLocation.setCellValueFactory(cellData -> {
            if(cellData.getValue().getLocation() != null){
                return new SimpleStringProperty(StringConvert.fromRfidLocation(cellData.getValue().getLocation()));
            } else {
                return new SimpleStringProperty("");
            }
        });

        visits = FXCollections.observableArrayList();
        // Starts with a predicate that accepts every visit; engageFilterForVisits sets an
        // equivalent one again after each refresh.
        visitsFilteredData = new FilteredList<>(visits, p -> true);

        weeklyLimit.setIconToolTip(Lbl.forKey("weeklyLimitDescription"));
        initialCount.setIconToolTip(Lbl.forKey("subscriptionVisitLimitDescription"));

        SortedList<VisitSimpleDto> sortedVisitsData = new SortedList<>(visitsFilteredData);

        // Binding the sorted list's comparator to the table's lets a click on a column header
        // re-sort the rows without touching the order held in visits.
        sortedVisitsData.comparatorProperty().bind(visitsTable.comparatorProperty());

        visitsTable.setItems(sortedVisitsData);

        visitsTable.setOnMouseClicked((event) -> {
            if (event.getClickCount() == 2) {
                Components.showSnackbarRed("Not yet implemented!");
            }
        });

        customer.getTextField().setOnMouseReleased(event -> {
            // isStillSincePress is false when the mouse moved between press and release, so a drag
            // or text selection inside the field does not open the linked view.
            if (!event.isStillSincePress()) {
                return;
            }
            if (subscription != null && subscription.getCustomer() != null && subscription.getCustomer().getGuid() != null) {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(subscription.getCustomer().getGuid(), container);
                selector.setPopUp();
                selector.openView();
            }
        });

        subscriptionContract.getTextField().setOnMouseReleased(event -> {
            if (!event.isStillSincePress()) {
                return;
            }
            // Both the contract and its guid must be present, because the guid is turned into a
            // string for the contract overview.
            if (subscription != null && subscription.getSubscriptionContract() != null && subscription.getSubscriptionContract().getGuid() != null) {
                SubscriptionContractOverviewPresenter subConPresenter = new SubscriptionContractOverviewPresenter();
                subConPresenter.setSubscriptionContractGuid(subscription.getSubscriptionContract().getGuid().toString());
                subConPresenter.attachToView(container);
            }
        });

        invoice.getTextField().setOnMouseReleased(event -> {
            if (!event.isStillSincePress()) {
                return;
            }
            if (subscription != null && subscription.getTransactionId() != null) {
                ViewRacunPresenter viewRacunPresenter = new ViewRacunPresenter();
                viewRacunPresenter.setTransaction(subscription.getTransactionId());
                // Only an edit matters here: it reloads this subscription so the invoice and the
                // other fields show the changed state.
                viewRacunPresenter.setActionListener(new ActionListener<Transaction>() {
                    @Override
                    public void edited() {
                        refresh();
                    }

                    @Override
                    public void added(Transaction element) {
                        //don't need to do anything
                    }
                });
                viewRacunPresenter.attachToView(container);
            }
        });

        setFocus(type);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("subscriptionUC");
    }

    /**
     * refresh's callback fills the visits list and the FXML fields created during
     * initializePresenter, so this is expected to run after the presenter is initialized.
     */
    public void setSubscriptionGuid(String guid) {
        this.subscriptionGuid = guid;
        refresh();
    }

    private void refresh() {
        GetSubscription sm = new GetSubscription(subscriptionGuid);
        // The handler runs once the fetch finishes; the subscription, the visits and every field
        // are updated together inside it.
        sm.asyncWithHandler(event -> {
            subscription = sm.getValue().getSubscription();
            visits.clear();
            visits.addAll(sm.getValue().getVisits());
            // Sorted newest first by visit time; a visit without a visit time comes last.
            visits.sort(Comparator.comparing(VisitSimpleDto::getVisitTime, Comparator.nullsFirst(Comparator.<Long>naturalOrder())).reversed());
            // Example of the sort above: visit times 100, null and 300 end up as 300, 100, null,
            // which is the order shown until a column header is clicked.
            setupFields();
            engageFilterForVisits();
        });
    }

    /**
     * Does nothing while subscription is null. Optional values fall back to empty text or an
     * unchecked box, but createdAt is dereferenced without a check, so a subscription lacking it
     * throws here.
     */
    private void setupFields() {
        if (subscription != null) {
            type.setText(subscription.getType() != null ? subscription.getType() : "");

            start.setText(DateTimeUtil.formatDate(subscription.getStart()));

            if (subscription.getFinish() != null) {
                finish.setText(DateTimeUtil.formatDate(subscription.getFinish()));
            } else{
                finish.setText("");
            }

            if(subscription.getInitialCount() != null){
                // Concatenating with an empty string turns the number into its decimal text, e.g.
                // 10 becomes "10".
                initialCount.setText(subscription.getInitialCount() + "");
            } else {
                initialCount.setText("");
            }

            if (subscription.getCurrentCount() != null) {
                currentCount.setText(subscription.getCurrentCount() + "");
            } else {
                currentCount.setText("");
            }

            if (subscription.getLimitVisitsPerWeek() != null) {
                weeklyLimit.setText(subscription.getLimitVisitsPerWeek() + "");
            } else {
                weeklyLimit.setText("");
            }

            customer.setText(StringUtils.getPersonName(subscription.getCustomer()));

            if (subscription.getSubscriptionContract() != null) {
                subscriptionContract.setText(subscription.getSubscriptionContract().getContractNumber());
            } else {
                subscriptionContract.setText("");
            }

            invoice.setText(subscription.getTransactionNumber());

            createdAt.setText(DateTimeUtil.formatDate(subscription.getCreatedAt().toInstant().toEpochMilli()));

            creator.setText(subscription.getCreatorName());

            if (subscription.getShowOnQuickview() != null) {
                quickView.setSelected(subscription.getShowOnQuickview());
            } else {
                quickView.setSelected(false);
            }

            // The button is added only when it is absent, so repeated refreshes do not add it
            // twice, and it is removed again when a later fetch returns no moves.
            if (subscription.getMoves() != null && !subscription.getMoves().isEmpty()) {
                if (!container.getActionButtons().contains(movesButton)) {
                    container.getActionButtons().add(movesButton);
                }
            } else {
                container.getActionButtons().remove(movesButton);
            }
        }
    }

    /**
     * Hands over the subscription already loaded instead of fetching again; before the first fetch
     * this is null and the moves view leaves its fields empty.
     */
    @FXML
    private void showMoves() {
        SubscriptionMovesPresenter presenter = new SubscriptionMovesPresenter();
        presenter.setSubscription(subscription);

        presenter.attachToView(container);
    }

    /**
     * Setting a new accept-all predicate makes the filtered list re-evaluate, so every visit in
     * the refilled list is shown.
     */
    private void engageFilterForVisits(){
        visitsFilteredData.setPredicate(visit -> {
            return true;
        });
    }

    /**
     * Exports whatever subscription is loaded at the time of the click.
     */
    public void pdfExport(ActionEvent actionEvent) {
        DownloadPdfSubscription.exportSubscription(subscription);
    }
}
