/*
 * Builds the customers dashboard from three parts: a grid of tile buttons chosen by group
 * permission flags, a table of customers currently present, and a scrolling list of customer
 * events from one week before now to one week after. initialize wires the table and the
 * unhandled-visits tile, then asks the server whether unhandled visits are queued. refreshTiles
 * rebuilds the grid, reloads the events and updates the registration forms count. Every sub-view
 * opened from a tile, row or event gets an after-close listener that calls refreshTiles, so
 * permissions and counts are re-read after each one closes. The unhandledVisitsAreInQueue flag is
 * written by async callbacks and read by createButtons.
 */
package solutions.lunalabs.blagajna.base.customers.dashboard;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.TilePane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.customers.CustomersPresenter;
import solutions.lunalabs.blagajna.base.customers.cardreaderhistory.CardReaderHistoryPresenter;
import solutions.lunalabs.blagajna.base.customers.cards.CardsPresenter;
import solutions.lunalabs.blagajna.base.customers.customereventholder.CustomerEventHolderPresenter;
import solutions.lunalabs.blagajna.base.customers.memberships.MembershipsPresenter;
import solutions.lunalabs.blagajna.base.customers.smsnotifications.SmsNotificationsPresenter;
import solutions.lunalabs.blagajna.base.customers.subscriptioncontracts.SubscriptionContractsPresenter;
import solutions.lunalabs.blagajna.base.customers.subscriptioncontractsmovements.SubscriptionContractMovementsPresenter;
import solutions.lunalabs.blagajna.base.customers.subscriptionmovements.SubscriptionMovementsPresenter;
import solutions.lunalabs.blagajna.base.customers.subscriptions.SubscriptionsPresenter;
import solutions.lunalabs.blagajna.base.customers.unhandledvisits.UnhandledVisitsPresenter;
import solutions.lunalabs.blagajna.base.customers.visit.visit.VisitHandler;
import solutions.lunalabs.blagajna.base.customers.visit.visitend.VisitEndPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.list.NativeListPresenter;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AnythingInUnhandledVisitsQueue;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCurrentAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerUpcommingEvents;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetOpenRegistrationFormsCount;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.interfaces.DashboardView;
import solutions.lunalabs.jfxcalendar.views.SmoothScroll;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.customer.CurrentAttendanceVwDto;
import solutions.lunalabs.hermes.model.customer.CustomerEventDto;
import solutions.lunalabs.hermes.transport.customer.CurrentAttendanceDtoResponse;
import solutions.lunalabs.hermes.transport.customer.RegistrationFormDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

/**
 * Implements DashboardView, so the hosting shell can call refreshTiles, getModule,
 * getParentContainer and getDocumentationKeyGuid. The FXML-annotated fields are injected before
 * initialize runs.
 */
public class CustomerDashboardPresenter extends BasicPresenter implements DashboardView {

    /**
     * Public fields are injected by the FXML loader by id even without the annotation.
     * eventsHolder gets one child view per customer event, in the order refreshCustomerEvents
     * sorts them.
     */
    public ScrollPane scrollEvents;
    public VBox eventsHolder;

    @FXML
    public TableView<CurrentAttendanceVwDto> tablePresentCustomers;
    @FXML
    private TableColumn<CurrentAttendanceVwDto, String> colIme;
    @FXML
    private TableColumn<CurrentAttendanceVwDto, String> colEvent;
    @FXML
    private TableColumn<CurrentAttendanceVwDto, String> colStart;
    @FXML
    private TilePane dashboard;
    @FXML
    private StackPane parentContainer;

    @FXML
    private JFXCheckBox onlyActiveCustomersChk;

    /**
     * Reassigned by addRegistrationForms on every refreshTiles and stays null while that
     * permission is off. checkForOpenRegistrationFormsCount uses it to tell whether the tile is
     * currently in the grid.
     */
    private JFXButton viewRegistrationForms;
    /**
     * Built once in initialize and reused on every rebuild. createButtons places it in the grid
     * only while the queue flag is true.
     */
    private JFXButton unhandledVisitsQueueBtn;
    /**
     * Source list behind the table. filteredData wraps it, and a SortedList wraps that, so
     * clearing and refilling atendees updates the table directly.
     */
    private ObservableList<CurrentAttendanceVwDto> atendees;
    private FilteredList<CurrentAttendanceVwDto> filteredData;

    /**
     * Boxed and null until the first server reply. createButtons treats null as false through
     * BooleanUtils.isTrue.
     */
    private Boolean unhandledVisitsAreInQueue;

    /**
     * Order matters: the unhandled-visits button must exist before checkForUnhandledVisitsQueue,
     * because a positive reply triggers refreshTiles, which may place that button in the grid.
     */
    public void initialize(URL location, ResourceBundle resources) {
        new SmoothScroll(scrollEvents, eventsHolder);

        unhandledVisitsQueueBtn = Components.mainTileButton(Lbl.forKey("unhandledVisitsUC"), Components.unhandledVisits);
        // Highlighted once at creation, so the tile always stands out whenever it is shown.
        Components.highlightButton(unhandledVisitsQueueBtn);
        unhandledVisitsQueueBtn.setOnAction(actionEvent -> {
            UnhandledVisitsPresenter presenter = new UnhandledVisitsPresenter();
            // On close, the queue is asked again and the flag is stored before refreshTiles runs.
            // The tile therefore drops out of the grid once the queue is empty.
            presenter.setAfterCloseListener(closeEvent -> {
                AnythingInUnhandledVisitsQueue anything = new AnythingInUnhandledVisitsQueue();
                anything.asyncWithHandler(event -> {
                    unhandledVisitsAreInQueue = anything.getValue().getItemsInQueue();
                    refreshTiles();
                });
            });
            presenter.attachToView(parentContainer);
        });

        // The name column joins first and last name with a single space, e.g. "Ana" and "Novak"
        // give "Ana Novak".
        colIme.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getFirstName() + " " + cellData.getValue().getLastName()));
        colEvent.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEventName()));
        // The start column shows the raw timestamp formatted by DateTimeUtil; sorting still uses
        // the numeric value.
        colStart.setCellValueFactory(cellData -> new SimpleStringProperty(DateTimeUtil.formatTimestamp(cellData.getValue().getStart())));
        atendees = FXCollections.observableArrayList();

        // The predicate accepts every row, so the filtered list always mirrors atendees.
        filteredData = new FilteredList<>(atendees, p -> true);

        // Rows are ordered by start time ascending, e.g. start 900 before start 1200. Any pair
        // where either start is null compares as 0.
        SortedList<CurrentAttendanceVwDto> sortedData = new SortedList<>(filteredData, (o1, o2) -> {
            if (o1.getStart() != null && o2.getStart() != null) {
                return Long.compare(o1.getStart(), o2.getStart());
            } else {
                return 0;
            }
        });

        tablePresentCustomers.setItems(sortedData);
        // Only a double click with the primary button on a selected row opens the visit end view
        // for that row's visit. Its close listener refreshes the tiles, not the attendance table.
        tablePresentCustomers.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                CurrentAttendanceVwDto selectedItem = tablePresentCustomers.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    final VisitEndPresenter visitEndPresenter = new VisitEndPresenter();
                    visitEndPresenter.setVisit(selectedItem.getVisitId().toString());
                    visitEndPresenter.setAfterCloseListener(closeEvent -> {
                        refreshTiles();
                    });
                    visitEndPresenter.attachToView(parentContainer);
                }
            }
        });

        // Runs last, after the table and the unhandled-visits button are ready.
        checkForUnhandledVisitsQueue();
    }

    @Override
    public void refreshTiles() {
        // Buttons are built first and only then swapped into the grid in one clear-and-add, so the
        // grid is never left half filled by this method.
        List<Node> dashboardBttnHolders = createButtons();

        dashboard.getChildren().clear();
        dashboard.getChildren().addAll(dashboardBttnHolders);
        // Must follow the swap: checkForOpenRegistrationFormsCount looks for the new registration
        // forms button among the grid's current children.
        refreshCustomerEvents();
        checkForOpenRegistrationFormsCount();
    }

    @Override
    public Module getModule() {
        return Module.CUSTOMERS;
    }

    private void refreshCustomerEvents() {
        // Without authentication no request is sent, and the events already shown stay as they
        // are.
        if (UserSessionV2.getInstance().getAuthentication() == null) {
            return;
        }

        GetCustomerUpcommingEvents get = new GetCustomerUpcommingEvents();
        // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week. The window is therefore now minus 7
        // days to now plus 7 days, 14 days in total.
        long week = 604800000L;
        get.setStart(System.currentTimeMillis() - week);
        get.setFinish(System.currentTimeMillis() + week);
        // The checkbox state at call time is sent with the request; onlyActiveCustomersChange
        // calls this method again when it changes.
        get.setOnlyActiveCustomer(this.onlyActiveCustomersChk.isSelected());
        get.asyncWithHandler(event -> {
            // The old events are cleared only inside the reply handler, so they stay visible until
            // new data arrives.
            eventsHolder.getChildren().clear();
            final List<CustomerEventDto> customerEvents = get.getValue().getCustomerEvents();

            Calendar cal1 = new GregorianCalendar();
            Calendar cal2 = new GregorianCalendar();
            // The primary key is year and the tie-breaker is day of year. So 31 December of this
            // year sorts before 1 January of next year, which the plus/minus one week window can
            // span.
            customerEvents.sort((o1, o2) -> {
                // The two calendars are reused for every comparison instead of allocating new ones
                // per call; this relies on the comparator running on one thread.
                cal1.setTimeInMillis(o1.getTime());
                cal2.setTimeInMillis(o2.getTime());

                int compared = Integer.compare(cal1.get(Calendar.YEAR), cal2.get(Calendar.YEAR));
                if (compared != 0) {
                    return compared;
                }

                // Events on the same calendar day compare equal, and List.sort is stable, so their
                // server order is kept. For example, 18:00 and 09:00 on one day are not reordered.
                return Integer.compare(cal1.get(Calendar.DAY_OF_YEAR), cal2.get(Calendar.DAY_OF_YEAR));

            });

            // One holder view per event is appended to eventsHolder in the sorted order.
            for (CustomerEventDto me : customerEvents) {
                addEventToView(me);
            }
        });
    }

    /**
     * Runs only when the group may view customers; otherwise the table keeps whatever it holds. A
     * reply replaces all rows rather than merging them.
     */
    public void refreshCurrentAttendance() {
        final GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();
        if (groupSettingsHelper.getAvtViewCustomer()) {
            final GetCurrentAttendance getCurrentAttendance = new GetCurrentAttendance(null, false);
            getCurrentAttendance.asyncWithHandler(event -> {
                CurrentAttendanceDtoResponse mr = getCurrentAttendance.getValue();
                atendees.clear();
                atendees.addAll(mr.getAtendees());
            });
        }
    }

    /**
     * The request runs with its loader turned off. Only a true reply triggers refreshTiles; a
     * false reply just stores the flag and leaves the grid as it is until the next refresh.
     */
    public void checkForUnhandledVisitsQueue() {
        try {
            AnythingInUnhandledVisitsQueue anything = new AnythingInUnhandledVisitsQueue();
            anything.setShowLoader(false);
            anything.onSuccess(event -> {
                unhandledVisitsAreInQueue = anything.getValue().getItemsInQueue();
                if (unhandledVisitsAreInQueue) {
                    refreshTiles();
                }
            });
            anything.async();
        } catch (Exception e) {
            unhandledVisitsAreInQueue = false;
            refreshTiles();
            ErrorHandler.handle(e);
        }
    }

    /**
     * The order of these checks fixes the order of tiles in the TilePane. For example, the
     * unhandled-visits tile follows the subscription movements tile. A new GroupSettingsHelper is
     * created on each call, so the flags are read again on every refresh.
     */
    private List<Node> createButtons() {
        List<Node> dashboardBttnHolders = new ArrayList<>();
        GroupSettingsHelper groupHelper = new GroupSettingsHelper();
        if (groupHelper.getAvtViewCustomer()) {
            addCustomerOverview(dashboardBttnHolders);
        }
        if (groupHelper.getAvtViewCard()) {
            addCardsOverview(dashboardBttnHolders);
        }
        if (groupHelper.getAvtViewSubscription()) {
            addViewSubscriptions(dashboardBttnHolders);
        }
        if (groupHelper.getAvtViewSubscriptionInsight()) {
            addViewSubscriptionsInsight(dashboardBttnHolders);
        }
        if (groupHelper.getAvtViewSubscriptionMovements()) {
            addViewSubscriptionsMovements(dashboardBttnHolders);
        }
        if (BooleanUtils.isTrue(this.unhandledVisitsAreInQueue)) {
            dashboardBttnHolders.add(unhandledVisitsQueueBtn);
        }
        if (groupHelper.getAvtViewCardReaderHistory()) {
            addCardRearedHistory(dashboardBttnHolders);
        }
        if (groupHelper.getAvtViewSubscriptionContracts()) {
            addSubscriptionContracts(dashboardBttnHolders);
        }
        if (groupHelper.getAvtViewSubscriptionContractMovements()) {
            addViewSubscriptionsContractMovements(dashboardBttnHolders);
        }
        if (groupHelper.getAvtSendSmsNotificationToCustomers()) {
            addSendSmsNotification(dashboardBttnHolders);
        }
        if (groupHelper.getAvtViewMemberships()) {
            addViewMemberships(dashboardBttnHolders);
        }
        if (groupHelper.getAvtViewRegistrationForms()) {
            addRegistrationForms(dashboardBttnHolders);
        }

        return dashboardBttnHolders;
    }

    private void addRegistrationForms(List<Node> dashboardBttnHolders) {
        // A new button is created on every rebuild and stored in the field. The field then always
        // points at the button currently in the grid, or at the last one built if the grid has not
        // been swapped yet.
        viewRegistrationForms = Components.mainTileButton(Lbl.forKey("registrationFormsUC"), Components.registrationForms);
        viewRegistrationForms.setOnAction(actionEvent -> {
            // Opens the generic native list in registration form mode; closing it refreshes the
            // tiles, which also fetches the open form count again.
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.REGISTRATION_FORM);
            presenter.setAfterCloseListener(closeEvent -> {
                refreshTiles();
            });
            presenter.attachToView(parentContainer);
        });

        dashboardBttnHolders.add(viewRegistrationForms);
    }

    /**
     * This and the following add methods share one pattern: create a labelled tile, open its
     * presenter in parentContainer on click, and refresh the tiles when that presenter closes.
     */
    private void addViewMemberships(List<Node> dashboardBttnHolders) {
        JFXButton viewMemberships = Components.mainTileButton(Lbl.forKey("membershipsUC"), Components.memberships);
        viewMemberships.setOnAction(actionEvent -> {
            MembershipsPresenter presenter = new MembershipsPresenter();
            presenter.setAfterCloseListener(closeEvent -> {
                refreshTiles();
            });
            presenter.attachToView(parentContainer);
        });

        dashboardBttnHolders.add(viewMemberships);
    }

    private void addSendSmsNotification(List<Node> dashboardBttnHolders) {
        JFXButton sendSmsNotification = Components.mainTileButton(Lbl.forKey("smsNotificationsUC"), Components.sms);
        sendSmsNotification.setOnAction(actionEvent -> {
            SmsNotificationsPresenter presenter = new SmsNotificationsPresenter();
            presenter.setAfterCloseListener(closeEvent -> {
                refreshTiles();
            });
            presenter.attachToView(parentContainer);
        });

        dashboardBttnHolders.add(sendSmsNotification);
    }

    private void addSubscriptionContracts(List<Node> dashboardBttnHolders) {
        JFXButton subContractsBtn = Components.mainTileButton(Lbl.forKey("subscriptionContractsUC"), Components.contract);
        subContractsBtn.setOnAction(actionEvent -> {
            SubscriptionContractsPresenter presenter = new SubscriptionContractsPresenter();
            presenter.setAfterCloseListener(closeEvent -> {
                refreshTiles();
            });
            presenter.attachToView(parentContainer);
        });

        dashboardBttnHolders.add(subContractsBtn);
    }

    private void addViewSubscriptionsContractMovements(List<Node> dashboardBttnHolders) {
        JFXButton btn = Components.mainTileButton(Lbl.forKey("subscriptionContractMovementsUC"), Components.contractInsight);
        btn.setOnAction(actionEvent -> {
            SubscriptionContractMovementsPresenter presenter = new SubscriptionContractMovementsPresenter();
            presenter.setAfterCloseListener(closeEvent -> {
                refreshTiles();
            });
            presenter.attachToView(parentContainer);
        });

        dashboardBttnHolders.add(btn);
    }


    private void addCardRearedHistory(List<Node> dashboardBttnHolders) {
        JFXButton readerHistoryBtn = Components.mainTileButton(Lbl.forKey("cardReaderHistoryUC"), Components.scannerHistory);
        readerHistoryBtn.setOnAction(actionEvent -> {
            CardReaderHistoryPresenter presenter = new CardReaderHistoryPresenter();
            presenter.setAfterCloseListener(closeEvent -> {
                refreshTiles();
            });
            presenter.attachToView(parentContainer);
        });

        dashboardBttnHolders.add(readerHistoryBtn);
    }


    private void addViewSubscriptions(List<Node> dashboardBttnHolders) {
        JFXButton btn = Components.mainTileButton(Lbl.forKey("subscriptionsUC"), Components.subscriptions);
        btn.setOnAction(actionEvent -> {
            SubscriptionsPresenter presenter = new SubscriptionsPresenter();
            presenter.setAfterCloseListener(closeEvent -> {
                refreshTiles();
            });
            presenter.attachToView(parentContainer);
        });

        dashboardBttnHolders.add(btn);
    }


    private void addViewSubscriptionsInsight(List<Node> dashboardBttnHolders) {
        JFXButton btn = Components.mainTileButton(Lbl.forKey("subscriptionsInsightUC"), Components.subscriptionInsight);
        btn.setOnAction(actionEvent -> {
            // Unlike most tiles, this one opens the generic native list presenter, configured
            // through NativeType, instead of a dedicated presenter.
            NativeListPresenter presenter = NativeListPresenter.create(NativeType.SUBSCRIPTIONS_INSIGHT);
            presenter.setAfterCloseListener(closeEvent -> {
                refreshTiles();
            });
            presenter.attachToView(parentContainer);
        });

        dashboardBttnHolders.add(btn);
    }


    private void addViewSubscriptionsMovements(List<Node> dashboardBttnHolders) {
        JFXButton btn = Components.mainTileButton(Lbl.forKey("subscriptionMovementsUC"), Components.subscriptionInsight);
        btn.setOnAction(actionEvent -> {
            SubscriptionMovementsPresenter presenter = new SubscriptionMovementsPresenter();
            presenter.setAfterCloseListener(closeEvent -> {
                refreshTiles();
            });
            presenter.attachToView(parentContainer);
        });

        dashboardBttnHolders.add(btn);
    }

    private void addCardsOverview(List<Node> dashboardBttnHolders) {
        JFXButton btn8 = Components.mainTileButton(Lbl.forKey("viewCardsUC"), Components.cards);
        // The click handler delegates to openPregledKartic, which owns the presenter setup and its
        // close listener.
        btn8.setOnAction(actionEvent -> {
            openPregledKartic();
        });

        dashboardBttnHolders.add(btn8);
    }

    private void addCustomerOverview(List<Node> dashboardBttnHolders) {
        JFXButton pregledClanov = Components.mainTileButton(Lbl.forKey("viewCustomersUC"), Components.members);
        pregledClanov.setOnAction(actionEvent -> {
            CustomersPresenter customersPresenter = new CustomersPresenter();
            customersPresenter.setAfterCloseListener(closeEvent -> {
                refreshTiles();
            });
            customersPresenter.attachToView(parentContainer);
        });

        dashboardBttnHolders.add(pregledClanov);
    }

    private void openPregledKartic() {
        CardsPresenter cardsPresenter = new CardsPresenter();
        cardsPresenter.setAfterCloseListener(event -> {
            refreshTiles();
        });
        cardsPresenter.attachToView(parentContainer);
    }

    /**
     * Each event becomes its own holder presenter attached under eventsHolder and rendered from
     * the event DTO.
     */
    private void addEventToView(CustomerEventDto r) {
        final CustomerEventHolderPresenter presenter = new CustomerEventHolderPresenter();
        presenter.setCustomerEvent(r);
        presenter.setClickEvent(event -> {
            // Only events with a non-empty customer guid open the customer overview; clicks on
            // other events do nothing. UUID.fromString throws IllegalArgumentException if the guid
            // is not in UUID form.
            if (r.getCustomerGuid() != null && !r.getCustomerGuid().isEmpty()) {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(UUID.fromString(r.getCustomerGuid()), parentContainer);
                selector.setAfterCloseListener(closeEvent -> {
                    refreshTiles();
                });
                // Popup mode is set before openView, so the overview opens as a popup over
                // parentContainer.
                selector.setPopUp();
                selector.openView();
            }
        });
        presenter.attachToView(eventsHolder);
    }


    private void checkForOpenRegistrationFormsCount() {
        // contains compares against the button built in this refresh, so the count is fetched only
        // when the registration forms tile is actually in the grid.
        if (dashboard.getChildren().contains(viewRegistrationForms)) {
            GetOpenRegistrationFormsCount get = new GetOpenRegistrationFormsCount();
            get.asyncWithHandler(event -> {
                // The reply goes to buttonHighlighter together with the label key, so the tile
                // text is rebuilt from the localized label plus the count.
                buttonHighlighter(viewRegistrationForms, "registrationFormsUC", get.getValue());
            });
        }
    }

    private void buttonHighlighter(JFXButton btn, String lblKey, RegistrationFormDtoResponse res) {
        // A count of 3 turns the text into the label followed by " (3)" and highlights the tile. A
        // null response, a null count or 0 restores the plain label and removes the highlight.
        if (res != null && res.getOpenRegFormCount() != null && res.getOpenRegFormCount() > 0) {
            btn.setText(Lbl.forKey(lblKey) + " (" + res.getOpenRegFormCount() + ")");
            Components.highlightButton(btn);
        } else {
            btn.setText(Lbl.forKey(lblKey));
            Components.unhighlightButton(btn);
        }
    }

    /**
     * Handler for the active-customers checkbox; it reloads the event list with the new filter.
     */
    public void onlyActiveCustomersChange(ActionEvent actionEvent) {
        refreshCustomerEvents();
    }

    /**
     * Nothing in this class calls refreshCurrentAttendance itself, so the present-customers table
     * fills only when a logged visit fires this listener or an outside caller invokes the method.
     */
    public void setRefreshAttendanceListener() {
        VisitHandler.getInstance().setVisitLoggedListener(this::refreshCurrentAttendance);
    }

    @Override
    public StackPane getParentContainer() {
        return parentContainer;
    }

    @Override
    public String getDocumentationKeyGuid() {
        // Constant key returned to the DashboardView caller; it is the same for every instance.
        return "a5833aaf-0e40-49fa-a6c0-88332ccdaeec";
    }
}
