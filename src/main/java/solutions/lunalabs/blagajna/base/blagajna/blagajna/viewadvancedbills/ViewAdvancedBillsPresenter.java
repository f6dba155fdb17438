/*
 * Shows a paged, sortable table of quotations returned by a server search. The search can be
 * filtered by user, customer, company, status, two optional dates and customer location.
 * initializePresenter wires every filter control, plus the container's search, paging and back
 * actions, so that each one triggers refresh. refresh builds a SearchQuotations request from
 * whichever filters are set at that moment, and its asynchronous handler replaces the contents of
 * the shared quotations list. The table shows that list through a SortedList bound to the table's
 * comparator, and double-clicking a row opens an overview whose edit callback searches again.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills;

import java.net.URL;
import java.time.LocalDate;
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
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.input.MouseEvent;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills.quotationoverview.QuotationOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.CompanySelectedListener;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchQuotations;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchUser;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.model.pos.Quotation;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.QuotationStatus;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.pos.simpledto.QuotationSimpleDto;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ViewAdvancedBillsPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<QuotationSimpleDto>> parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<QuotationSimpleDto>, Date> colDatumZacetka;
    @FXML
    private TableColumn<ActionableDtoRowHolder<QuotationSimpleDto>, Date> colDatumZakljucka;
    @FXML
    private TableColumn<ActionableDtoRowHolder<QuotationSimpleDto>, String> colStatus;
    @FXML
    private TableColumn<ActionableDtoRowHolder<QuotationSimpleDto>, String> colQuotationNumber;
    @FXML
    private TableColumn<ActionableDtoRowHolder<QuotationSimpleDto>, String> colTransactionNumber;
    @FXML
    private TableColumn<ActionableDtoRowHolder<QuotationSimpleDto>, String> colZnesek;
    @FXML
    private TableColumn<ActionableDtoRowHolder<QuotationSimpleDto>, String> colUserStarted;
    @FXML
    private TableColumn<ActionableDtoRowHolder<QuotationSimpleDto>, String> colUserFinished;
    @FXML
    private TableColumn<ActionableDtoRowHolder<QuotationSimpleDto>, String> colCompany;
    @FXML
    private TableColumn<ActionableDtoRowHolder<QuotationSimpleDto>, String> colCustomer;

    @FXML
    private HorizontalComboboxDtoInput<UserDto> comboboxIzd;
    @FXML
    private HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> searchCustomers;
    @FXML
    private HorizontalTextFieldSearchDtoButton<CompanySimpleDto> searchCompanies;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<QuotationStatus>> comboboxStatus;
    @FXML
    private HorizontalDateInput startDate;
    @FXML
    private HorizontalDateInput dateIssued;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> customerLocation;

    /**
     * Backing list for the table, created in initializePresenter before the first refresh; only
     * the handler in refresh(boolean) clears and fills it, so it always holds one page of results.
     */
    private ObservableList<ActionableDtoRowHolder<QuotationSimpleDto>> quotations;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Both listener arguments are ignored, because refresh reads the search string and page
        // info from parentContainer itself.
        parentContainer.setSearchListener((searchParam, searchServer) -> this.refresh());
        parentContainer.getNameLbl().setText(Lbl.forKey("quotationsUC"));
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());

        // The handler starts a new first-page search with the filter values as they currently are.
        parentContainer.addResetFiltersButton(event -> {
            this.refresh();
        });


        // The check box must be added before getCheckBox is used; toggling it re-runs the search
        // because refresh applies a date only while its box is selected.
        startDate.addCheckBox();
        startDate.getCheckBox().setOnAction(x -> refresh());
        dateIssued.addCheckBox();
        dateIssued.getCheckBox().setOnAction(x -> refresh());

        quotations = FXCollections.observableArrayList();
        // Wrapping the list and binding the comparator to the table's comparator means clicking a
        // column header reorders the rows already loaded, without sending a new request.
        SortedList<ActionableDtoRowHolder<QuotationSimpleDto>> sortedData = new SortedList<>(quotations);
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(sortedData);

        // One callback instance serves both date columns, so start and end dates share the day,
        // month, year pattern with dots and spaces.
        DateColumnCallback<ActionableDtoRowHolder<QuotationSimpleDto>> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy");
        colDatumZacetka.setCellFactory(dateColumnCallback);
        // starttime is a Long of epoch milliseconds; a null value yields a null cell value, so the
        // cell stays empty instead of showing the epoch start.
        colDatumZacetka.setCellValueFactory(param -> {
            Long time = param.getValue().getEntity().getStarttime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colDatumZakljucka.setCellFactory(dateColumnCallback);
        colDatumZakljucka.setCellValueFactory(param -> {
            Long time = param.getValue().getEntity().getEndtime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colQuotationNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getQuotationNumber()));
        colTransactionNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLinkedInvoiceNumber()));
        // The amount is formatted to two decimal places by DecimalUtil before display, so this
        // column holds text.
        colZnesek.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getAmount(), 2)));
        // Uses the same StringConvert.fromStatus that labels the status combobox entries, so table
        // text matches the filter choices.
        colStatus.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromStatus(cellData.getValue().getEntity().getStatus())));
        colUserStarted.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUserCreatorString()));
        colUserFinished.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUserFinisherString()));
        colCompany.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCompanyString()));
        colCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCustomerString()));

        // A new GregorianCalendar holds the current moment; setting DATE to 1 moves it to the
        // first day of this month, so startDate defaults to the month's start while dateIssued
        // defaults to today.
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.DATE, 1);
        startDate.setValue(DateTimeUtil.calToLocalDate(cal));
        // A date chosen in the picker re-runs the search, but it only changes the results while
        // the matching check box is selected.
        startDate.getDatePicker().setOnAction(event -> refresh());
        dateIssued.setValue(LocalDate.now());
        dateIssued.getDatePicker().setOnAction(event -> refresh());

        // Reacts only to a press of the primary button with a click count of 2; the row is taken
        // from the selection model, and nothing happens when no row is selected.
        parentContainer.getTable().setOnMousePressed((MouseEvent click) -> {
            if (click.isPrimaryButtonDown() && click.getClickCount() == 2) {
                ActionableDtoRowHolder<QuotationSimpleDto> q = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (q != null) {
                    QuotationOverviewPresenter presenter = new QuotationOverviewPresenter();
                    // The overview receives only the quotation's guid, not the row object.
                    presenter.setQuotation(q.getEntity().getGuid());
                    presenter.setActionListener(new ActionListener<Quotation>() {
                        @Override
                        public void added(Quotation addedObject) {
                        }

                        @Override
                        public void edited() {
                            // An edit in the overview calls dataChanged, which runs a first-page
                            // refresh; additions are ignored.
                            ViewAdvancedBillsPresenter.this.dataChanged();
                        }
                    });
                    presenter.attachToView(parentContainer);
                }
            }
        });

        parentContainer.getTable().setRowFactory(
                tv -> new TableRow<ActionableDtoRowHolder<QuotationSimpleDto>>() {
                    @Override
                    protected void updateItem(ActionableDtoRowHolder<QuotationSimpleDto> a, boolean empty) {
                        super.updateItem(a, empty);
                    }
                }
        );

        // The customer picker has multiselect disabled, and its listener acts only on a list of
        // exactly one customer; a null or empty result leaves the current filter unchanged.
        searchCustomers.getSearchButton().setOnAction((ActionEvent actionEvent) -> {
            SelectCustomerPresenter selectCustomersPresenter = new SelectCustomerPresenter();
            selectCustomersPresenter.disableMultiselect();
            selectCustomersPresenter.setCustomersSelectedListener(customers -> {
                if (customers != null && customers.size() == 1) {
                    searchCustomers.setText(StringUtils.getPersonName(customers.get(0)));
                    searchCustomers.setSelectedObject(customers.get(0));
                    refresh();
                }
            });
            selectCustomersPresenter.attachToView(parentContainer);
        });
        // Clearing both the text and the selected object matters because refresh adds the customer
        // id only when a selected object is present.
        searchCustomers.getClearButton().setOnAction(event -> {
            searchCustomers.setText("");
            searchCustomers.setSelectedObject(null);
            refresh();
        });

        // The company picker is set up for single company selection, and only companySelected does
        // anything here.
        searchCompanies.getSearchButton().setOnAction((ActionEvent actionEvent) -> {
            SelectCustomerPresenter selectCustomersPresenter = new SelectCustomerPresenter();
            selectCustomersPresenter.setupForSingleCompanySelect("customer");
            selectCustomersPresenter.setTitle(Lbl.forKey("pickCustomerPromptUC"));
            selectCustomersPresenter.setCompanySelectedListener(new CompanySelectedListener() {
                @Override
                public void companySelected(CompanySimpleDto company) {
                    searchCompanies.setText(StringUtils.getPersonName(company));
                    searchCompanies.setSelectedObject(company);
                    // This listener closes the picker view itself before refreshing.
                    selectCustomersPresenter.closeView();
                    refresh();
                }

                @Override
                public void companiesSelected(List<CompanySimpleDto> companies) {
                }
            });
            selectCustomersPresenter.attachToView(parentContainer);
        });
        searchCompanies.getClearButton().setOnAction(event -> {
            searchCompanies.setText("");
            searchCompanies.setSelectedObject(null);
            refresh();
        });

        // Display-name mappings are set before initializeComboBox fills the comboboxes.
        comboboxIzd.setObjectToRepresentedName(StringUtils::getUserName);
        customerLocation.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        initializeComboBox();

        // Page changes call refresh(false) so the chosen page number is kept; every other trigger
        // resets to the first page.
        parentContainer.setPageChangedListener(() -> refresh(false));

        // The initial load runs after all defaults are set, but the user list is still loading
        // asynchronously, so no user filter can apply to it.
        refresh();

        // Focus goes to the container's search field so typing can start at once.
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    /**
     * Returns the same key text shown in the container's header label.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("quotationsUC");
    }

    private void initializeComboBox() {
        setupUsers();
        setupStatuses();
        setupCustomerLocations();
    }

    /**
     * The display mapping is set before replaceContent so the three statuses (STARTED, FINISHED,
     * CANCELED) are shown with their converted text.
     */
    private void setupStatuses() {
        comboboxStatus.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        comboboxStatus.replaceContent(Arrays.asList(
                new SimpleEnumString<>(QuotationStatus.STARTED, StringConvert.fromStatus(QuotationStatus.STARTED)),
                new SimpleEnumString<QuotationStatus>(QuotationStatus.FINISHED, StringConvert.fromStatus(QuotationStatus.FINISHED)),
                new SimpleEnumString<QuotationStatus>(QuotationStatus.CANCELED, StringConvert.fromStatus(QuotationStatus.CANCELED))), true);
        comboboxStatus.setSelectionListener((args) -> this.refresh());
    }

    /**
     * The selection listener is registered before the asynchronous user load; the combobox content
     * is replaced only when SearchUser completes.
     */
    private void setupUsers() {
        comboboxIzd.setSelectionListener((args) -> this.refresh());
        SearchUser getUsers = new SearchUser();
        getUsers.asyncWithHandler((e) -> {
            comboboxIzd.replaceContent(getUsers.getValue().getUsers(), true);
        });
    }

    private void setupCustomerLocations() {
        // The keys "local" and "foreign" are what refresh inspects: only "local" sets the
        // local-customer flag to true, and any other key sets it to false.
        customerLocation.replaceContent(Arrays.asList(new SimpleDtoString("local", Lbl.forKey("local")),
                new SimpleDtoString("foreign", Lbl.forKey("foreign"))), true);
        customerLocation.setSelectionListener(event -> this.refresh());
    }

    /**
     * Public entry point used by the overview's edit callback; it always goes back to the first
     * page.
     */
    public void dataChanged() {
        refresh();
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * With newRequest true the page number is reset before getPageInfo is read, so the request
     * asks for the first page; with false the current page is kept.
     */
    private void refresh(boolean newRequest) {
        if (newRequest)
            parentContainer.resetPageNumber();
        SearchQuotations searchQuotations = new SearchQuotations(parentContainer.getSearchString(), parentContainer.getPageInfo());
        // Each filter is added only when it has a value, so an unset control leaves that criterion
        // out of the request; the comboboxIzd user is sent as the finisher id.
        if (comboboxIzd.getSelectedObject() != null) {
            searchQuotations.setUserFinisherId(comboboxIzd.getSelectedObject().getGuid());
        }
        if (searchCustomers.getSelectedObject() != null) {
            searchQuotations.setCustomerId(searchCustomers.getSelectedObject().getGuid());
        }
        if (searchCompanies.getSelectedObject() != null) {
            searchQuotations.setCompanyId(searchCompanies.getSelectedObject().getGuid());
        }
        if (comboboxStatus.getSelectedObject() != null) {
            searchQuotations.setStatus(comboboxStatus.getSelectedObject().getKey());
        }
        // A date is sent only when its check box is selected and it converts to non-null
        // milliseconds.
        if (startDate.getCheckBox().isSelected() && startDate.getValueInMillis() != null) {
            searchQuotations.setServiceStart(startDate.getValueInMillis());
        }
        if (dateIssued.getCheckBox().isSelected() && dateIssued.getValueInMillis() != null) {
            searchQuotations.setIssuedTime(dateIssued.getValueInMillis());
        }

        if (customerLocation.getSelectedObject() != null) {
            searchQuotations.setLocalCustomer(customerLocation.getSelectedObject().getValue().equals("local"));
        }
        // The handler clears the list before it checks the response, so when getQuotations is null
        // the table ends up empty and the previous page info is kept.
        searchQuotations.asyncWithHandler(event -> {
            QuotationDtoResponse qr = searchQuotations.getValue();
            quotations.clear();
            if (qr.getQuotations() != null) {
                parentContainer.setPageInfo(qr.getPageInfo());
                quotations.addAll(ActionableDtoRowHolder.createAll(qr.getQuotations()));
            }
        });
    }

    /**
     * Returns a fixed identifier string that does not depend on the presenter's state.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "7e914857-8b48-4faf-b0a0-1902dc2425fd";
    }
}
