/*
 * Lists subscription contracts in a paged, sortable table and queries the server again whenever
 * the search text, page, subscription type, customer or start-date range changes. Each of these
 * changes leads to refresh, which reads the current filter values and the container's page info,
 * runs SearchSubscriptionContracts, and replaces the list contents when the result arrives. A
 * filtered and sorted view wraps that list, and its sort order is bound to the table's column
 * sorting. A right-click menu and a double-click open the selected contract's overview, and the
 * menu can also open its customer.
 */
package solutions.lunalabs.blagajna.base.customers.subscriptioncontracts;

import java.net.URL;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.scene.control.TableColumn;
import javafx.scene.input.MouseEvent;

import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.customers.subscriptioncontracts.subscriptioncontractoverview.SubscriptionContractOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSubscriptionContracts;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSubscriptionTypes;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SubscriptionContractsPresenter extends LPresenter {

    //NAVADNI GUI ATRIBUTI
    public MainListContainer<SubscriptionContractDto> container;

    //subscription type
    public HorizontalComboboxDtoInput<SubscriptionTypeDto> subscriptionTypeCb;

    //customer
    public HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> customerTf;

    //table
    public TableColumn<SubscriptionContractDto, java.util.Date> colStart;
    public TableColumn<SubscriptionContractDto, java.util.Date> colFinish;

    public TableColumn<SubscriptionContractDto, String> colContractNumber;
    public TableColumn<SubscriptionContractDto, String> colCustomer;
    public TableColumn<SubscriptionContractDto, String> colType;
    public TableColumn<SubscriptionContractDto, String> colValid;

    //dates
    public HorizontalDateRangeInput startDateRange;



    //OSTALI ATRIBUTI
    private ObservableList<SubscriptionContractDto> subscriptionContracts;
    private FilteredList<SubscriptionContractDto> filteredData;
    /**
     * Last text from the container's search box; it is null until a search happens and is passed
     * unchanged to every query.
     */
    private String searchString;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // A new search text restarts from the first page, because refresh() resets the page
        // number.
        container.setSearchListener((searchString, searchOnServer) -> {
            this.searchString = searchString;
            refresh();
        });
        container.getNameLbl().setText(Lbl.forKey("subscriptionContractsUC"));
        container.getBackButton().setOnMouseReleased(event -> {
            closeView();
        });
        // Changing page calls refresh(false), so the page picked in the container is kept rather
        // than reset to the first one.
        container.setPageChangedListener(() -> {
            refresh(false);
        });

        container.addResetFiltersButton(event -> refresh());

        //table
        DateColumnCallback<SubscriptionContractDto> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy");

        colStart.setCellFactory(dateColumnCallback);
        // Start and finish are epoch milliseconds and may be null; a null value returns no
        // observable, so the cell stays empty.
        colStart.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getStart();

            if(time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            } else {
                return null;
            }
        });

        colFinish.setCellFactory(dateColumnCallback);
        colFinish.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getFinish();

            if(time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            } else {
                return null;
            }
        });

        colContractNumber.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getContractNumber());
        });

        colType.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getSubscriptionType());
        });

        colCustomer.setCellValueFactory(cellData -> {
            return new SimpleStringProperty(cellData.getValue().getCustomerName());
        });

        colValid.setCellValueFactory(cellData -> {
            // The valid value is used as a label key, so the column shows its translated text.
            return new SimpleStringProperty(Lbl.forKey(cellData.getValue().getValid()));
        });


        //setup
        subscriptionContracts = FXCollections.observableArrayList();
        // The predicate accepts every item, so this layer passes the whole page through. Binding
        // the comparator means clicking a column header sorts only the rows already loaded.
        filteredData = new FilteredList<SubscriptionContractDto>(subscriptionContracts, p -> true);
        SortedList<SubscriptionContractDto> sortedData = new SortedList<SubscriptionContractDto>(filteredData);
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);

        //RIGHT CLICK MENU HANDLER
        RightClickMenuHandler rcmh = new RightClickMenuHandler(container.getTable());

        //details button
        rcmh.addItem(Lbl.forKey("detailsUC"), event -> {
            SubscriptionContractDto selectedItem = container.getTable().getSelectionModel().getSelectedItem();

            // The menu item and the double-click both open the same overview; nothing happens when
            // no row is selected.
            if (selectedItem != null) {
                SubscriptionContractOverviewPresenter presenter = new SubscriptionContractOverviewPresenter();
                presenter.setSubscriptionContractGuid(selectedItem.getGuid().toString());
                presenter.attachToView(container);
            }

        });

        //customer button
        rcmh.addItem(Lbl.forKey("customerUC"), event -> {
            SubscriptionContractDto selectedItem = container.getTable().getSelectionModel().getSelectedItem();

            if (selectedItem != null) {
                CustomerOverviewSelector selector = new CustomerOverviewSelector(selectedItem.getCustomerGuid(), container);
                selector.openView();
            }

        });

        //DVOKLIK NA SUBSCRIPTION CONTRACT ROW
        container.getTable().setOnMousePressed((MouseEvent event) -> {
            rcmh.hide();
            // Only a double-click with the primary button opens details; other presses just close
            // the menu.
            if (event.isPrimaryButtonDown() && (event.getClickCount() == 2) ){
                SubscriptionContractDto selectedItem = container.getTable().getSelectionModel().getSelectedItem();

                if (selectedItem != null) {
                    SubscriptionContractOverviewPresenter presenter = new SubscriptionContractOverviewPresenter();
                    presenter.setSubscriptionContractGuid(selectedItem.getGuid().toString());
                    presenter.attachToView(container);
                }
            }
        });

        //FILTERS
        //Setup filters
        setupSubscriptionTypesFilter();
        setupCustomerSelectionFilter();

        setupDateFilters();

        refresh();

        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupSubscriptionTypesFilter() {
        //subscription types api
        SearchSubscriptionTypes searchTypes = new SearchSubscriptionTypes(null, true);
        searchTypes.asyncWithHandler(event -> {
            subscriptionTypeCb.setObjectToRepresentedName(SubscriptionTypeDto::getName);
            subscriptionTypeCb.setSelectionListener(selectionEvent -> refresh());
            subscriptionTypeCb.replaceContent(searchTypes.getValue().getItems());
        });
    }

    private void setupCustomerSelectionFilter() {
        //select customer
        customerTf.getSearchButton().setOnMouseReleased(event -> {
            //open customer selection dialog
            SelectCustomerPresenter selectCustomerPresenter = new SelectCustomerPresenter();
            //disable multiselect
            selectCustomerPresenter.disableMultiselect();

            //set customersSelectedListener
            selectCustomerPresenter.setCustomersSelectedListener(customerSimpleDtos -> {
                customerTf.setText(StringUtils.getPersonName(customerSimpleDtos.get(0)));
                customerTf.setSelectedObject(customerSimpleDtos.get(0));
                refresh();
            });
            selectCustomerPresenter.attachToView(container);
        });

        //remove customer
        customerTf.getClearButton().setOnAction(event -> {
            // Clearing the selection makes the next refresh send a null customer guid, which drops
            // the customer filter.
            customerTf.setSelectedObject(null);
            customerTf.setText("");
            refresh();
        });
    }

    private void setupDateFilters() {
        //set both dates initially
        startDateRange.setDateTo(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
        startDateRange.setDateFrom(DateTimeUtil.calToLocalDate(new GregorianCalendar()));

        // All three callbacks call refresh(), so any change to the dates or the checkbox reloads
        // from the first page.
        startDateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
            @Override
            public void dateFromAction() {
                refresh();
            }

            @Override
            public void dateToAction() {
                refresh();
            }

            @Override
            public void checkBoxAction() {
                refresh();
            }
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("subscriptionContractsUC");
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * When firstPage is true, the page number is reset before container.getPageInfo() is read, so
     * a filter change always requests page one.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            container.resetPageNumber();
        }

        //Filters
        String subscriptionType = null;
        if (subscriptionTypeCb.getSelectedObject() != null) {
            // The query filters by the type's name, not by an id; with nothing selected it stays
            // null and no type filter is sent.
            subscriptionType = subscriptionTypeCb.getSelectedObject().getName();
        }

        UUID customerId = null;
        if (customerTf.getSelectedObject() != null) {
            customerId = customerTf.getSelectedObject().getGuid();
        }

        //dates
        Long dateFrom = null;
        Long dateTo = null;
        // Both bounds are sent together, and only while checkBoxTo is ticked; otherwise both are
        // null and the start date is not limited.
        if (startDateRange.checkBoxTo.isSelected()) {
            dateFrom = startDateRange.getValueInMillisFrom();
            dateTo = startDateRange.getValueInMillisTo();
        }

        //search
        SearchSubscriptionContracts search = new SearchSubscriptionContracts(searchString, subscriptionType, customerId, dateFrom, dateTo, container.getPageInfo());
        // A response is not matched to the request that caused it, so when refreshes overlap the
        // table shows whichever handler runs last.
        search.asyncWithHandler(event -> {
            // Clearing and then adding replaces the rows in place, so the sorted view and the
            // table stay bound to the same list.
            subscriptionContracts.clear();
            SubscriptionContractDtoResponse value = search.getValue();
            subscriptionContracts.addAll(value.getSubscriptionContracts());
            // The page info from the server is written back, so the container shows the paging of
            // the results it just received.
            container.setPageInfo(search.getValue().getPageInfo());
        });
    }
}
