/*
 * Drives a paged, filterable, sortable table of transaction previews. initializePresenter wires
 * the columns, the search box, the filter widgets and the paging, and filter changes end in
 * refresh. refresh builds a SearchTransactionsPreview request from the search string, every set
 * filter, the page info and the sort info, then refills the shared transactions list when the
 * async result arrives. The table shows that list through a SortedList bound to the table
 * comparator. Child presenters opened from a row double-click, the report action or the
 * integrations action call dataChanged through their edited callback, which reloads the list from
 * the first page.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov;

import java.io.IOException;
import java.net.URL;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.input.MouseEvent;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.exportforbank.ExportForBankPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.invoiceintegrations.InvoiceIntegrationsPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.invoicereport.InvoiceReportPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.ViewRacunPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.CompanySelectedListener;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.nacinplacila.selectpaymenttype.SelectPaymentTypePresenter;
import solutions.lunalabs.blagajna.infrastructure.excel.ExportExcel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchTransactionsPreview;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.InvoiceIssueType;
import solutions.lunalabs.hermes.enums.Sorting;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.pos.TransactionPreview;
import solutions.lunalabs.hermes.model.trasaction.TransactionSortInfo;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class PregledRacunovPresenter extends LPresenter {

    /**
     * Supplies the table, search box, paging, back button and the parent node that child
     * presenters attach to.
     */
    @FXML
    private MainListContainer<TransactionPreview> parentContainer;
    @FXML
    private TableColumn<TransactionPreview, String> colDatumZacetka;
    @FXML
    private TableColumn<TransactionPreview, String> colDatumZakljucka;
    @FXML
    private TableColumn<TransactionPreview, String> colIssuedTime;
    @FXML
    private TableColumn<TransactionPreview, String> colStatus;
    @FXML
    private TableColumn<TransactionPreview, String> colType;
    @FXML
    private TableColumn<TransactionPreview, String> colPaid;
    @FXML
    private TableColumn<TransactionPreview, String> colRacun;
    @FXML
    private TableColumn<TransactionPreview, String> colZnesek;
    @FXML
    private TableColumn<TransactionPreview, String> colIssueType;
    @FXML
    private TableColumn<TransactionPreview, String> colUserFinished;
    @FXML
    private TableColumn<TransactionPreview, String> colCustomer;
    @FXML
    private HorizontalTextFieldSearchDtoButton<UserSimpleDto> searchUsers;
    @FXML
    private HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> searchCustomers;
    @FXML
    private HorizontalTextFieldSearchDtoButton<PaymentTypeDto> searchPaymentTypes;
    @FXML
    private HorizontalTextFieldSearchDtoButton<CompanySimpleDto> searchCompanies;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<TransactionStatus>> comboboxStatus;
    @FXML
    private HorizontalDateInput startDate;
    @FXML
    private HorizontalDateInput dateIssued;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<TransactionType>> comboboxType;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> customerLocation;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> cashPayment;
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<InvoiceIssueType>> issueType;


    /**
     * Backing list for the table, cleared and refilled by each refresh result; the table never
     * holds it directly, only a SortedList view over it.
     */
    private ObservableList<TransactionPreview> transactions;

    /**
     * Last text from the search box, kept so that later refreshes from paging, sorting or filters
     * still send it; null until the first search.
     */
    private String searchString;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // Stores the text before reloading, because refresh reads the field rather than taking the
        // text as an argument.
        parentContainer.setSearchListener((searchText, searchOnServer) -> {
            searchString = searchText;
            refresh();
        });
        parentContainer.getNameLbl().setText(Lbl.forKey("invoicesUC"));
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());
        parentContainer.addResetFiltersButton(event -> refresh());
        // Each date filter gets a checkbox; refresh only sends the date when its box is ticked, so
        // toggling the box must reload too.
        startDate.addCheckBox();
        startDate.getCheckBox().setOnAction(event -> refresh());
        dateIssued.addCheckBox();
        dateIssued.getCheckBox().setOnAction(event -> refresh());

        transactions = FXCollections.observableArrayList();
        // Wrapping the list in a SortedList bound to the table comparator lets header clicks
        // reorder the loaded page locally; setSortListener below also asks the server for a
        // re-sorted first page.
        SortedList<TransactionPreview> sortedData = new SortedList<>(transactions);
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(sortedData);

        // Start and finish columns show a date only, while the issued column below uses a full
        // timestamp.
        colDatumZacetka.setCellValueFactory(cellData -> new SimpleStringProperty(DateTimeUtil.formatDate(cellData.getValue().getSrvStarted()))
        );

        colDatumZakljucka.setCellValueFactory(cellData -> new SimpleStringProperty(DateTimeUtil.formatDate(cellData.getValue().getSrvFinished()))
        );

        colIssuedTime.setCellValueFactory(cellData -> new SimpleStringProperty(DateTimeUtil.formatTimestamp(cellData.getValue().getEtime()))
        );

        colRacun.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getTNumber())
        );

        colZnesek.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getAmount(), 2))
        );

        // Status text is localized using the language stored in the device session.
        colStatus.setCellValueFactory(cellData -> new SimpleStringProperty(solutions.lunalabs.hermes.utils.StringConvert.fromStatus(cellData.getValue().getStatus(), DeviceSession.getInstance().getLanguage()))
        );

        colIssueType.setCellValueFactory(cellData -> new SimpleStringProperty(getIssueTypeString(cellData.getValue().getAutoGenerated()))
        );

        // A null transaction type becomes an empty cell instead of reaching the converter.
        colType.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getTypeOfTransaction() != null ? solutions.lunalabs.hermes.utils.StringConvert.from(cellData.getValue().getTypeOfTransaction()) : "")
        );

        // A null wasPaid counts as not true, so it shows the "no" label.
        colPaid.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(BooleanUtils.isTrue(cellData.getValue().getWasPaid()) ? "yes" : "no"))
        );

        colUserFinished.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getUfName())
        );
        // Shows the company name when it is not empty and falls back to the customer name
        // otherwise.
        colCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.notEmpty(cellData.getValue().getCompanyIme()) ? cellData.getValue().getCompanyIme() : cellData.getValue().getCuName())
        );

        // Tells each combobox which text to show for its items.
        comboboxStatus.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        comboboxType.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        customerLocation.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        cashPayment.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        issueType.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);

        // Default start date is the first day of the current month; on the 17th, setting DATE to 1
        // gives the 1st of that same month.
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.DATE, 1);
        startDate.setValue(DateTimeUtil.calToLocalDate(cal));
        startDate.getDatePicker().setOnAction(event -> refresh());

        dateIssued.setValue(LocalDate.now());
        dateIssued.getDatePicker().setOnAction(event -> refresh());

        // Opens the detail view on a primary-button double click, but only when a row is selected,
        // since a double click on empty space leaves the selection null.
        parentContainer.getTable().setOnMousePressed((MouseEvent event) -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                TransactionPreview selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    ViewRacunPresenter p = new ViewRacunPresenter();
                    p.setOverridenDocumentationId("9eddf065-33f8-4b39-a899-a7323fda930c");
                    p.setTransaction(selectedItem.getGuid());
                    // The detail view cannot add transactions; an edit there reloads this list
                    // through dataChanged.
                    p.setActionListener(new ActionListener<TransactionDto>() {
                        @Override
                        public void added(TransactionDto element) {
                            // can't add anything
                        }

                        @Override
                        public void edited() {
                            dataChanged();
                        }
                    });
                    p.attachToView(parentContainer);
                }
            }
        });

        // Page changes keep the current page number, while every other reload, sort changes
        // included, goes back to the first page.
        parentContainer.setPageChangedListener(() -> refresh(false));
        parentContainer.getTable().setSortListener(this::refresh);

        // Comboboxes and search buttons are set up before the first refresh, which reads their
        // selections; focus then moves to the search field.
        initializeComboBox();
        refresh();
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    /**
     * Only the first column in the table's sort order is sent. ASCENDING maps to true. If there is
     * no sort column, or the column has no field mapping, the configured default is used, which
     * may be null.
     */
    private TransactionSortInfo getSortInfo() {
        ObservableList<TableColumn<TransactionPreview, ?>> sortOrder = parentContainer.getTable().getSortOrder();
        if (!sortOrder.isEmpty()) {
            TableColumn<TransactionPreview, ?> column = sortOrder.get(0);
            List<TransactionSortInfo.Field> fields = getFields(column);
            if (fields == null || fields.isEmpty()) {
                return getDefaultSort();
            }
            return new TransactionSortInfo(fields, TableColumn.SortType.ASCENDING.equals(column.getSortType()));
        } else {
            return getDefaultSort();
        }
    }

    /**
     * Builds the sort from the module setting, always descending. Service start and finish sorts
     * add END_TIME as a second key, so transactions with the same service date are ordered by
     * issue time. A null or unlisted setting returns null.
     */
    private TransactionSortInfo getDefaultSort() {
        Sorting defaultSort = ModuleSettingsSession.getInstance().getSettingsPos().getSortTransactionsBy();
        if (defaultSort == null) {
            return null;
        }
        switch (defaultSort) {
            case SERVICE_STARTED:
                return new TransactionSortInfo(Arrays.asList(TransactionSortInfo.Field.SERVICE_PROVIDED_STARTED, TransactionSortInfo.Field.END_TIME), false);
            case SERVICE_FINISHED:
                return new TransactionSortInfo(Arrays.asList(TransactionSortInfo.Field.SERVICE_PROVIDED_FINISHED, TransactionSortInfo.Field.END_TIME), false);
            case ISSUED_TIME:
                return new TransactionSortInfo(Collections.singletonList(TransactionSortInfo.Field.END_TIME), false);
            default:
                return null;
        }
    }

    /**
     * Maps a column to its server sort field by reference equality with the injected columns; any
     * other column gives null, which getSortInfo treats as "use the default".
     */
    private List<TransactionSortInfo.Field> getFields(TableColumn column) {
        if (column == colDatumZacetka) {
            return Collections.singletonList(TransactionSortInfo.Field.SERVICE_PROVIDED_STARTED);
        } else if (column == colDatumZakljucka) {
            return Collections.singletonList(TransactionSortInfo.Field.SERVICE_PROVIDED_FINISHED);
        } else if (column == colIssuedTime) {
            return Collections.singletonList(TransactionSortInfo.Field.END_TIME);
        } else if (column == colStatus) {
            return Collections.singletonList(TransactionSortInfo.Field.STATUS);
        } else if (column == colType) {
            return Collections.singletonList(TransactionSortInfo.Field.TYPE);
        } else if (column == colPaid) {
            return Collections.singletonList(TransactionSortInfo.Field.PAID);
        } else if (column == colRacun) {
            return Collections.singletonList(TransactionSortInfo.Field.TRANSACTION_NUMBER);
        } else if (column == colZnesek) {
            return Collections.singletonList(TransactionSortInfo.Field.AMOUNT);
        } else if (column == colIssueType) {
            return Collections.singletonList(TransactionSortInfo.Field.AUTO_GENERATED);
        } else if (column == colUserFinished) {
            return Collections.singletonList(TransactionSortInfo.Field.USER_FINISHER);
        } else if (column == colCustomer) {
            return Collections.singletonList(TransactionSortInfo.Field.CUSTOMER);
        } else {
            return null;
        }
    }

    /**
     * A null flag counts as manual, since only an explicit true is automatic.
     */
    private String getIssueTypeString(Boolean autoGenerated) {
        if (BooleanUtils.isTrue(autoGenerated)) {
            return Lbl.forKey("automaticUC");
        } else {
            return Lbl.forKey("manualUC");
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("invoicesUC");
    }

    /**
     * Fills the comboboxes, then wires the clear and search buttons of the four picker fields.
     * Each clear button empties the text and the selection and reloads. Each search button opens a
     * picker over parentContainer whose callback sets the selection and reloads.
     */
    private void initializeComboBox() {
        setupStatuses();
        setupTypes();
        setupCustomerLocations();
        setupCashPayment();
        setupIssueType();

        searchUsers.getClearButton().setOnAction(event -> {
            searchUsers.setText("");
            searchUsers.setSelectedObject(null);
            refresh();
        });
        searchUsers.getSearchButton().setOnAction(event -> {
            // Single-select user picker; the chosen user's name fills the field and the user
            // becomes the finisher filter.
            SelectActiveUserPresenter presenter = new SelectActiveUserPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
                @Override
                public void selectedItem(UserSimpleDto singleItem) {
                    searchUsers.setText(StringUtils.getPersonName(singleItem));
                    searchUsers.setSelectedObject(singleItem);
                    refresh();
                }
            });
            presenter.attachToView(parentContainer);
        });
        // Clearing goes through setSelectedCustomer(null), which also reloads.
        searchCustomers.getClearButton().setOnAction(event -> {
            searchCustomers.setText("");
            setSelectedCustomer(null);
        });
        searchCustomers.getSearchButton().setOnAction(event -> {
            SelectCustomerPresenter presenter = new SelectCustomerPresenter();
            presenter.disableMultiselect();
            // Only a result with exactly one customer is applied; any other result leaves the
            // filter and the list unchanged.
            presenter.setCustomersSelectedListener(customers -> {
                if (customers != null && customers.size() == 1) {
                    searchCustomers.setText(StringUtils.getPersonName(customers.get(0)));
                    setSelectedCustomer(customers.get(0));
                }
            });
            presenter.attachToView(parentContainer);
        });

        searchPaymentTypes.getClearButton().setOnAction(event -> {
            searchPaymentTypes.setText("");
            searchPaymentTypes.setSelectedObject(null);
            refresh();
        });
        searchPaymentTypes.getSearchButton().setOnAction(event -> {
            SelectPaymentTypePresenter presenter = new SelectPaymentTypePresenter();
            presenter.disableMultiselect();
            // A null pick clears the payment type filter but still reloads.
            presenter.setItemSelectedListener(new DtoItemSelectedListener<PaymentTypeDto>() {
                @Override
                public void selectedItem(PaymentTypeDto singleItem) {
                    if (singleItem != null) {
                        searchPaymentTypes.setSelectedObject(singleItem);
                        searchPaymentTypes.setText(singleItem.getName());
                    } else {
                        searchPaymentTypes.setSelectedObject(null);
                    }
                    refresh();
                }
            });

            presenter.attachToView(parentContainer);
        });

        searchCompanies.getClearButton().setOnAction(event -> {
            searchCompanies.setText("");
            setSelectedCompany(null);
        });
        searchCompanies.getSearchButton().setOnAction(event -> {
            // The customer picker is reused in single-company mode for the company filter.
            SelectCustomerPresenter presenter = new SelectCustomerPresenter();
            presenter.setupForSingleCompanySelect("customer");
            presenter.setTitle(Lbl.forKey("pickCustomerPromptUC"));
            presenter.setCompanySelectedListener(new CompanySelectedListener() {
                @Override
                public void companiesSelected(List<CompanySimpleDto> companies) {
                    // Exactly one company applies the filter and closes the picker; any other
                    // result clears the filter and leaves the picker open.
                    if (companies != null && companies.size() == 1) {
                        searchCompanies.setText(StringUtils.getPersonName(companies.get(0)));
                        setSelectedCompany(companies.get(0));
                        presenter.closeView();
                    } else {
                        setSelectedCompany(null);
                    }
                }

                @Override
                public void companySelected(CompanySimpleDto company) {
                    // A null company clears the filter without closing the picker;
                    // setSelectedCompany reloads in both cases.
                    if (company != null) {
                        searchCompanies.setText(StringUtils.getPersonName(company));
                        presenter.closeView();
                    }
                    setSelectedCompany(company);
                }
            });
            presenter.attachToView(parentContainer);
        });
    }

    /**
     * Takes Object, so anything that is not a CustomerSimpleDto, null included, clears the filter;
     * always reloads afterwards.
     */
    private void setSelectedCustomer(Object selectedItem) {
        if (selectedItem instanceof CustomerSimpleDto) {
            searchCustomers.setSelectedObject((CustomerSimpleDto) selectedItem);
        } else {
            searchCustomers.setSelectedObject(null);
        }
        refresh();
    }

    /**
     * Same rule as setSelectedCustomer, applied to the company filter.
     */
    private void setSelectedCompany(Object selectedItem) {
        if (selectedItem instanceof CompanySimpleDto) {
            searchCompanies.setSelectedObject((CompanySimpleDto) selectedItem);
        } else {
            searchCompanies.setSelectedObject(null);
        }
        refresh();
    }

    /**
     * Offers the four transaction statuses as filter options; every selection change reloads from
     * the first page.
     */
    private void setupStatuses() {
        comboboxStatus.replaceContent(Arrays.asList(
                new SimpleEnumString<>(TransactionStatus.STARTED, StringConvert.fromStatus(TransactionStatus.STARTED)),
                new SimpleEnumString<>(TransactionStatus.FINISHED, StringConvert.fromStatus(TransactionStatus.FINISHED)),
                new SimpleEnumString<>(TransactionStatus.CANCELED, StringConvert.fromStatus(TransactionStatus.CANCELED)),
                new SimpleEnumString<>(TransactionStatus.REVERTED, StringConvert.fromStatus(TransactionStatus.REVERTED))
        ), true);
        comboboxStatus.setSelectionListener(event -> {
            refresh();
        });
    }

    /**
     * Public reload entry point used by the child presenters' edited callbacks; it always restarts
     * at the first page.
     */
    public void dataChanged() {
        refresh();
    }

    /**
     * Offers the four transaction types as filter options, labelled through the shared converter.
     */
    private void setupTypes() {
        comboboxType.replaceContent(Arrays.asList(
                new SimpleEnumString<>(TransactionType.TRANSACTION, solutions.lunalabs.hermes.utils.StringConvert.from(TransactionType.TRANSACTION)),
                new SimpleEnumString<>(TransactionType.ADVANCE_PAYMENT, solutions.lunalabs.hermes.utils.StringConvert.from(TransactionType.ADVANCE_PAYMENT)),
                new SimpleEnumString<>(TransactionType.CREDIT, solutions.lunalabs.hermes.utils.StringConvert.from(TransactionType.CREDIT)),
                new SimpleEnumString<>(TransactionType.BURDEN, solutions.lunalabs.hermes.utils.StringConvert.from(TransactionType.BURDEN))
        ), true);
        comboboxType.setSelectionListener(event -> {
            refresh();
        });
    }

    /**
     * Options carry the keys "local" and "foreign". refresh compares the key with "local", so
     * "local" sends true and "foreign" sends false.
     */
    private void setupCustomerLocations() {
        customerLocation.replaceContent(Arrays.asList(
                new SimpleDtoString("local", Lbl.forKey("local")),
                new SimpleDtoString("foreign", Lbl.forKey("foreign"))
        ), true);
        customerLocation.setSelectionListener(event -> {
            refresh();
        });
    }

    /**
     * Yes or no options from Components; getFilterValueCashPayment turns the selected value into
     * the request flag.
     */
    private void setupCashPayment() {
        cashPayment.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        cashPayment.setSelectionListener(event -> {
            refresh();
        });
    }

    /**
     * Manual or automatic issue type filter; each change reloads.
     */
    private void setupIssueType() {
        issueType.replaceContent(Arrays.asList(
                new SimpleEnumString<>(InvoiceIssueType.MANUAL, Lbl.forKey("manual")),
                new SimpleEnumString<>(InvoiceIssueType.AUTOMATIC, Lbl.forKey("automatic"))
        ), true);
        issueType.setSelectionListener(event -> {
            refresh();
        });
    }

    /**
     * Default reload used by filters, search and sort: back to page one.
     */
    private void refresh() {
        refresh(true);
    }

    /**
     * Builds a fresh request on every call. A filter is copied only when it is set. The date
     * filters also need a ticked checkbox and a non-null millisecond value. The sort info is
     * computed at call time, so a header click is sent along with the current filters.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            parentContainer.resetPageNumber();
        }

        SearchTransactionsPreview getTransactions = new SearchTransactionsPreview(searchString, parentContainer.getPageInfo());
        if (searchUsers.getSelectedObject() != null) {
            getTransactions.setUserFinisherId(searchUsers.getSelectedObject().getGuid());
        }
        if (searchCustomers.getSelectedObject() != null) {
            getTransactions.setCustomerId(searchCustomers.getSelectedObject().getGuid());
        }
        if (searchCompanies.getSelectedObject() != null) {
            getTransactions.setCompanyId(searchCompanies.getSelectedObject().getGuid());
        }
        if (searchPaymentTypes.getSelectedObject() != null) {
            getTransactions.setPaymentTypeGuid(searchPaymentTypes.getSelectedObject().getGuid());
        }
        if (comboboxStatus.getSelectedObject() != null) {
            getTransactions.setStatus(comboboxStatus.getSelectedObject().getKey());
        }
        // An unticked checkbox drops the start date filter even if the picker still shows a date.
        if (startDate.getCheckBox().isSelected() && startDate.getValueInMillis() != null) {
            getTransactions.setServiceStart(startDate.getValueInMillis());
        }
        if (dateIssued.getCheckBox().isSelected() && dateIssued.getValueInMillis() != null) {
            getTransactions.setIssuedTime(dateIssued.getValueInMillis());
        }
        if (comboboxType.getSelectedObject() != null) {
            getTransactions.setTransactionType(comboboxType.getSelectedObject().getKey());
        }
        if (customerLocation.getSelectedObject() != null) {
            // Sends true only for the "local" key; the "foreign" option sends false.
            getTransactions.setLocalCustomer(customerLocation.getSelectedObject().getValue().equals("local"));
        }
        if (cashPayment.getSelectedObject() != null) {
            // The helper can return null for an option with an empty value, so selecting such an
            // option sends no cash filter.
            getTransactions.setCashPayment(getFilterValueCashPayment());
        }
        if (issueType.getSelectedObject() != null) {
            getTransactions.setIssueType(issueType.getSelectedObject().getKey());
        }
        getTransactions.setSortInfo(getSortInfo());

        // The handler reads its own request's result; the list is cleared first, and page info and
        // rows are applied only when the preview list is non-null, so a null list leaves an empty
        // table with the old page info.
        getTransactions.asyncWithHandler(event -> {
            TransactionDtoResponse tr = getTransactions.getValue();
            transactions.clear();
            if (tr.getTransactionsPreview() != null) {
                parentContainer.setPageInfo(tr.getPageInfo());
                transactions.addAll(tr.getTransactionsPreview());
            }
        });
    }

    /**
     * An empty value means "no filter" and returns null. "yesUC" returns true, and any other
     * non-empty value returns false. For example, a selected value of "noUC" gives false, which
     * the request sends as the cash payment flag.
     */
    private Boolean getFilterValueCashPayment() {
        SimpleDtoString selectedItem = cashPayment.getSelectedObject();
        if (selectedItem != null) {
            if (selectedItem.getValue().isEmpty()) {
                return null;
            } else {
                return "yesUC".equals(selectedItem.getValue());
            }
        } else {
            return null;
        }
    }

    /**
     * Opens the report view over this one; an edit there reloads the list from the first page.
     */
    public void createReport(ActionEvent actionEvent) {
        InvoiceReportPresenter p = new InvoiceReportPresenter();
        p.setActionListener(new ActionListener<TransactionDto>() {
            @Override
            public void added(TransactionDto element) {
                // can't add anything
            }

            @Override
            public void edited() {
                dataChanged();
            }
        });
        p.attachToView(parentContainer);
    }

    /**
     * Fixed key that identifies this view's documentation entry.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "5dba54c7-44ea-4900-a483-9671bf927b7d";
    }

    /**
     * Opens the integrations view; added is a no-op, and edited reloads the list.
     */
    public void integrations(ActionEvent actionEvent) {
        InvoiceIntegrationsPresenter p = new InvoiceIntegrationsPresenter();
        p.setActionListener(new ActionListener<TransactionDto>() {
            @Override
            public void added(TransactionDto element) {
            }

            @Override
            public void edited() {
                dataChanged();
            }
        });
        p.attachToView(parentContainer);
    }

    /**
     * Exports the backing list, meaning only the loaded page in server order, not the locally
     * re-sorted table view. An IOException goes to ErrorHandler instead of propagating.
     */
    public void createExcel(ActionEvent actionEvent) {
        ExportExcel ee = new ExportExcel();
        try {
            ee.exportBillsToExcel(transactions);
        } catch (IOException e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Opens the bank export view with no callback, so nothing here reloads when it closes.
     */
    public void exportForbank(ActionEvent actionEvent) {
        ExportForBankPresenter p = new ExportForBankPresenter();
        p.attachToView(parentContainer);
    }
}
