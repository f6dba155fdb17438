/*
 * Shows the paged list of offers with status, customer and date-range filters, and opens the offer
 * editor from it. `initializePresenter` wires the list container, the optional "new" button, the
 * table columns, the filters and the double-click handler, then loads the first page. Every
 * filter, search, sort and page action goes to `refresh`. `refresh` combines the search string,
 * the filter values, the page info and the sort from the first sorted column into one asynchronous
 * `SearchOffers` request. When the reply arrives, it rebuilds the rows. Only started offers get an
 * edit button, and only when group settings allow editing offers; the editor calls back into
 * `refresh` after edits or additions.
 */
package solutions.lunalabs.blagajna.base.offers.offers;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.offers.offers.editoffer.EditOfferPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchOffers;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.OfferStatus;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.offer.OfferSortInfo;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.transport.offer.OfferDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class OffersPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<OfferSimpleDto>> container;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<OfferStatus>> filterStatus;
    @FXML
    private HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> filterCustomers;
    @FXML
    private HorizontalDateRangeInput filterDateRange;
    
    @FXML
    private JFXButton dodaj;

    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferSimpleDto>, Date> colDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferSimpleDto>, String> colNumber;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferSimpleDto>, String> colTitle;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferSimpleDto>, String> colCustomer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferSimpleDto>, String> colStatus;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferSimpleDto>, JFXButton> colEdit;
    
    /**
     * Rows of the current server page; they are replaced on every successful search and shown
     * through `filteredData` and a sorted view.
     */
    private ObservableList<ActionableDtoRowHolder<OfferSimpleDto>> offers;
    /**
     * Its predicate accepts every row, so no filtering happens on the client.
     */
    private FilteredList<ActionableDtoRowHolder<OfferSimpleDto>> filteredData;
    /**
     * Stays null until the search listener first fires, and is then passed unchanged to every
     * `SearchOffers` request.
     */
    private String searchString;
    /**
     * Group settings, read both when the "new" button is created and for each row, to decide
     * whether offers may be edited.
     */
    private GroupSettingsHelper helper;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        helper = new GroupSettingsHelper();

        container.getNameLbl().setText(Lbl.forKey("offersUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        // Changing the page keeps the current page number, while the other triggers call
        // `refresh()`, which resets to the first page.
        container.setPageChangedListener(() -> refresh(false));
        container.addResetFiltersButton(event -> refresh());
        container.setSearchListener((newSearchString, searchOnServer) -> {
            searchString = newSearchString;
            refresh();
        });

        // The "new" button is only built and added when the settings allow editing offers, so
        // `dodaj` has no meaning otherwise.
        if (helper.getAvtEditOffers()) {
            dodaj = new JFXButton();
            dodaj.setText(Lbl.forKey("newUC"));
            dodaj.setAlignment(Pos.CENTER);
            dodaj.setOnAction(event -> addNew(event));
            container.getAddButtons().add(dodaj);
        }

        container.getTable().setEditable(false);

        offers = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(offers, p -> true);

        final SortedList<ActionableDtoRowHolder<OfferSimpleDto>> sortedData = new SortedList<>(filteredData);
        // Binding to the table's comparator sorts the rows on the client as well, while the sort
        // listener below asks the server again with the matching sort.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);

        container.getTable().setSortListener(this::refresh);

        DateColumnCallback<ActionableDtoRowHolder<OfferSimpleDto>> dateColumnCallback
                = new DateColumnCallback<>("dd.MM.yyyy");
        colDate.setCellFactory(dateColumnCallback);

        // Offers with no date give a null value, so the date cell stays empty instead of
        // formatting a missing timestamp.
        colDate.setCellValueFactory((cellData -> {
            Long time = cellData.getValue().getEntity().getDate();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        }));

        colNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getNumber()));
        colTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));
        // The customer column joins the physical-customer and company-customer strings with
        // nothing in between.
        colCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getPhysicalCustomerString() + cellData.getValue().getEntity().getCompanyCustomerString()));
        colStatus.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromOfferStatus(cellData.getValue().getEntity().getStatus())));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        container.getTable().setOnMousePressed(event -> {
            // A primary double-click on the selected row opens that offer read-only, whatever its
            // status.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<OfferSimpleDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showEditView(selectedItem.getEntity().getGuid().toString(), true);
                }
            }
        });

        filterStatus.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        // The filters are set up before the first `refresh` so that it reads their initial state.
        setupStatuses();
        setupDates();
        setupCustomers();

        refresh();
        setFocus(container.getSearchPresenter().getIskanjeField());
    }

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("offersUC");
	}

    private void refresh() {
        refresh(true);
    }

    /**
     * When `firstPage` is true the pager is reset before the request, so a new filter is not
     * applied to a page number that may no longer exist.
     */
    private void refresh(boolean firstPage) {

        if (firstPage) {
            container.resetPageNumber();
        }
        RequestFilter requestFilter = new RequestFilter();
        // A null array means no status filter; otherwise it holds exactly the one selected status.
        OfferStatus[] offerStatuses = null;
        if (filterStatus.getSelectedObject() != null) {
            offerStatuses = new OfferStatus[]{filterStatus.getSelectedObject().getKey()};
        }
        if (filterCustomers.getSelectedObject() != null) {
            requestFilter.setByCustomerId(filterCustomers.getSelectedObject().getGuid().toString());
        }
        // The date range is only sent when the "to" checkbox is ticked; both bounds are then
        // passed in milliseconds.
        if (filterDateRange.getCheckBoxTo().isSelected()) {
            requestFilter.setByStartFrom(filterDateRange.getValueInMillisFrom());
            requestFilter.setByStartTo(filterDateRange.getValueInMillisTo());
        }

        SearchOffers search = new SearchOffers(searchString, requestFilter, container.getPageInfo(), offerStatuses);
        search.setSortInfo(getSortInfo());
        search.asyncWithHandler(event -> {
            // The old rows are cleared and the page info is updated before the new rows are added,
            // so the table never mixes results from two pages.
            offers.clear();
            container.setPageInfo(search.getValue().getPageInfo());
            OfferDtoResponse response = search.getValue();
            if (response.getOffers() != null) {
                for (OfferSimpleDto offer : response.getOffers()) {
                    ActionableDtoRowHolder<OfferSimpleDto> holder;
                    // Example: a FINISHED offer, or any offer when editing is not allowed, gets a
                    // plain row with no button.
                    if (helper.getAvtEditOffers() && OfferStatus.STARTED.equals(offer.getStatus())) {
                        holder = ActionableDtoRowHolder.create(offer, Components.buttonEditUser());
                        // The row button opens the editor in editable mode, unlike a double-click,
                        // which opens it read-only.
                        holder.getButton().setOnAction(actionEvent -> showEditView(holder.getEntity().getGuid().toString(), false));
                    } else {
                        holder = ActionableDtoRowHolder.create(offer);
                    }
                    offers.add(holder);
                }
            }
        });
    }
    /**
     * Only the first column of the table's sort order is sent. If nothing is sorted, null is
     * returned and the request carries no sort.
     */
    private OfferSortInfo getSortInfo() {
        ObservableList<TableColumn<ActionableDtoRowHolder<OfferSimpleDto>, ?>> sortOrder = container.getTable().getSortOrder();
        if (!sortOrder.isEmpty()) {
            TableColumn<ActionableDtoRowHolder<OfferSimpleDto>, ?> column = sortOrder.get(0);
            return new OfferSortInfo(getFields(column), TableColumn.SortType.ASCENDING == column.getSortType());
        }
        return null;
    }

    /**
     * Columns are matched by identity. The edit column, or any other column, yields null.
     */
    private List<OfferSortInfo.Field> getFields(TableColumn column) {
        if (column == colDate) {
            return Arrays.asList(OfferSortInfo.Field.DATE);
        }
        if (column == colNumber) {
            return Arrays.asList(OfferSortInfo.Field.NUMBER);
        }
        if (column == colTitle) {
            return Arrays.asList(OfferSortInfo.Field.TITLE);
        }
        if (column == colCustomer) {
            return Arrays.asList(OfferSortInfo.Field.CUSTOMER);
        }
        if (column == colStatus) {
            return Arrays.asList(OfferSortInfo.Field.STATUS);
        }
        return null;
    }

    private void setupStatuses() {
        // The status filter lists the five statuses, in this order, with display names from
        // `StringConvert`.
        filterStatus.replaceContent(Arrays.asList(
                        new SimpleEnumString<>(OfferStatus.STARTED, StringConvert.fromOfferStatus(OfferStatus.STARTED)),
                        new SimpleEnumString<>(OfferStatus.FINISHED, StringConvert.fromOfferStatus(OfferStatus.FINISHED)),
                        new SimpleEnumString<>(OfferStatus.CONVERTING_TO_PROJECT, StringConvert.fromOfferStatus(OfferStatus.CONVERTING_TO_PROJECT)),
                        new SimpleEnumString<>(OfferStatus.CONVERTED_TO_PROJECT, StringConvert.fromOfferStatus(OfferStatus.CONVERTED_TO_PROJECT)),
                        new SimpleEnumString<>(OfferStatus.CANCELED, StringConvert.fromOfferStatus(OfferStatus.CANCELED))
                )
                , true);

        // Choosing a status reloads from the first page.
        filterStatus.setSelectionListener(event -> refresh());
    }

    private void setupDates(){
        // The calendar is moved to day 1 of the current month, and that same date becomes both the
        // start and the end of the range.
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.DATE, 1);

        // Changing either date, or ticking the checkbox, reloads from the first page.
        filterDateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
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
        filterDateRange.setDateTo(DateTimeUtil.calToLocalDate(cal));
        filterDateRange.setDateFrom(DateTimeUtil.calToLocalDate(cal));
    }

    private void setupCustomers() {
        // Clearing empties both the text and the selected customer, so the next request sends no
        // customer filter.
        filterCustomers.getClearButton().setOnAction(event -> {
            filterCustomers.setText("");
            filterCustomers.setSelectedObject(null);
            refresh();
        });

        filterCustomers.getSearchButton().setOnAction(event -> {
            SelectCustomerPresenter presenter = new SelectCustomerPresenter();
            presenter.setOnlyActiveCustomers(true);
            presenter.disableMultiselect();
            presenter.setCustomersSelectedListener( customers -> {
                // The filter is only applied when exactly one customer comes back; a null or
                // multi-item result leaves the filter unchanged.
                if (customers != null && customers.size() == 1) {
                    filterCustomers.setSelectedObject(customers.get(0));
                    filterCustomers.setText(StringUtils.getPersonName(customers.get(0)));
                    refresh();
                }
            });
            presenter.attachToView(container);
        });
    }

    /**
     * A null guid makes the editor start a new offer.
     */
    public void addNew(ActionEvent actionEvent) {
        showEditView(null, false);
    }

    private void showEditView(String guid, Boolean viewOnly) {
        EditOfferPresenter editPresenter = new EditOfferPresenter();
        // `BooleanUtils.isTrue` makes a null `viewOnly` act like false, so the editor opens in
        // editable mode.
        if (BooleanUtils.isTrue(viewOnly)) {
            editPresenter.setupForViewOnly();
        }
        editPresenter.setOffer(guid);
        editPresenter.setActionListener(new ActionListener<OfferSimpleDto>() {
            @Override
            public void edited() {
                // After an edit the current page is reloaded, so the user stays where they were.
                refresh(false);
            }

            @Override
            public void added(OfferSimpleDto data) {
                // After an addition the list goes back to the first page.
                refresh();
            }
        });
        editPresenter.attachToView(container);
    }
}
