/*
 * Drives a picker dialog with four tabs (customers, groups, companies and employees), each with
 * its own search field, paged table and page navigator, and hands the chosen entries to whichever
 * selection listener the caller registered. initializePresenter wires the columns, search fields
 * and double-click handlers. onAfterAttach or setSearchString then starts one asynchronous server
 * search per enabled tab, and each search's callback rebuilds that table and its page info.
 * Whether a table currently shows its checkbox column decides the mode: with it, clicks collect
 * entries into selection lists that outlive searches and paging, and the confirm buttons deliver
 * them; without it, a double click or confirm delivers a single entry. Callers set tabs, filters,
 * listeners and closeAfterSelect through the public setters before the view is shown.
 */
package solutions.lunalabs.blagajna.base.customers.selectcustomer;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.Setter;

import org.springframework.lang.Nullable;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.company.edit.EditCompanyPresenter;
import solutions.lunalabs.blagajna.base.customers.editcustomer.EditCustomerPresenter;
import solutions.lunalabs.blagajna.base.employees.EmployeeHolder;
import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.EditEmployeePresenter;
import solutions.lunalabs.blagajna.cardreader.CardReaderHandler;
import solutions.lunalabs.blagajna.cardreader.IReadCard;
import solutions.lunalabs.blagajna.cardreader.RfidUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerForCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPartOfGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchAnyGroup;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCustomers;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchEmployees;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSimpleCompany;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;
import solutions.lunalabs.hermes.model.groups.PartOfGroupDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Extends CloseablePresenter, whose closeView and closeThisView end the dialog. getContainer
 * returns the pane that the add-customer, add-company and add-employee editors attach to.
 */
public class SelectCustomerPresenter extends CloseablePresenter {

    @FXML
    private HBox headlineContainer;
    @FXML
    private StackPane container;
    @FXML
    private AnchorPane addContainer;
    @FXML
    private TabPane tabPane;
    @FXML
    private Tab tabCustomers;
    @FXML
    private Tab tabGroups;
    @FXML
    private StackPane searchContainer;
    @FXML
    private ImageView scannerImage;
    @FXML
    public TableView<ActionableDtoRowHolder<CustomerSimpleDto>> tableClan;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> colSeq;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> colIme;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> colPriimek;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, String> colNaslov;
    /**
     * Shows a disabled checkbox per row that is ticked when the customer has an active membership;
     * the user cannot change it.
     */
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, JFXCheckBox> colMembership;
    /**
     * The presence of this column in tableClan is the customer multi-select switch. The
     * double-click handler, confirmCustomers and enableMultiselect all test for it.
     */
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomerSimpleDto>, JFXCheckBox> colChecked;
    @FXML
    private HorizontalPageNavigatorInput customerPageNavigator;
	@FXML
	private HBox customerActions;
	@FXML
	private StackPane searchGroupsContainer;
	@FXML
	private TableView<AnyGroupDto> tableGroups;
	@FXML
	private TableColumn<AnyGroupDto, String> colGIme;
	@FXML
	private TableColumn<AnyGroupDto, String> colGOpis;
	@FXML
	private TableColumn<AnyGroupDto, Integer> colGVelikost;
	@FXML
	private HorizontalPageNavigatorInput groupPageNavigator;
    @FXML
    private VBox vbox;
    @FXML
    private Label title;
    @FXML
    private Tab tabCompanies;
    @FXML
    private StackPane searchCompaniesContainer;
    @FXML
    private TableView<CompanyHolder> tableCompanies;
    @FXML
    private TableColumn<CompanyHolder, Integer> colCSequence;
    @FXML
    private TableColumn<CompanyHolder, String> colCNaziv;
    @FXML
    private TableColumn<CompanyHolder, String> colCAddress;
    @FXML
    private TableColumn<CompanyHolder, String> colCVat;
    /**
     * Its presence in tableCompanies switches company double clicks and confirmCompanies from
     * delivering one company to collecting several.
     */
    @FXML
    private TableColumn<CompanyHolder, JFXCheckBox> colCChecked;
    @FXML
    private HorizontalPageNavigatorInput companyPageNavigator;
    @FXML
    private Tab tabEmployees;
    @FXML
    private StackPane searchEmployeesContainer;
    @FXML
    private TableView<EmployeeHolder> tableEmployees;
    @FXML
    private TableColumn<EmployeeHolder, String> colEmployeeName;
    /**
     * Its presence in tableEmployees switches employee double clicks and confirmEmployees into
     * collecting mode.
     */
    @FXML
    private TableColumn<EmployeeHolder, JFXCheckBox> colEmployeeChecked;
    @FXML
    private HorizontalPageNavigatorInput employeePageNavigator;
    /**
     * Taken out of the headline during initialization and put back by setReservationTypes only
     * when a non-empty type list is given.
     */
    @FXML
    private HorizontalCheckboxDtoInput filterByResType;
    @FXML
    private HBox addCustomerBox;
    @FXML
    private JFXButton addCustomerButton;
    @FXML
    private HBox addCompanyBox;
    @FXML
    private JFXButton addCompanyButton;
    @FXML
    private HBox addEmployeeBox;
    @FXML
    private JFXButton addEmployeeButton;

    /**
     * Rebuilt from scratch on every company search and then copied into tableCompanies, so it
     * always holds exactly the current page.
     */
    private List<CompanyHolder> companyHolders;
    /**
     * Rebuilt on every employee search in the same way as companyHolders.
     */
    private List<EmployeeHolder> employeeHolders;

    private CustomersSelectedListener customersSelectedListener;
    private CompanySelectedListener companySelectedListener;
    private EmployeeSelectedListener employeeSelectedListener;

    /**
     * Source list for the customer table. tableClan does not show this list directly; it shows the
     * filtered and sorted views stacked on top of it.
     */
    private ObservableList<ActionableDtoRowHolder<CustomerSimpleDto>> customers;
    private FilteredList<ActionableDtoRowHolder<CustomerSimpleDto>> customersFilteredData;
    private SearchPresenter searchPresenter;

    private SearchPresenter searchGroupsPresenter;

    private SearchPresenter searchCompaniesPresenter;

    private SearchPresenter searchEmployeesPresenter;
    /**
     * Supplies the permission flags read by setupAddButtons and the groups switch read by
     * allowGroupSelect.
     */
    GroupSettingsHelper helper;

    /**
     * Customers collected in multi-select mode. They outlive searches and page changes, so their
     * checkmarks are re-applied by guid on every refresh. Handlers call contains and add on this
     * list without a null check, so anything passed to the generated setter must not be null.
     */
    private @Setter
    List<CustomerSimpleDto> selectedCustomers;
    /**
     * Companies collected in multi-select mode. setSelectedCompanies can replace this list, and
     * refreshCompanies skips re-ticking rows when it is null.
     */
    private List<CompanySuperSimpleDto> selectedCompanies;
    private List<EmployeeSimpleDto> selectedEmployees;

    /**
     * Label key resolved by getComponentReadableName, not display text.
     */
    private String breadCrumb;

    /**
     * Passed unchanged to every customer search, including null when setOnlyActiveCustomers was
     * never called.
     */
    private Boolean onlyActive;

    /**
     * Mirrors the reservation-type checkbox. Because it starts false, reservationTypes are not
     * sent to the server until the user ticks the box.
     */
    private Boolean filterByReservationTypes = false;
    private List<String> reservationTypes;
    /**
     * Handed to each company search. It stays null unless allowCompanyChoice received a type.
     */
    private String companyType;

    /**
     * Passed as-is to every customer search.
     */
    private @Setter
    Map<String, String> stringFilters;

    /**
     * When false, closeViewInternal does nothing, so the listeners are still notified but the
     * dialog stays open for further picks.
     */
    private @Setter
    boolean closeAfterSelect = true;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // These must exist before setupAddButtons and any click handler runs, because those read
        // the helper and add to the selection lists.
        helper = new GroupSettingsHelper();
        selectedCustomers = new ArrayList<>();
        selectedCompanies = new ArrayList<>();
        selectedEmployees = new ArrayList<>();

        // The reservation filter stays hidden until setReservationTypes supplies a non-empty list.
        headlineContainer.getChildren().remove(filterByResType);
        filterByResType.getCheckbox().setOnAction(event -> {
            // Refreshes only when the box really changed state. The refresh starts again at page
            // one because the result set changes.
            if (filterByResType.isSelected() != filterByReservationTypes) {
                filterByReservationTypes = filterByResType.isSelected();
                refreshCustomers();
            }
        });

        // The callback ignores its arguments; refreshCustomers reads the text back from
        // searchPresenter. Each new search restarts at page one.
        searchPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refreshCustomers(), 350.0, 400.0, 400.0, true);
        searchPresenter.attachToView(searchContainer, false);
        setupAddButtons();
        // Navigator callbacks pass false so that the page the user picked is kept rather than
        // reset to one.
        setCustomerPageChangedListener(() -> refreshCustomers(false));
        setGroupPageChangedListener(() -> refreshGroups(false));
        setCompanyPageChangedListener(() -> refreshCompanies(false));
        setEmployeePageChangedListener(() -> refreshEmployees(false));

        scannerImage.setImage(Components.scanner);
        scannerImage.setFitHeight(30d);
        scannerImage.setFitWidth(30d);

        searchGroupsPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refreshGroups(), 350.0, 400.0, 400.0, true);
        searchGroupsPresenter.attachToView(searchGroupsContainer, false);

	    searchCompaniesPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refreshCompanies(), 350.0, 400.0, 400.0, true);
	    searchCompaniesPresenter.attachToView(searchCompaniesContainer, false);
	    companyHolders = new ArrayList<>();

	    searchEmployeesPresenter = SearchHelper.createSearchField((searchString, searchOnServer) -> refreshEmployees(), 350.0, 400.0, 400.0, true);
	    searchEmployeesPresenter.attachToView(searchEmployeesContainer, false);
	    employeeHolders = new ArrayList<>();

    	// Customers
		colSeq.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getSequenceNo() + ""));
        colIme.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFirstName()));
        colPriimek.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLastName()));
        colNaslov.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCity()));
	    // PropertyValueFactory finds the getCheckBox accessor on the row holder by reflection, so
	    // the string must match the accessor name that createDoubleCheckBoxRow's holder exposes; a
	    // mismatch leaves the cells empty without any error.
	    colMembership.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
	    colChecked.setCellValueFactory(new PropertyValueFactory<>("checkBox2"));
	    // Double click with the primary button. In multi-select mode it toggles the row's
	    // selection checkbox and keeps selectedCustomers in step. Otherwise it delivers that one
	    // customer.
	    tableClan.setOnMousePressed((final MouseEvent event) -> {
	        if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
	            ActionableDtoRowHolder<CustomerSimpleDto> selectedItem = tableClan.getSelectionModel().getSelectedItem();
	            // A double click on empty table space leaves no selected row, so there is nothing
	            // to act on.
	            if (selectedItem == null) {
	                return;
	            }
	            if (tableClan.getColumns().contains(colChecked)) {
                    selectedItem.getCheckBox2().setSelected(!selectedItem.getCheckBox2().isSelected());
                    if (selectedItem.getCheckBox2().isSelected()) {
                        // The contains check keeps a customer from being listed twice when its box
                        // is toggled several times.
                        if (!selectedCustomers.contains(selectedItem.getEntity())) {
                            selectedCustomers.add(selectedItem.getEntity());
                        }
                    } else {
                        selectedCustomers.remove(selectedItem.getEntity());
                    }
                } else {
                    // The view is closed before the listener is notified. With closeAfterSelect
                    // false, only the notification happens.
                    closeViewInternal();
                    customersAreSelected(selectedItem.getEntity());
                }
            }
        });

        customers = FXCollections.observableArrayList();
        // The predicate always returns true, so every row shows. The FilteredList is there so that
        // the SortedList can sit on top of it.
        customersFilteredData = new FilteredList<>(customers, p -> true);
        SortedList<ActionableDtoRowHolder<CustomerSimpleDto>> sortedData = new SortedList<>(customersFilteredData);
        // Binding to the table's comparator makes a header click sort the rows. Sorting only
        // reorders the rows of the loaded page.
        sortedData.comparatorProperty().bind(tableClan.comparatorProperty());
        tableClan.setItems(sortedData);

        // groups
        colGIme.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getName()));
        colGOpis.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getDescription()));
	    // Displays the group's item count.
	    colGVelikost.setCellValueFactory(param -> new ReadOnlyObjectWrapper(param.getValue().getItemCount()));
        tableGroups.setOnMousePressed((final MouseEvent event) -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                AnyGroupDto selectedItem = tableGroups.getSelectionModel().getSelectedItem();
                // Without a customer listener nothing is fetched, because the group's members
                // would have nowhere to go.
                if (selectedItem != null && customersSelectedListener != null) {
                    GetPartOfGroup get = new GetPartOfGroup(selectedItem.getGuid().toString(), null);
                    get.asyncWithHandler(event1 -> {
                        List<CustomerSimpleDto> customers = new ArrayList<>();
                        // Each group membership contributes its customer, so a group with three
                        // entries yields three customers.
                        for (PartOfGroupDto pog : get.getValue().getPartOfGroups()) {
                            customers.add(pog.getCustomer());
                        }
                        // The view closes even for a group with no members, but the listener is
                        // called only when at least one customer was found.
                        closeViewInternal();
                        if (!customers.isEmpty()) {
                            customersAreSelected(customers);
                        }
                    });
                }
            }
        });

	    //companies
	    colCSequence.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper(cellData.getValue().getCompany().getSequence()));
	    colCNaziv.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getCompany())));
	    colCAddress.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getCompany())));
	    // Prefers taxId and falls back to getDavcna when taxId is null.
	    colCVat.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCompany().getTaxId() != null ? (cellData.getValue().getCompany().getTaxId()) : cellData.getValue().getCompany().getDavcna()));
	    // Reads CompanyHolder's getSelected checkbox, which addCompanyToHolders creates for each
	    // row.
	    colCChecked.setCellValueFactory(new PropertyValueFactory<>("selected"));
	    tableCompanies.setOnMousePressed((final MouseEvent event) -> {
	        if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
		        CompanyHolder selectedItem = tableCompanies.getSelectionModel().getSelectedItem();
		        // A company listener is required even for ticking rows. Without one, double clicks
		        // in the company table do nothing.
		        if (selectedItem != null && companySelectedListener != null) {
		            if (tableCompanies.getColumns().contains(colCChecked)) {
                        selectedItem.getSelected().setSelected(!selectedItem.getSelected().isSelected());
                        if (selectedItem.getSelected().isSelected()) {
                            if (!selectedCompanies.contains(selectedItem.getCompany())) {
                                selectedCompanies.add(selectedItem.getCompany());
                            }
                        } else {
                            selectedCompanies.remove(selectedItem.getCompany());
                        }
                    } else {
                        closeViewInternal();
                        companiesAreSelected(selectedItem.getCompany());
			        }
		        }
	        }
	    });

	    //employees
	    colEmployeeName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEmployeeSimpleDto())));
	    colEmployeeChecked.setCellValueFactory(new PropertyValueFactory<>("selected"));
	    tableEmployees.setOnMousePressed((final MouseEvent event) -> {
	        if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
		        EmployeeHolder selectedItem = tableEmployees.getSelectionModel().getSelectedItem();
		        // As with companies, an employee listener must be set before double clicks have
		        // any effect.
		        if (selectedItem != null && employeeSelectedListener != null) {
		            if (tableEmployees.getColumns().contains(colEmployeeChecked)) {
                        selectedItem.getSelected().setSelected(!selectedItem.getSelected().isSelected());
                        if (selectedItem.getSelected().isSelected()) {
                            if (!selectedEmployees.contains(selectedItem.getEmployeeSimpleDto())) {
                                selectedEmployees.add(selectedItem.getEmployeeSimpleDto());
                            }
                        } else {
                            selectedEmployees.remove(selectedItem.getEmployeeSimpleDto());
                        }
                    } else {
                        closeViewInternal();
                        employeesAreSelected(selectedItem.getEmployeeSimpleDto());
			        }
		        }
	        }
	    });

        // Default label key for this dialog; setBreadCrumb overrides it. The title label is
        // removed here and comes back only through setTitle.
        breadCrumb = "pickCustomerPromptUC";
        vbox.getChildren().remove(title);

        // The customer search field gets focus first.
        setFocus(searchPresenter.getIskanjeField());
    }

	/**
	 * Removes each add button unless the helper reports true for the matching edit permission, so
	 * the user cannot create a customer, company or employee without rights to edit that kind.
	 */
	public void setupAddButtons() {
		if (!BooleanUtils.isTrue(helper.getAvtEditCustomer())) {
			addCustomerBox.getChildren().remove(addCustomerButton);
		}
		if (!BooleanUtils.isTrue(helper.getAvtEditCompany())) {
			addCompanyBox.getChildren().remove(addCompanyButton);
		}
		if (!BooleanUtils.isTrue(helper.getAvtEditEmployees())) {
			addEmployeeBox.getChildren().remove(addEmployeeButton);
		}
	}

	/**
	 * Clears the whole customer add box, not only the button, so callers can put their own
	 * controls there through addNodeToCustomerAction.
	 */
	public void removeDefaultAddButtons() {
		addCustomerBox.getChildren().clear();
	}

	/**
	 * Sets the customer search text and then refreshes all four tabs, each from page one.
	 */
	public void setSearchString(String text) {
	    searchPresenter.setSearchString(text);
	    onAfterAttach();
    }

	/**
	 * Appends a caller-supplied control to the customer actions bar.
	 */
	public void addNodeToCustomerAction(Node node) {
	    customerActions.getChildren().add(node);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey(breadCrumb);
    }

    /**
     * Every selection path closes through this method so that closeAfterSelect is respected in one
     * place.
     */
    private void closeViewInternal() {
	    if (!closeAfterSelect) {
            return;
        }
        closeView();
    }

    /**
     * Registers a listener on the shared CardReaderHandler instance. It replaces any earlier
     * listener and stays active until closeThisView clears it. Each scanned code is looked up on
     * the server, and the matching customer is shown in the customer tab.
     */
    public void setCardReaderListener() {
        CardReaderHandler.getInstance().setReadCardListener(new IReadCard() {
            @Override
            public void cardRead(String code, RfidLogDto rfidLog) {
                // Records on the log that this scan was for a list search, before the lookup
                // starts.
                rfidLog.setScanReason(RfidEvent.LIST_SEARCH);
                GetCustomerForCard getCustomers = new GetCustomerForCard(code);
                getCustomers.asyncWithHandler(event -> {
                    CustomerSimpleDto customer = getCustomers.getValue().getAttachedToCustomer();
                    // Marked as searched at first; the branch below overwrites this when no
                    // customer is attached to the card.
                    rfidLog.setScanResult(RfidEvent.LIST_SEARCHED);
                    rfidLog.setChipExisted(BooleanUtils.isTrue(getCustomers.getValue().getCardExisted()));
                    if (customer != null) {
                        // Replaces the table with just the card's customer and switches to the tab
                        // at index 0. The page navigator keeps the page info from the previous
                        // search.
                        refreshTableCustomers(Collections.singletonList(customer));
                        setTabFocus(0);
                    } else {
                        rfidLog.setScanResult(RfidEvent.CARD_INACTIVE);
                        // With no attached customer, the card is logged as inactive, the reader
                        // sounds its error beep and a red snackbar tells the user.
                        CardReaderHandler.getInstance().getErrorBeep();
                        Components.showSnackbarRed(Lbl.forKey("infoCardIsInactive"));
                    }
                    // The log is saved whichever branch ran.
                    RfidUtil.saveRfidLog(rfidLog);
                });
            }
        });
    }

    /**
     * Removing the checkbox columns switches the customer and company tables to single-pick mode,
     * because every click and confirm handler tests for column presence.
     */
    public void disableMultiselect() {
	    tableClan.getColumns().remove(colChecked);
        tableCompanies.getColumns().remove(colCChecked);
    }

    /**
     * Adds the customer checkbox column back only if it is absent, so repeated calls do not add it
     * twice; it is appended after the other columns.
     */
    public void enableMultiselect() {
	    if (!tableClan.getColumns().contains(colChecked)) {
            tableClan.getColumns().add(colChecked);
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Refreshes every tab from page one; disabled tabs return early inside their refresh methods.
     */
    @Override
    public void onAfterAttach() {
        refreshCustomers();
        refreshGroups();
        refreshCompanies();
        refreshEmployees();
    }

    private void refreshCustomers() {
        refreshCustomers(true);
    }

    /**
     * firstPage resets the navigator to page one for a new search; page-change callbacks pass
     * false to keep the chosen page. The reset happens even when the tab is disabled and nothing
     * is searched.
     */
    private void refreshCustomers(boolean firstPage) {
        if (firstPage) {
            customerPageNavigator.getPageInfo().setPageNumber(1);
        }
        if (tabCustomers.isDisabled() || tabCustomers.isDisable()) {
            return;
        }
        // getCustomerPageInfo returns the navigator's own PageInfo object, so the page number set
        // above is what the search sends.
        SearchCustomers searchCustomer = new SearchCustomers(searchPresenter.getSearchString(), getCustomerPageInfo());
        searchCustomer.setOnlyActive(onlyActive);
        searchCustomer.setStringFilters(stringFilters);
        // Reservation types go to the server only while the filter checkbox is ticked.
        if (filterByReservationTypes) {
            searchCustomer.setReservationTypes(reservationTypes);
        }
        // The callback replaces the rows and then the navigator's page info with what the server
        // returned for this page.
        searchCustomer.asyncWithHandler(event -> {
            refreshTableCustomers(searchCustomer.getValue().getCustomers());
            setCustomerPageInfo(searchCustomer.getValue().getPageInfo());
        });
    }

    /**
     * Rebuilds the customer rows from the list. Each row gets a read-only membership checkbox and
     * a selection checkbox that updates selectedCustomers on mouse release.
     */
    private void refreshTableCustomers(List<CustomerSimpleDto> customerList) {
        customers.clear();
        for (CustomerSimpleDto customer : customerList) {
            JFXCheckBox checkBox = new JFXCheckBox();
            checkBox.setSelected(BooleanUtils.isTrue(customer.getHasActiveMembership()));
            checkBox.setDisable(true);
            JFXCheckBox checkBox2 = new JFXCheckBox();
            checkBox2.setOnMouseReleased(event -> {
                if (checkBox2.isSelected()) {
                    if (!selectedCustomers.contains(customer)) {
                        selectedCustomers.add(customer);
                    }
                } else {
                    selectedCustomers.remove(customer);
                }
            });
            // Ticks the selection box when any already-selected customer has the same guid as this
            // one, so picks made on other pages or in earlier searches stay visible.
            for (CustomerSimpleDto c : selectedCustomers) {
                if (ObjectUtils.sameGuids(customer, c)) {
                    checkBox2.setSelected(true);
                }
            }
            ActionableDtoRowHolder<CustomerSimpleDto> row = ActionableDtoRowHolder.createDoubleCheckBoxRow(customer, checkBox, checkBox2);
            customers.add(row);
        }
    }

    private void refreshGroups() {
        refreshGroups(true);
    }

    /**
     * Same page-reset and disabled-tab rules as refreshCustomers(boolean).
     */
    private void refreshGroups(boolean firstPage) {
        if (firstPage) {
            groupPageNavigator.getPageInfo().setPageNumber(1);
        }
        if (tabGroups.isDisable() || tabGroups.isDisabled()) {
            return;
        }
        SearchAnyGroup sag = new SearchAnyGroup(searchGroupsPresenter.getSearchString(), null, true, getGroupPageInfo());
        // Replaces the group rows and page info with the server result.
        sag.asyncWithHandler(event -> {
            tableGroups.getItems().clear();
            tableGroups.getItems().addAll(sag.getValue().getAnyGroups());
            setGroupPageInfo(sag.getValue().getPageInfo());
        });
    }

    private void refreshCompanies() {
        refreshCompanies(true);
    }

    /**
     * Same page-reset and disabled-tab rules as for customers; companyType limits the search when
     * it is set.
     */
    private void refreshCompanies(boolean firstPage) {
        if (firstPage) {
            companyPageNavigator.getPageInfo().setPageNumber(1);
        }
        if (tabCompanies.isDisabled() || tabCompanies.isDisable()) {
            return;
        }
        SearchSimpleCompany sc = new SearchSimpleCompany(searchCompaniesPresenter.getSearchString(), getCompanyPageInfo(), companyType, true, null);
        sc.asyncWithHandler(event -> {
            // Holders are rebuilt from scratch, so each row gets a fresh checkbox wired to
            // selectedCompanies.
            companyHolders.clear();
            tableCompanies.getItems().clear();
            List<CompanySuperSimpleDto> companies = sc.getValue().getSimpleCompanies();
            for (CompanySuperSimpleDto company : companies) {
                addCompanyToHolders(company);
            }
	        tableCompanies.getItems().clear();
	        tableCompanies.getItems().addAll(companyHolders);
	        // Re-ticks each row whose company has the same guid as any entry in selectedCompanies,
	        // so selections carry across pages.
	        if (selectedCompanies != null) {
		        for (CompanyHolder holder : tableCompanies.getItems()) {
		            for (CompanySuperSimpleDto c : selectedCompanies) {
		                if (ObjectUtils.sameGuids((holder.getCompany()), c)) {
                            holder.getSelected().setSelected(true);
                        }
                    }
		        }
	        }
            setCompanyPageInfo(sc.getValue().getPageInfo());
        });
    }

    private void refreshEmployees() {
        refreshEmployees(true);
    }

    /**
     * Same page-reset and disabled-tab rules as for the other tabs.
     */
    private void refreshEmployees(boolean firstPage) {
        if (firstPage) {
            employeePageNavigator.getPageInfo().setPageNumber(1);
        }
        if (tabEmployees.isDisabled() || tabEmployees.isDisable()) {
            return;
        }
        // Employee results update the employee navigator's page info with the page info that the
        // search returns.
        SearchEmployees se = new SearchEmployees(searchEmployeesPresenter.getSearchString(), true, null, null, null, getEmployeePageInfo());
        se.asyncWithHandler(event -> {
            employeeHolders.clear();
	        tableEmployees.getItems().clear();
            List<EmployeeSimpleDto> employees = se.getValue().getEmployees();
            employees.forEach(this::addEmployeeToHolders);
	        tableEmployees.getItems().addAll(employeeHolders);
	        employeePageNavigator.setPageInfo(se.getValue().getPageInfo());
	        // Re-ticks each row whose employee has the same guid as any entry in
	        // selectedEmployees.
	        if (selectedEmployees != null) {
		        for (EmployeeHolder holder : tableEmployees.getItems()) {
		            for (EmployeeSimpleDto e : selectedEmployees) {
                        if (ObjectUtils.sameGuids(holder.getEmployeeSimpleDto(), e)) {
				                holder.getSelected().setSelected(true);
				            }
				        }
		        }
	        }
        });
    }

    /**
     * Wraps one company in a holder with its own selection checkbox. On mouse release, the box
     * adds the company to selectedCompanies (skipping one already present) or removes it.
     */
    private void addCompanyToHolders(CompanySuperSimpleDto company) {
        CompanyHolder ch = new CompanyHolder();
	    ch.setCompany(company);
	    JFXCheckBox selectedCheckBox = new JFXCheckBox();
	    selectedCheckBox.setOnMouseReleased(event -> {
	        if (selectedCheckBox.isSelected()) {
	            if (!selectedCompanies.contains(company)) {
			            selectedCompanies.add(company);
			        }
	        } else {
		            selectedCompanies.remove(company);
		        }
	    });
	    ch.setSelected(selectedCheckBox);
	    companyHolders.add(ch);
    }

    /**
     * Wraps one employee in a holder whose checkbox keeps selectedEmployees in step, in the same
     * way as addCompanyToHolders.
     */
    private void addEmployeeToHolders(EmployeeSimpleDto employee) {
        EmployeeHolder eh = new EmployeeHolder();
	    eh.setEmployeeSimpleDto(employee);
	    JFXCheckBox selectedCheckBox = new JFXCheckBox();
	    selectedCheckBox.setOnMouseReleased(event -> {
	        if (selectedCheckBox.isSelected()) {
	            if (!selectedEmployees.contains(employee)) {
			            selectedEmployees.add(employee);
			        }
	        } else {
		            selectedEmployees.remove(employee);
		        }
	    });
	    eh.setSelected(selectedCheckBox);
	    employeeHolders.add(eh);
    }

    /**
     * Sets the title text and inserts the label at the top of the box once; initialization removed
     * it, so without this call the dialog shows no title.
     */
    public void setTitle(String titleText) {
        title.setText(titleText);
        if (!vbox.getChildren().contains(title)) {
            vbox.getChildren().add(0, title);
        }
    }

    /**
     * In multi-select mode this delivers everything collected, or warns when nothing is collected.
     * Otherwise it delivers the highlighted row, or warns when no row is highlighted.
     */
    public void confirmCustomers(ActionEvent actionEvent) {
	    if (tableClan.getColumns().contains(colChecked)) {
            if (!selectedCustomers.isEmpty()) {
                closeViewInternal();
                customersAreSelected(selectedCustomers);
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoSelectCustomer"));
            }
	    } else {
	        ActionableDtoRowHolder<CustomerSimpleDto> selectedItem = tableClan.getSelectionModel().getSelectedItem();
	        if (selectedItem != null) {
                closeViewInternal();
                customersAreSelected(selectedItem.getEntity());
            } else {
		        Components.showSnackbarRed(Lbl.forKey("infoSelectCustomer"));
		    }
	    }
    }
	/**
	 * Wraps the single customer in a fixed-size list so that both paths use the list-based
	 * listener call.
	 */
	private void customersAreSelected(CustomerSimpleDto customer) {
    	customersAreSelected(Arrays.asList(customer));
    }

	/**
	 * Without a registered listener, the selection is dropped without notice.
	 */
	private void customersAreSelected(List<CustomerSimpleDto> customers) {
		if (customersSelectedListener != null) {
			customersSelectedListener.selected(customers);
		}
	}

	/**
	 * Same two modes as confirmCustomers, using the company checkbox column and selectedCompanies.
	 */
	public void confirmCompanies(ActionEvent actionEvent) {
	    if (tableCompanies.getColumns().contains(colCChecked)) {
	        if (!selectedCompanies.isEmpty()) {
                closeViewInternal();
                companiesAreSelected(selectedCompanies);
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoSelectCompany"));
            }
	    } else {
            CompanyHolder selectedItem = tableCompanies.getSelectionModel().getSelectedItem();
            if (selectedItem != null) {
                closeViewInternal();
                companiesAreSelected(selectedItem.getCompany());
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoSelectCompany"));
            }
        }
    }

    /**
     * Same two modes as confirmCustomers, using the employee checkbox column and
     * selectedEmployees.
     */
    public void confirmEmployees(ActionEvent actionEvent) {
        if (tableEmployees.getColumns().contains(colEmployeeChecked)) {
            if (!selectedEmployees.isEmpty()) {
                closeViewInternal();
                employeesAreSelected(selectedEmployees);
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoSelectEmployee"));
            }
        } else {
            EmployeeHolder selectedItem = tableEmployees.getSelectionModel().getSelectedItem();
            if (selectedItem != null) {
                closeViewInternal();
                employeesAreSelected(selectedItem.getEmployeeSimpleDto());
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoSelectEmployee"));
            }
        }
    }

	/**
	 * Maps the lighter company record to CompanySimpleDto with Dozer before handing it to the
	 * listener's single-company callback.
	 */
	private void companiesAreSelected(CompanySuperSimpleDto company) {
        if (companySelectedListener != null) {
            companySelectedListener.companySelected(Dozer.mapIt(company, CompanySimpleDto.class));
        }
    }

	/**
	 * Maps each company the same way and passes the whole list to the listener's multi-company
	 * callback.
	 */
	private void companiesAreSelected(List<CompanySuperSimpleDto> companies) {
        if (companySelectedListener != null) {
            companySelectedListener.companiesSelected(companies.stream().map(n -> Dozer.mapIt(n, CompanySimpleDto.class)).collect(Collectors.toList()));
        }
    }

    private void employeesAreSelected(EmployeeSimpleDto employee) {
        if (employeeSelectedListener != null) {
            employeeSelectedListener.selected(employee);
        }
    }

    /**
     * Passes null as the second argument of selectedMulti.
     */
    private void employeesAreSelected(List<EmployeeSimpleDto> employee) {
        if (employeeSelectedListener != null) {
            employeeSelectedListener.selectedMulti(employee, null);
        }
    }

	/**
	 * Enables the groups tab only when the helper allows groups. Otherwise the tab's disabled
	 * state is left as it is and a tooltip explains how to enable groups.
	 */
	public void allowGroupSelect() {
	    if (helper.allowGroups()) {
            tabGroups.setDisable(false);
        } else {
		    tabGroups.setTooltip(new Tooltip(Lbl.forKey("enableGroupsToUse")));
        }
    }

	/**
	 * Enables the companies tab and stores the type limit that later company searches use. This
	 * does not refresh the list; it loads on the next onAfterAttach or search.
	 */
	public void allowCompanyChoice(@Nullable String limitToCompanyType) {
		tabCompanies.setDisable(false);
        companyType = limitToCompanyType;
	}

	/**
	 * Enables the employees tab; the list loads on the next refresh.
	 */
	public void allowEmployeeSelect() {
	    tabEmployees.setDisable(false);
    }

    /**
     * Disabling the tab also makes refreshCustomers skip the server search.
     */
    public void disableCustomerSelect() {
	    tabCustomers.setDisable(true);
    }

    /**
     * Index refers to the tab's position in the tab pane.
     */
    public void setTabFocus(Integer index) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        selectionModel.select(index);
    }

    /**
     * Order matters: companies are enabled and customers disabled before the checkbox columns are
     * removed and the tab at index 2 is selected, so that the dialog opens in single-company mode.
     */
    public void setupForSingleCompanySelect(@Nullable String limitToCompanyType) {
	    allowCompanyChoice(limitToCompanyType);
        disableCustomerSelect();
        disableMultiselect();
        setTabFocus(2);
	}

	public void setOnlyActiveCustomers(Boolean onlyActive) {
        this.onlyActive = onlyActive;
    }

	/**
	 * Shows the reservation-type checkbox only for a non-empty list and hides it for null or
	 * empty. It never adds the checkbox twice. No search is started here.
	 */
	public void setReservationTypes(List<String> reservationTypes) {
        this.reservationTypes = reservationTypes;
        if (reservationTypes == null || reservationTypes.isEmpty()) {
            headlineContainer.getChildren().remove(filterByResType);
        } else {
            if (!headlineContainer.getChildren().contains(filterByResType)) {
                headlineContainer.getChildren().add(filterByResType);
            }
        }
	}

    /**
     * Opens the customer editor inside this dialog's container. When the condition below holds, a
     * newly added customer joins selectedCustomers and the list reloads from page one. Otherwise
     * it is delivered at once and the view closes.
     */
    public void addCustomer(ActionEvent actionEvent) {
        EditCustomerPresenter presenter = new EditCustomerPresenter();
        presenter.setActionListener(new ActionListener<CustomerSimpleDto>() {
            @Override
            public void added(CustomerSimpleDto element) {
                if (tableCompanies.getColumns().contains(colCChecked)) {
                    selectedCustomers.add(element);
                    refreshCustomers();
                } else {
                    customersAreSelected(element);
                    closeViewInternal();
                }
            }
        });
        presenter.attachToView(container);
    }

	/**
	 * Opens the company editor in the same container. The new company is converted with
	 * Dozer.mapSuperSimple, then either collected and the list reloaded, or delivered and the view
	 * closed.
	 */
	public void addCompany(ActionEvent actionEvent) {
        EditCompanyPresenter presenter = new EditCompanyPresenter();
        presenter.setActionListener(new ActionListener<CompanyDto>() {
            @Override
            public void added(CompanyDto element) {
                if (tableCompanies.getColumns().contains(colCChecked)) {
                    selectedCompanies.add(Dozer.mapSuperSimple(element));
                    refreshCompanies();
                } else {
                    companiesAreSelected(Dozer.mapSuperSimple(element));
                    closeViewInternal();
                }
            }
        });
        presenter.attachToView(container);
	}

    /**
     * Opens the employee editor. The new employee is mapped to EmployeeSimpleDto, then either
     * collected and the employee list reloaded, or delivered and the view closed.
     */
    public void addEmployee(ActionEvent actionEvent) {
        EditEmployeePresenter presenter = new EditEmployeePresenter();
        presenter.setActionListener(new ActionListener<EmployeeDto>() {
            @Override
            public void added(EmployeeDto element) {
                if (tableCompanies.getColumns().contains(colCChecked)) {
                    selectedEmployees.add(Dozer.mapIt(element, EmployeeSimpleDto.class));
                    refreshEmployees();
                } else {
                    employeesAreSelected(Dozer.mapIt(element, EmployeeSimpleDto.class));
                    closeViewInternal();
                }
            }
        });
        presenter.attachToView(container);
    }

    /**
     * Replaces the list rather than copying it, so later ticks change the caller's list. A null
     * list turns off re-ticking in refreshCompanies.
     */
    public void setSelectedCompanies(List<CompanySuperSimpleDto> companies) {
        selectedCompanies = companies;
    }

    public void setCustomersSelectedListener(CustomersSelectedListener customersSelectedListener) {
		this.customersSelectedListener = customersSelectedListener;
    }

    public void setCompanySelectedListener(CompanySelectedListener companySelectedListener) {
        this.companySelectedListener = companySelectedListener;
    }

    public void setEmployeeSelectedListener(EmployeeSelectedListener employeeSelectedListener) {
        this.employeeSelectedListener = employeeSelectedListener;
    }

    /**
     * Returns the navigator's live PageInfo; the refresh methods change its page number in place
     * before searching.
     */
    public PageInfo getCustomerPageInfo() {
        return customerPageNavigator.getPageInfo();
    }

	public PageInfo getGroupPageInfo() {
        return groupPageNavigator.getPageInfo();
    }

    public PageInfo getCompanyPageInfo() {
        return companyPageNavigator.getPageInfo();
    }

    public PageInfo getEmployeePageInfo() {
        return employeePageNavigator.getPageInfo();
    }

	/**
	 * Each setter replaces the page info shown by its navigator, usually with the page info from
	 * the latest search result.
	 */
	public void setCustomerPageInfo(PageInfo pageInfo) {
        this.customerPageNavigator.setPageInfo(pageInfo);
    }

    public void setGroupPageInfo(PageInfo pageInfo) {
        this.groupPageNavigator.setPageInfo(pageInfo);
    }

    public void setCompanyPageInfo(PageInfo pageInfo) {
        this.companyPageNavigator.setPageInfo(pageInfo);
    }

    /**
     * The page-change setters replace the callbacks installed during initialization, so a caller's
     * listener would take over from the built-in refresh.
     */
    public void setCustomerPageChangedListener(EventListener eventListener) {
        this.customerPageNavigator.setPageChangeListener(eventListener);
    }

    public void setGroupPageChangedListener(EventListener eventListener) {
        this.groupPageNavigator.setPageChangeListener(eventListener);
    }

    public void setCompanyPageChangedListener(EventListener eventListener) {
        this.companyPageNavigator.setPageChangeListener(eventListener);
    }

    public void setEmployeePageChangedListener(EventListener eventListener) {
        this.employeePageNavigator.setPageChangeListener(eventListener);
    }

    public void setBreadCrumb(String breadCrumb) {
        this.breadCrumb = breadCrumb;
    }

    /**
     * After the base class closes the view, the card reader listener is cleared so that scans no
     * longer reach this dialog.
     */
    @Override
    public void closeThisView(ActionEvent actionEvent) {
        super.closeThisView(actionEvent);
        CardReaderHandler.getInstance().setReadCardListener(null);
    }

	@Override
	public String getDocumentationKeyGuid() {
		return "17098149-72f1-4c29-b501-a3bfe59d8a70";
    }
}
