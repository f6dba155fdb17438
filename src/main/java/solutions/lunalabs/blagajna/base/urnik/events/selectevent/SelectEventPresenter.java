/*
 * Lists team visits that a customer can still join, and signs the customer up when the user
 * double-clicks a row. setCustomer stores the customer and starts an asynchronous server search.
 * The result fills the reservations list, which feeds a filtered list and then a sorted list shown
 * in the table. Typing in the search field runs the server search again. The reservation-type
 * checkbox only re-filters the current rows against the customer's reservation types. A successful
 * sign-up shows a snackbar and notifies the action listener. If some customers could not be added,
 * a popup lists them instead.
 */
package solutions.lunalabs.blagajna.base.urnik.events.selectevent;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.util.Callback;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.urnik.events.ReservationHolder;
import solutions.lunalabs.blagajna.base.urnik.notinsertedcustomers.NotInsertedCustomersPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchFreeTeamReservations;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateAttendance;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedTeamVisitSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationSimpleDto;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

@Slf4j
public class SelectEventPresenter extends CloseablePresenter {
    public HorizontalCheckboxDtoInput filterByReservationType;

    @FXML private StackPane container;
    @FXML private StackPane searchContainer;
    @FXML private TableView<ReservationHolder> tableEvents;
    @FXML private TableColumn<ReservationHolder, String> colName;
    @FXML private TableColumn<ReservationHolder, Date> colStart;
    @FXML private TableColumn<ReservationHolder, Date> colFinish;
    @FXML private TableColumn<ReservationHolder, String> colData;
    @FXML private TableColumn<ReservationHolder, String> colPlace;

    @FXML private Button closeBtn;

    private SearchPresenter searchPresenter;

    private ObservableList<ReservationHolder> reservations;
    private FilteredList<ReservationHolder> filteredData;

    private CustomerDto customer;

    /**
     * Holds the checkbox state that the filter last used, so the filter only runs again when that
     * state actually changes.
     */
    private boolean filterByType = false;

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectEventUC");
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The search callback ignores both of its arguments; refresh reads the current text back
        // from searchPresenter.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refresh(), 400.0, 1000.0, 1100.0, true);
        searchPresenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getReservations().getName()));

        // colStart
        DateColumnCallback<ReservationHolder> dateColumnCallback = new DateColumnCallback<>("dd. MM. yy, HH:mm");
        colStart.setCellFactory(dateColumnCallback);
        // Start and finish are epoch milliseconds. A null value returns no observable, so the cell
        // stays empty.
        colStart.setCellValueFactory((Callback<TableColumn.CellDataFeatures<ReservationHolder, Date>, ObservableValue<Date>>) param -> {
            Long time = param.getValue().getReservations().getStart();
            if (time != null) {
                return new ReadOnlyObjectWrapper<Date>(new Date(time));
            }
            return null;
        });

        colFinish.setCellFactory(dateColumnCallback);
        colFinish.setCellValueFactory((Callback<TableColumn.CellDataFeatures<ReservationHolder, Date>, ObservableValue<Date>>) param -> {
            Long time = param.getValue().getReservations().getFinish();
            if (time != null) {
                return new ReadOnlyObjectWrapper<Date>(new Date(time));
            }
            return null;
        });

        colData.setCellValueFactory(cellData -> SubscriptionDtoUtil.getSSPForVisits(cellData.getValue().getReservations()));

        colPlace.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getReservations().getPlaceString()));

        // Only a double click with the primary button signs the customer up; a single click just
        // selects the row.
        tableEvents.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ReservationHolder selectedItem = tableEvents.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    eventSelected(selectedItem.getReservations());
                }
            }
        });

        // The pipeline runs from reservations to filteredData to sortedData. Binding the
        // comparator keeps column-header sorting working while the underlying list is cleared and
        // refilled.
        reservations = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(reservations, p -> true);

        SortedList<ReservationHolder> sortedData = new SortedList<>(filteredData);
        sortedData.comparatorProperty().bind(tableEvents.comparatorProperty());

        tableEvents.setItems(sortedData);

        // Changing the checkbox only re-applies the local predicate to the rows already loaded.
        // The server query picks up the new checkbox state on the next refresh.
        filterByReservationType.getCheckbox().setOnAction(event -> {
            if (filterByType != filterByReservationType.isSelected()) {
                filterByType = filterByReservationType.isSelected();
                engageFilter();
            }
        });

        setFocus(closeBtn);
    }

    /**
     * Add customer attend to given {@link ReservationSimpleDto}
     * @param reservation the selected {@link ReservationSimpleDto}
     */
    private void eventSelected(ReservationSimpleDto reservation) {
        AttendeDto attende = new AttendeDto();
        attende.setCustomer(customer);

        // The cast requires every row to hold a PlannedTeamVisitSimpleDto. refresh only builds
        // rows from team visits.
        PlannedTeamVisitSimpleDto ptv = (PlannedTeamVisitSimpleDto) reservation;
        attende.setPlannedTeamVisit(ptv);

        // save the attendance
        UpdateAttendance updateAttendance = new UpdateAttendance(attende);
        updateAttendance.asyncWithHandler(event -> {
            // A non-empty notInserted list means the sign-up did not fully succeed. In that case
            // the popup replaces the success snackbar and the listener is not notified.
            if (updateAttendance.getValue().getNotInserted() != null && !updateAttendance.getValue().getNotInserted().isEmpty()) {
                NotInsertedCustomersPresenter.create(updateAttendance.getValue().getNotInserted()).attachToView(container);
            } else {
                Components.showSnackbar(Lbl.forKey("infoEventAddedUC"));
                if (getActionListener() != null) {
                    getActionListener().edited();
                }
            }
        });
    }

    /**
     * Must be called before any search runs, because refresh reads customer.getGuid() without a
     * null check.
     */
    public void setCustomer(CustomerDto customer) {
        this.customer = customer;
        refresh();
    }

    /**
     * Refresh {@link #tableEvents}
     */
    private void refresh() {
        // The query sends the customer GUID, the current search text, the live checkbox state and
        // a fixed true flag.
        SearchFreeTeamReservations sftr = new SearchFreeTeamReservations(customer.getGuid(), searchPresenter.getSearchString(), getFilterByType(), true);
        sftr.asyncWithHandler(event -> {
            if (sftr.getValue().getPlannedTeamVisits() != null) {
                log.info("Returning {} team visits from server", sftr.getValue().getPlannedTeamVisits().size());
            }
            if (sftr.getValue().getPlannedVisits() != null) {
                log.info("Returning {} visits from server", sftr.getValue().getPlannedVisits().size());
            }


            // The list is rebuilt from scratch on each refresh. Plain planned visits are only
            // logged and never become rows.
            reservations.clear();
            if (sftr.getValue().getPlannedTeamVisits() != null) {
                for (PlannedTeamVisitDto ptv : sftr.getValue().getPlannedTeamVisits()) {
                    ReservationHolder rh = new ReservationHolder();
                    rh.setReservations(Dozer.map(ptv));
                    // The place name is copied from the full DTO onto the mapped reservation,
                    // because colPlace reads getPlaceString.
                    rh.getReservations().setPlaceString(ptv.getPlace().getName());

                    reservations.add(rh);
                }
            }
            // The predicate is re-applied so the new rows respect the current filterByType.
            engageFilter();
        });
    }

    /**
     * Reads the checkbox directly, unlike engageFilter, which uses the cached filterByType.
     */
    private Boolean getFilterByType() {
        return filterByReservationType.isSelected();
    }

    private void engageFilter() {
        // Setting a new predicate re-evaluates every row. With the filter on, a customer with
        // types [A, B] sees a reservation typed [B], but not one typed [C] or one with no types. A
        // customer with no types sees nothing. With the filter off, every row is shown.
        filteredData.setPredicate(reservationHolder -> {
            log.info("Filter running ...");
            if (filterByType) {
                if (customer.getReservationTypes() != null && !customer.getReservationTypes().isEmpty()) {
                    for (String custResType : customer.getReservationTypes()) {
                        if (reservationHolder.getReservations().getReservationTypes() != null && reservationHolder.getReservations().getReservationTypes().contains(custResType)) {
                            return true;
                        }
                    }
                } else {
                    return false;
                }

                return false;
            } else {
                return true;
            }
        });
    }

    @Override
    public String getDocumentationKeyGuid() {
        // Returns a fixed key that identifies this view's documentation entry.
        return "003339f4-7f3c-45ac-8e4e-d0c52fd3c8e4";
    }
}
