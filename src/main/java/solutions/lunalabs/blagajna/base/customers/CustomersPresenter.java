/*
 * Drives the customer list screen. It builds the table columns and filter controls, then loads one
 * page of customers from the server through SearchCustomers whenever the search text, a filter,
 * the sort order or the page changes. Every reload goes through refresh(boolean), which reads the
 * state of all filter widgets, the search string and the page info, and refills the shared
 * customers list when the asynchronous search answers. Custom-field columns and filters, then
 * layout-driven generic columns, arrive later from asynchronous calls and are inserted ahead of
 * the table's last four columns. Row actions open the edit view or the 360 customer view. Once
 * set, a card reader listener can narrow the table to the customer tied to a scanned card, until
 * the view closes.
 */
package solutions.lunalabs.blagajna.base.customers;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValueBase;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.text.Text;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.customers.createcustomer.CreateCustomerPresenter;
import solutions.lunalabs.blagajna.base.customers.customersadvancereport.CustomersAdvanceReportPresenter;
import solutions.lunalabs.blagajna.base.customers.customersreport.CustomersReportPresenter;
import solutions.lunalabs.blagajna.base.customers.editcustomer.EditCustomerPresenter;
import solutions.lunalabs.blagajna.base.customers.importcustomers.ImportCustomersPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customerstatus.selectcustomerstatus.SelectCustomerStatusPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.cardreader.CardReaderHandler;
import solutions.lunalabs.blagajna.cardreader.RfidUtil;
import solutions.lunalabs.blagajna.infrastructure.gui.CustomerOverviewSelector;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerForCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCustomers;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.Gender;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.customer.CustomerSortInfo;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDisplayDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.SimpleCustomFieldUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Table state lives in customers and searchString, and all loading funnels through
 * refresh(boolean). Handlers differ only in whether they return to page one or keep the current
 * page.
 */
@Slf4j
public class CustomersPresenter extends LPresenter {
    /**
     * Supplies the table, search box, paging, add buttons and custom filter area; every sub-view
     * opened from this presenter is attached to it.
     */
    @FXML
    private MainListContainer<ActionableDtoRowHolder<CustomerSimpleDto>> parentContainer;
    /**
     * Removed from the container's add buttons during initialization and put back in first
     * position only when the group has customer-edit rights.
     */
    @FXML
    private JFXButton dodaj;
    /**
     * Yes/no filter: refresh sends true only when the selected item's value is "yesUC", false for
     * any other selected item, and leaves the flag unset when nothing is selected.
     */
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxActive;
    /**
     * Same yes/no rule as comboboxActive, feeding the SMS notification flag.
     */
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxSmsSubscribed;
    /**
     * Same yes/no rule as comboboxActive, feeding the email notification flag.
     */
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxEmailSubscribed;

    /**
     * Its items carry the Gender enum as key, and refresh passes that key to the search.
     */
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<Gender>> comboboxGender;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxHasSubscription;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxHasMembership;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxHasSubContract;
    /**
     * Same yes/no rule as comboboxActive; refresh sends its selection as the search's F4G account
     * flag.
     */
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> comboboxHasNpzAccount;
    /**
     * The selected CustomerStatusDto, not the typed text, decides the search; the text only
     * mirrors the chosen name.
     */
    @FXML
    private HorizontalTextFieldSearchDtoButton<CustomerStatusDto> customerStatusFilter;
    /**
     * getFields maps these exact column instances to server sort fields by identity, so server
     * sorting depends on these injected objects.
     */
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> colIdent;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, Integer> colSeq;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> colIme;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> colPriimek;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> colNaslov;
    /**
     * Shown through a wrapping Text cell so long status strings grow the row instead of being cut
     * off.
     */
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> colStatuses;
    /**
     * This and the next two checkbox columns read the row holder's checkBox, checkBox2 and
     * checkBox3 properties; refreshTableCustomers sets their checked state.
     */
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, JFXCheckBox> colSubscription;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, JFXCheckBox> colMembership;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, JFXCheckBox> colSubscriptionContract;
    /**
     * Each row's button in this column opens showEditView for that row's own customer.
     */
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, JFXButton> colUredi;

    /**
     * Backing list of the table, wrapped by a SortedList. Created in initializePresenter and
     * refilled as a whole by refreshTableCustomers, so it holds only the latest page or the single
     * scanned customer.
     */
    private ObservableList<ActionableDtoRowHolder<CustomerSimpleDto>> customers;
    /**
     * Last text from the search box, null until the first search; sent unchanged with every
     * SearchCustomers request.
     */
    private String searchString;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The searchOnServer flag is not used; any search stores the text and reloads from the
        // first page.
        parentContainer.setSearchListener((searchText, searchOnServer) -> {
            searchString = searchText;
            refresh();
        });

        parentContainer.getNameLbl().setText(Lbl.forKey("customersUC"));
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());

        parentContainer.getSearchPresenter().addScannerImage();

        // disable add button by default
        parentContainer.getAddButtons().remove(dodaj);

        // add button only if screen rights is selected in group
        GroupSettingsHelper groupSettingsHelper = new GroupSettingsHelper();
        // Re-adding at index 0 keeps the add button first among the container's add buttons.
        if (groupSettingsHelper.getAvtEditCustomer()) {
            parentContainer.getAddButtons().add(0, dodaj);
        }
        // The reset button's handler here only triggers a reload from page one, using whatever the
        // filters hold at that moment.
        parentContainer.addResetFiltersButton(event -> refresh());

        // Value factories read straight from the row's CustomerSimpleDto. The address text comes
        // from StringUtils.getAddress, while server sorting on that column uses six address fields
        // (see getFields).
        colIdent.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getIdentification()));
        colSeq.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getSequenceNo()));
        colIme.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFirstName()));
        colPriimek.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLastName()));
        colNaslov.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getEntity())));
        // The Text follows the cell item and wraps to the column width, so resizing the column
        // rewraps it; USE_COMPUTED_SIZE lets the row height follow the wrapped text.
        colStatuses.setCellFactory(column -> {
            TableCell<ActionableDtoRowHolder<CustomerSimpleDto>, String> cell = new TableCell<>();
            Text text = new Text();
            cell.setGraphic(text);
            cell.setPrefHeight(Control.USE_COMPUTED_SIZE);
            text.wrappingWidthProperty().bind(column.widthProperty());
            text.textProperty().bind(cell.itemProperty());
            return cell;
        });
        colStatuses.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getStatusString()));
        // PropertyValueFactory looks these names up on the row holder by reflection, so the
        // strings must match its property or getter names or the cells stay empty.
        colSubscription.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        colMembership.setCellValueFactory(new PropertyValueFactory<>("checkBox2"));
        colSubscriptionContract.setCellValueFactory(new PropertyValueFactory<>("checkBox3"));
        colUredi.setCellValueFactory(new PropertyValueFactory<>("button"));
        // A sort change reloads page one with the new sort from the server, because the SortedList
        // alone would only reorder the rows already loaded.
        parentContainer.getTable().setSortListener(this::refresh);
        // Clearing both text and selection makes refresh drop the status filter.
        customerStatusFilter.getClearButton().setOnAction(event -> {
            customerStatusFilter.setText("");
            customerStatusFilter.setSelectedObject(null);
            refresh();
        });
        // Opens a single-select status picker over the list. A pick sets the filter object and its
        // text; a null pick clears the object but leaves the text. Both cases reload from page
        // one.
        customerStatusFilter.getSearchButton().setOnAction(event -> {
            SelectCustomerStatusPresenter presenter = new SelectCustomerStatusPresenter();
            presenter.disableMultiselect();
            presenter.setItemSelectedListener(new DtoItemSelectedListener<>() {
                @Override
                public void selectedItem(CustomerStatusDto singleItem) {
                    if (singleItem != null) {
                        customerStatusFilter.setSelectedObject(singleItem);
                        customerStatusFilter.setText(singleItem.getName());
                    } else {
                        customerStatusFilter.setSelectedObject(null);
                    }
                    refresh();

                }
            });
            presenter.attachToView(parentContainer);
        });

        // Runs asynchronously, so the columns and filters it adds appear after the rest of
        // initialization has finished.
        setupCustomFields();

        customers = FXCollections.observableArrayList();
        // Bound to the table comparator, so clicking a header reorders the loaded rows at once,
        // while the sort listener fetches a server-sorted page.
        SortedList<ActionableDtoRowHolder<CustomerSimpleDto>> sortedData = new SortedList<>(customers);
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(sortedData);

        // Only a primary-button double click with a selected row opens the 360 view.
        parentContainer.getTable().setOnMousePressed(
                event -> {
                    if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                        ActionableDtoRowHolder<CustomerSimpleDto> selectedItem =
                                parentContainer.getTable().getSelectionModel().getSelectedItem();
                        if (selectedItem != null) {
                            open360(selectedItem.getEntity().getGuid().toString());
                        }
                    }
                }
        );

        // The display mapping is set before the setup methods fill the items, so each item shows
        // its displayed value.
        comboboxActive.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        comboboxSmsSubscribed.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        comboboxEmailSubscribed.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        comboboxHasSubscription.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        comboboxHasMembership.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        comboboxHasSubContract.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        comboboxHasNpzAccount.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);

        setupComboboxActive();
        setupComboboxSmsSubscribed();
        setupComboboxEmailSubscribed();
        setupGender();
        setupComboboxHasSubscription();
        setupComboboxHasMembership();
        setupComboboxHasSubscriptionContract();
        setupComboboxHasNpzAccount();

        // The first load runs only after every filter combobox is filled, since refresh reads all
        // their selections.
        refresh();

        // Page changes must keep the chosen page number, hence refresh(false) instead of
        // refresh().
        parentContainer.setPageChangedListener(() -> refresh(false));
        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    /**
     * Parses the guid text back into a UUID, and UUID.fromString throws IllegalArgumentException
     * on a malformed string. After the overview closes, the list reloads on the current page so
     * changes made there show up.
     */
    private void open360(String guid) {
        CustomerOverviewSelector customerSelector = new CustomerOverviewSelector(UUID.fromString(guid), parentContainer);
        customerSelector.setAfterCloseListener(event -> refresh(false));
        customerSelector.openView();
    }

    /**
     * Fetches the customer custom fields and builds list columns and filters only when there are
     * any. The generic layout columns are requested afterwards in every case, so they land after
     * the custom ones.
     */
    private void setupCustomFields() {
        GetCustomFields getCustomFields = new GetCustomFields(CustomFieldGroup.CUSTOMERS);
        getCustomFields.asyncWithHandler(event -> {
            List<CustomFieldDto> customFields = getCustomFields.getValue().getCustomFields();
            if (customFields.size() > 0) {
                createCustomColumns(customFields);
                createCustomFilters(customFields);
            }
            setupGenericColumns();
        });
    }

    /**
     * Only fields flagged showOnList get a column, and these stay unsortable since getFields has
     * no mapping for them. Inserting at size()-4 keeps the last four columns at the end: with 10
     * columns the first custom column goes to index 6, the next to 7, preserving field order.
     */
    private void createCustomColumns(List<CustomFieldDto> customFields) {
        for (CustomFieldDto field : customFields) {
            if (BooleanUtils.isTrue(field.getShowOnList())) {
                TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> column = new TableColumn<>();
                column.setMinWidth(50);
                column.getStyleClass().add(SimpleCustomFieldUtil.alignText(field));
                column.setText(field.getName());
                // Cell text comes from CustomFieldUtil.updateCell, applied to the row's own custom
                // field values and this field.
                column.setCellValueFactory(cellData -> new SimpleStringProperty(CustomFieldUtil.updateCell(cellData.getValue().getEntity().getObjectCustomFields(), field)));
                column.setSortable(false);
                parentContainer.getTable().getColumns().add(parentContainer.getTable().getColumns().size() - 4, column);
            }
        }
    }

    /**
     * Registers refresh as the engage-filters listener before the filters are built, so each
     * custom filter receives that same listener.
     */
    private void createCustomFilters(List<CustomFieldDto> customFields) {
        setEngageFiltersListener(this::refresh);
        CustomFieldUtil.createCustomFilters(parentContainer.getCustomFiltersContainer(), customFields, getEngageFiltersListener());
    }

    /**
     * Replaces the card reader's listener with one that looks up the scanned code. closeThisView
     * sets the listener back to null, so this lookup lasts only until the view is closed.
     */
    public void setCardReaderListener() {
        CardReaderHandler.getInstance().setReadCardListener((code, rfidLog) -> {
            rfidLog.setScanReason(RfidEvent.LIST_SEARCH);
            GetCustomerForCard getCustomers = new GetCustomerForCard(code);
            getCustomers.asyncWithHandler(event -> {
                // The answer may carry no customer; cardExisted tells a known but unlinked card
                // apart from an unknown one.
                CustomerSimpleDto customer = getCustomers.getValue().getAttachedToCustomer();
                rfidLog.setScanResult(RfidEvent.LIST_SEARCHED);
                if (BooleanUtils.isTrue(getCustomers.getValue().getCardExisted())) {
                    rfidLog.setChipExisted(true);
                } else {
                    rfidLog.setChipExisted(false);
                }

                // A matched customer replaces the table rows with just that customer, and the page
                // info is left as it was.
                if (customer != null) {
                    refreshTableCustomers(Collections.singletonList(customer));
                } else {
                    // Overwrites the LIST_SEARCHED result set above, so the log records the failed
                    // match.
                    rfidLog.setScanResult(RfidEvent.CARD_NO_CUSTOMER);
                    CardReaderHandler.getInstance().getErrorBeep();
                    if (BooleanUtils.isTrue(getCustomers.getValue().getCardExisted())) {
                        Components.showSnackbarRed(Lbl.forKey("infoCardNotConnectedToCustomer"));
                    } else {
                        Components.showSnackbarRed(Lbl.forKey("infoCardNotFound"));
                    }
                }
                // Saved on both branches, after the result and chip flags have been set.
                RfidUtil.saveRfidLog(rfidLog);
            });
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("customersUC");
    }

    /**
     * A null customer opens the editor empty; the cast picks the UUID-taking setCustomer.
     */
    private void showEditView(CustomerSimpleDto customer) {
        EditCustomerPresenter editCustomerPresenter = new EditCustomerPresenter();
        if (customer != null) {
            editCustomerPresenter.setCustomer(customer.getGuid());
        } else {
            editCustomerPresenter.setCustomer((UUID) null);
        }
        // Edits reload the current page. An added customer reloads from page one, then opens that
        // customer's 360 view.
        editCustomerPresenter.setActionListener(new ActionListener<CustomerSimpleDto>() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(CustomerSimpleDto addedCustomer) {
                refresh();
                open360(addedCustomer.getGuid().toString());
            }
        });
        editCustomerPresenter.attachToView(parentContainer);
    }

    /**
     * Each yes/no combobox gets the shared yes/no items and reloads from page one on any selection
     * change.
     */
    private void setupComboboxActive() {
        comboboxActive.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        comboboxActive.setSelectionListener(event -> refresh());
    }

    private void setupComboboxSmsSubscribed() {
        comboboxSmsSubscribed.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        comboboxSmsSubscribed.setSelectionListener(event -> refresh());
    }

    private void setupComboboxEmailSubscribed() {
        comboboxEmailSubscribed.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        comboboxEmailSubscribed.setSelectionListener(event -> refresh());
    }

    /**
     * Needs its own display mapping because its items are SimpleEnumString, not SimpleDtoString;
     * only MALE, FEMALE and OTHER are offered.
     */
    private void setupGender() {
        comboboxGender.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        comboboxGender.replaceContent(Arrays.asList(
                new SimpleEnumString<>(Gender.MALE, StringConvert.fromGender(Gender.MALE)),
                new SimpleEnumString<>(Gender.FEMALE, StringConvert.fromGender(Gender.FEMALE)),
                new SimpleEnumString<>(Gender.OTHER, StringConvert.fromGender(Gender.OTHER))
        ), true);
        comboboxGender.setSelectionListener(event -> refresh());
    }

    private void setupComboboxHasSubscription() {
        comboboxHasSubscription.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        comboboxHasSubscription.setSelectionListener(event -> refresh());
    }

    private void setupComboboxHasMembership() {
        comboboxHasMembership.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        comboboxHasMembership.setSelectionListener(event -> refresh());
    }

    private void setupComboboxHasSubscriptionContract() {
        comboboxHasSubContract.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        comboboxHasSubContract.setSelectionListener(event -> refresh());
    }

    private void setupComboboxHasNpzAccount() {
        comboboxHasNpzAccount.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        comboboxHasNpzAccount.setSelectionListener(event -> refresh());
    }

    /**
     * Opens the editor through showEditView's null branch, which leads to the added callback.
     */
    public void addNew(ActionEvent actionEvent) {
        showEditView(null);
    }

    /**
     * No action listener is attached here, unlike showEditView and importItems.
     */
    public void addNewWithGdpr(ActionEvent actionEvent) {
        CreateCustomerPresenter presenter = new CreateCustomerPresenter();
        presenter.attachToView(parentContainer);

    }

    /**
     * Reload from the first page; used by search, sort and every filter change.
     */
    private void refresh() {
        refresh(true);
    }

    /**
     * Builds the request from current state: search text, page info (reset first when firstPage is
     * true), sort, status guid, each yes/no flag, gender key and custom filter values. Filters
     * with nothing selected are left unset rather than sent as false.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            parentContainer.resetPageNumber();
        }
        SearchCustomers search = new SearchCustomers(searchString, parentContainer.getPageInfo());
        search.setSortInfo(getSortInfo());
        if (customerStatusFilter.getSelectedObject() != null) {
            search.setCustomerStatusFilter(customerStatusFilter.getSelectedObject().getGuid());
        }
        if (comboboxActive.getSelectedObject() != null) {
            // Example: an item whose value is "yesUC" sends true, while any other selected item
            // sends false.
            search.setFlagActive(comboboxActive.getSelectedObject().getValue().equals("yesUC"));
        }

        if (comboboxSmsSubscribed.getSelectedObject() != null) {
            search.setFlagSmsNotification(comboboxSmsSubscribed.getSelectedObject().getValue().equals("yesUC"));
        }

        if (comboboxEmailSubscribed.getSelectedObject() != null) {
            search.setFlagEmailNotification(comboboxEmailSubscribed.getSelectedObject().getValue().equals("yesUC"));
        }

        if (comboboxHasNpzAccount.getSelectedObject() != null) {
            search.setFlagHasF4GAccount(comboboxHasNpzAccount.getSelectedObject().getValue().equals("yesUC"));
        }

        if (comboboxHasMembership.getSelectedObject() != null) {
            search.setFlagHasActiveMembership(comboboxHasMembership.getSelectedObject().getValue().equals("yesUC"));
        }

        if (comboboxHasSubscription.getSelectedObject() != null) {
            search.setFlagHasActiveSubscription(comboboxHasSubscription.getSelectedObject().getValue().equals("yesUC"));
        }

        if (comboboxHasSubContract.getSelectedObject() != null) {
            search.setFlagHasActiveSubContract(comboboxHasSubContract.getSelectedObject().getValue().equals("yesUC"));
        }

        if (comboboxGender.getSelectedObject() != null) {
            search.setGender(comboboxGender.getSelectedObject().getKey());
        }
        // Custom filter values are reread from the container's filter area on every reload.
        search.setCustomFilters(CustomFieldUtil.getCustomFilterValues(parentContainer.getCustomFiltersContainer()));

        search.asyncWithHandler(event -> {
            // The page info from the answer is stored before the rows are replaced.
            parentContainer.setPageInfo(search.getValue().getPageInfo());
            refreshTableCustomers(search.getValue().getCustomers());
        });
    }

    /**
     * Requests the customer list layout and adds one column per non-null display in ascending
     * position order; with no layout or no displays nothing is added.
     */
    private void setupGenericColumns() {
        GetNativeLayout getViewData = new GetNativeLayout(LinkedEntityType.CUSTOMER, ScreenType.LIST);
        getViewData.asyncWithHandler(event -> {
            ViewDataDto viewDataDto = getViewData.getValue().getViewComponent();
            if (viewDataDto != null && viewDataDto.getViewDataDisplays() != null) {
                viewDataDto.getViewDataDisplays().stream().filter(Objects::nonNull).sorted(Comparator.comparing(ViewDataDisplayDto::getPosition))
                        .forEach(this::createGenericColumn);
            }
        });
    }

    /**
     * Cell values are built on demand: the anonymous ObservableValueBase never fires change events
     * and creates a new Label on each getValue call.
     */
    private void createGenericColumn(ViewDataDisplayDto viewDataDisplay) {
        TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, Label> column = new TableColumn<>();
        column.setCellValueFactory(cellData -> new ObservableValueBase<>() {
            @Override
            public Label getValue() {
                Label label = new Label();
                // Clearing the default style classes leaves only label-normalWeight on the label.
                label.getStyleClass().clear();
                label.getStyleClass().add("label-normalWeight");
                // Takes the first native entry whose cell display id equals this display's guid.
                // Its row entry's display name is shown when present; otherwise a multiselect
                // display shows the link count, e.g. 3 links show "3" and no link list shows "0".
                // Anything else leaves the label empty.
                if (cellData.getValue().getEntity().getNativeRowEntries() != null) {
                    NativeRowEntryDto entry = cellData.getValue().getEntity().getNativeRowEntries()
                            .stream().filter(n -> n.getNativeCellDisplayId().equals(viewDataDisplay.getNativeCellDisplay().getGuid()))
                            .findFirst().orElse(null);
                    if (entry != null) {
                        if (entry.getRowEntry() != null) {
                            label.setText(GenericDataUtil.getDisplayName(entry.getRowEntry()));
                        } else if (BooleanUtils.isTrue(viewDataDisplay.getNativeCellDisplay().getMultiselect())) {
                            if (entry.getNativeMultiLinks() != null) {
                                label.setText(String.valueOf(entry.getNativeMultiLinks().size()));
                            } else {
                                label.setText("0");
                            }
                        }
                    }
                }
                return label;
            }
        });
        column.setText(viewDataDisplay.getNativeCellDisplay().getLabel());
        // Inserted before the last four columns like the custom columns; generic columns are added
        // after those, so they follow them.
        parentContainer.getTable().getColumns().add(parentContainer.getTable().getColumns().size() - 4, column);
    }

    /**
     * Only the first column in the table's sort order counts, with ascending mapped to true, and
     * null is returned when nothing is sorted. Example: sorting colNaslov descending yields the
     * six address fields with ascending false.
     */
    private CustomerSortInfo getSortInfo() {
        ObservableList<TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, ?>> sortOrder =
                parentContainer.getTable().getSortOrder();
        if (!sortOrder.isEmpty()) {
            TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, ?> column = sortOrder.get(0);

            return new CustomerSortInfo(getFields(column), TableColumn.SortType.ASCENDING == column.getSortType());
        }
        return null;
    }

    /**
     * Maps a column to server sort fields by identity; any unmapped column, such as statuses or a
     * custom column, gives null.
     */
    private List<CustomerSortInfo.Field> getFields(TableColumn column) {
        if (column == colSeq) {
            return Arrays.asList(CustomerSortInfo.Field.SEQ_NO);
        } else if (column == colIdent) {
            return Arrays.asList(CustomerSortInfo.Field.IDENTIFICATION);
        } else if (column == colIme) {
            return Arrays.asList(CustomerSortInfo.Field.FIRST_NAME);
        } else if (column == colPriimek) {
            return Arrays.asList(CustomerSortInfo.Field.LAST_NAME);
        } else if (column == colNaslov) {
            return Arrays.asList(
                    CustomerSortInfo.Field.APARTMENT,
                    CustomerSortInfo.Field.STREET,
                    CustomerSortInfo.Field.HOUSE_NUMBER,
                    CustomerSortInfo.Field.POST_CODE,
                    CustomerSortInfo.Field.CITY,
                    CustomerSortInfo.Field.COUNTRY
            );
        }
        return null;
    }

    /**
     * Rebuilds every row holder from the given list, each with new checkboxes and an edit button
     * bound to its own customer. The subscription box is checked when either activeSubscription or
     * hasActiveSubscription is true.
     */
    private void refreshTableCustomers(List<CustomerSimpleDto> customerList) {
        customers.clear();
        for (CustomerSimpleDto customer : customerList) {
            JFXCheckBox chkBox = new JFXCheckBox();
            chkBox.setSelected(BooleanUtils.isTrue(customer.getActiveSubscription()) || BooleanUtils.isTrue(customer.getHasActiveSubscription()));
            JFXCheckBox chkBox2 = new JFXCheckBox();
            chkBox2.setSelected(BooleanUtils.isTrue(customer.getHasActiveMembership()));
            JFXCheckBox chkBox3 = new JFXCheckBox();
            chkBox3.setSelected(BooleanUtils.isTrue(customer.getHasActiveSubscriptionContract()));
            ActionableDtoRowHolder<CustomerSimpleDto> holder = ActionableDtoRowHolder.create(customer, chkBox, chkBox2, chkBox3, Components.buttonEditUser());
            holder.getButton().setOnAction(event -> showEditView(customer));
            customers.add(holder);
        }
    }

    /**
     * True only when the customer and its activeSubscription flag are both non-null and the flag
     * is true.
     */
    private boolean hasActiveSubscription(CustomerSimpleDto customer) {
        return customer != null && customer.getActiveSubscription() != null && customer.getActiveSubscription();
    }

    public void generateAdvancedReport(ActionEvent actionEvent) {
        CustomersAdvanceReportPresenter presenter = new CustomersAdvanceReportPresenter();
        presenter.attachToView(parentContainer);
    }

    /**
     * Collects the table items in their displayed sorted order, so the report covers only the rows
     * currently loaded.
     */
    public void createReport(ActionEvent actionEvent) {
        List<CustomerSimpleDto> pickedCustomers = new ArrayList<>();
        for (ActionableDtoRowHolder<CustomerSimpleDto> holder : parentContainer.getTable().getItems()) {
            pickedCustomers.add(holder.getEntity());
        }
        CustomersReportPresenter presenter = new CustomersReportPresenter();
        presenter.setCustomers(pickedCustomers);
        presenter.attachToView(parentContainer);
    }

    /**
     * Imported customers trigger a reload from page one; edited notifications do nothing here.
     */
    public void importItems(ActionEvent actionEvent) {
        ImportCustomersPresenter presenter = new ImportCustomersPresenter();
        presenter.setActionListener(new ActionListener<CustomerSimpleDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(CustomerSimpleDto customer) {
                refresh();
            }
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * Clears the card reader listener after closing so scans no longer reach this list.
     */
    @Override
    public void closeThisView(ActionEvent actionEvent) {
        super.closeThisView(actionEvent);
        CardReaderHandler.getInstance().setReadCardListener(null);
    }

    /**
     * Returns a fixed identifier for this screen's documentation entry.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "b654dd77-94f7-4e7e-8517-4b5f127cfe80";
    }
}
