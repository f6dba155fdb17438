/*
 * Shows a paged, sortable table of offer-to-project conversions and lets the user filter, open and
 * create them. Every filter change, search, reset or page change calls refresh, which builds a
 * SearchOffersToProjects request from the search text, the selected person or company, the
 * optional date range and the container's page info. When the request returns, its rows replace
 * the contents of offersToProjectContent, which feeds the table through a filtered and a sorted
 * list. Creating a conversion chains three views: pick a finished offer, pick its customer, then
 * open the conversion editor for the newly created record.
 */
package solutions.lunalabs.blagajna.base.offers.offerstoprojects;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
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
import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.base.offers.offerstoprojects.editoffertoproject.ConvertOfferToProjectPresenter;
import solutions.lunalabs.blagajna.base.offers.offerstoprojects.editoffertoproject.selectoffercustomer.SelectOfferCustomerPresenter;
import solutions.lunalabs.blagajna.base.offers.selectoffer.SelectOfferPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreateOfferToProject;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchOffersToProjects;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.enums.OfferStatus;
import solutions.lunalabs.hermes.enums.OfferToProjectStatus;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.model.offertoproject.OfferToProjectSimpleDto;
import solutions.lunalabs.hermes.transport.offer.OfferToProjectDtoResponse;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class OffersToProjectsPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<OfferToProjectSimpleDto>> container;

    @FXML
    private HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> filterPhysicalCustomers;
    @FXML
    private HorizontalTextFieldSearchDtoButton<CompanyDto> filterCompanyCustomers;
    @FXML
    private HorizontalDateRangeInput filterDateRange;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferToProjectSimpleDto>, Date> colOfferDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferToProjectSimpleDto>, String> colOfferNumber;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferToProjectSimpleDto>, String> colOfferTitle;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferToProjectSimpleDto>, String> colOfferCustomer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferToProjectSimpleDto>, String> colStatus;
    @FXML
    private TableColumn<ActionableDtoRowHolder<OfferToProjectSimpleDto>, JFXButton> colEdit;


    /**
     * Add button; created only when the user may edit offers, so it stays null otherwise.
     */
    private JFXButton dodaj;

    /**
     * Backing list of table rows; refresh clears and refills it, and the filtered and sorted lists
     * shown by the table follow it.
     */
    private ObservableList<ActionableDtoRowHolder<OfferToProjectSimpleDto>> offersToProjectContent;
    private FilteredList<ActionableDtoRowHolder<OfferToProjectSimpleDto>> filteredData;
    /**
     * Latest text from the container's search box; null until the first search, and sent with
     * every later request.
     */
    private String searchString;

    //helperji
    private GroupSettingsHelper helper;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Must be created first, because the add button and the edit buttons in refresh both
        // depend on its edit-offers setting.
        helper = new GroupSettingsHelper();

        container.getNameLbl().setText(Lbl.forKey("conversionsUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());

        // Page changes keep the current page number, while every other reload goes through
        // refresh(), which jumps back to the first page.
        container.setPageChangedListener(() -> refresh(false));
        container.addResetFiltersButton(event -> refresh());
        // The text is stored before reloading so that later page changes and filter changes keep
        // searching for it.
        container.setSearchListener((searchText, searchOnServer) -> {
            searchString = searchText;
            refresh();
        });
        if (helper.getAvtEditOffers()) {
            dodaj = new JFXButton();
            dodaj.setText(Lbl.forKey("newUC"));
            dodaj.setAlignment(Pos.CENTER);
            dodaj.setOnAction(this::addNew);
            container.getAddButtons().add(dodaj);
        }

        container.getTable().setEditable(false);

        offersToProjectContent = FXCollections.observableArrayList();
        // The predicate keeps every row; narrowing happens through the parameters of the search
        // request, not in this list.
        filteredData = new FilteredList<>(offersToProjectContent, p -> true);

        SortedList<ActionableDtoRowHolder<OfferToProjectSimpleDto>> sortedData = new SortedList<>(filteredData);
        // Binding to the table's comparator lets column-header sorting reorder the view without
        // changing offersToProjectContent.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());

        container.getTable().setItems(sortedData);

        //datum
        DateColumnCallback<ActionableDtoRowHolder<OfferToProjectSimpleDto>> dateColumnCallback = new DateColumnCallback<>("dd.MM.yyyy");
        colOfferDate.setCellFactory(dateColumnCallback);

        // A missing offer date yields null instead of a wrapper, so the cell gets no value.
        colOfferDate.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getOfferDate();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            } else {
                return null;
            }
        });
        colOfferNumber.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getOfferNumber()));
        colOfferTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getOfferTitle()));
        colOfferCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCustomerString()));
        // The status enum is first mapped to a label key and then to the localized text.
        colStatus.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(StringConvert.getKeyForOfferToProjectStatus(cellData.getValue().getEntity().getStatus()))));

        // Reads the holder's button property, which refresh sets only on rows it creates with an
        // edit button.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        // A primary-button double press opens the editor for the selected row; with nothing
        // selected it does nothing.
        container.getTable().setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<OfferToProjectSimpleDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showConvertOfferToProject(selectedItem.getEntity().getGuid().toString());
                }
            }
        });

        // Filters are wired before the first refresh so their initial values are part of the first
        // request.
        setupFilters();

        refresh();
        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupFilters() {
        setupCompanyCustomers();
        setupPhysicalCustomers();
        setupDates();
    }

    private void setupCompanyCustomers() {
        // Clearing drops both the shown text and the selected object, and getFilterCompany depends
        // on the object.
        filterCompanyCustomers.getClearButton().setOnAction(event -> {
            filterCompanyCustomers.setText("");
            filterCompanyCustomers.setSelectedObject(null);
            refresh();
        });
        filterCompanyCustomers.getSearchButton().setOnAction(event -> {
            NativeSelectPresenter<CompanyDto> presenter = NativeSelectPresenter.create(NativeType.COMPANY);
            presenter.setHereItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
                @Override
                public void selectedItem(CompanyDto company) {
                    // A null selection leaves the filter and the list unchanged.
                    if (company != null) {
                        filterCompanyCustomers.setSelectedObject(company);
                        filterCompanyCustomers.setText(StringUtils.getPersonName(company));
                        refresh();
                    }
                }
            });
            presenter.attachToView(container);
        });
    }

    private void setupPhysicalCustomers() {
        filterPhysicalCustomers.getClearButton().setOnAction(event -> {
            filterPhysicalCustomers.setText("");
            filterPhysicalCustomers.setSelectedObject(null);
            refresh();
        });
        filterPhysicalCustomers.getSearchButton().setOnAction(event -> {
            SelectCustomerPresenter presenter = new SelectCustomerPresenter();
            // Only active customers are offered, and one at a time; the listener applies a result
            // only when exactly one customer comes back.
            presenter.setOnlyActiveCustomers(true);
            presenter.disableMultiselect();
            presenter.setCustomersSelectedListener(customers -> {
                if (customers != null && customers.size() == 1) {
                    filterPhysicalCustomers.setSelectedObject(customers.get(0));
                    filterPhysicalCustomers.setText(StringUtils.getPersonName(customers.get(0)));
                    refresh();
                }
            });
            presenter.attachToView(container);
        });
    }

    private void setupDates() {
        // A calendar for now with its day set to 1, so for any day of the current month both
        // bounds become the first of that month.
        Calendar cal = new GregorianCalendar();
        cal.set(Calendar.DATE, 1);
        // Each change to either date or to the checkbox reloads from the first page.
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

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("offerToProjectUC");
    }

    //METHODS
    private void refresh() {
        refresh(true);
    }

    /**
     * With firstPage false the container keeps its page number, so the same page of the new
     * results is requested.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            container.resetPageNumber();
        }
        // Null customer, company or date values leave those criteria out of the request.
        SearchOffersToProjects search = new SearchOffersToProjects(searchString, getFilterCustomer(), getFilterCompany(), getFilterDateFrom(), getFilterDateTo(), container.getPageInfo());
        // The old rows stay visible until the response arrives; the handler then clears them and
        // adds the new ones.
        search.asyncWithHandler((workerEvent) -> {
            offersToProjectContent.clear();

            // The page info from the response is stored back so the next page request and the
            // pager match the server's result.
            container.setPageInfo(search.getValue().getPageInfo());
            OfferToProjectDtoResponse response = search.getValue();
            if (response.getOffersToProjectsSimple() != null) {
                for (OfferToProjectSimpleDto offer : response.getOffersToProjectsSimple()) {
                    ActionableDtoRowHolder<OfferToProjectSimpleDto> holder;
                    // Only STARTED conversions get an edit button, and only for users allowed to
                    // edit offers; other rows are read-only but still open on double-click.
                    if (helper.getAvtEditOffers() && offer.getStatus().equals(OfferToProjectStatus.STARTED)) {
                        holder = ActionableDtoRowHolder.create(offer, Components.buttonEditUser());
                        // The handler reads the guid from the holder at click time and opens the
                        // same editor as a double-click.
                        holder.getButton().setOnAction(buttonEvent -> showConvertOfferToProject(holder.getEntity().getGuid().toString()));
                    } else {
                        holder = ActionableDtoRowHolder.create(offer);
                    }
                    offersToProjectContent.add(holder);
                }
            }
        });
    }

    /**
     * Returns the selected company's guid as text, or null when no company is selected, which
     * leaves the filter out.
     */
    private String getFilterCompany() {
        if (filterCompanyCustomers.getSelectedObject() != null) {
            return filterCompanyCustomers.getSelectedObject().getGuid().toString();
        }
        return null;
    }

    private String getFilterCustomer() {
        if (filterPhysicalCustomers.getSelectedObject() != null) {
            return filterPhysicalCustomers.getSelectedObject().getGuid().toString();
        }
        return null;
    }

    /**
     * Both bounds are sent only while the checkbox returned by getCheckBoxTo is selected;
     * otherwise each returns null and the request carries no date limits.
     */
    private Long getFilterDateFrom() {
        if (filterDateRange.getCheckBoxTo().isSelected()) {
            return filterDateRange.getValueInMillisFrom();
        }
        return null;
    }

    private Long getFilterDateTo() {
        if (filterDateRange.getCheckBoxTo().isSelected()) {
            return filterDateRange.getValueInMillisTo();
        }
        return null;
    }


    //DIALOGS

    public void addNew(ActionEvent actionEvent) {
        // Only finished offers can be chosen, one at a time, and the choice moves on to customer
        // selection.
        SelectOfferPresenter presenter = new SelectOfferPresenter();
        presenter.disableMultiselect();
        presenter.setStatusFilters(OfferStatus.FINISHED);
        presenter.setItemSelectedListener(new DtoItemSelectedListener<OfferSimpleDto>() {
            @Override
            public void selectedItem(OfferSimpleDto singleItem) {
                showSelectCustomerAndCreate(singleItem.getGuid().toString());
            }
        });
        presenter.attachToView(container);
    }

    private void showSelectCustomerAndCreate(String offerId) {
        // An empty offer id opens nothing.
        if (StringUtils.notEmpty(offerId)) {
            SelectOfferCustomerPresenter selectOfferCustomerPresenter = new SelectOfferCustomerPresenter();
            selectOfferCustomerPresenter.setOffer(offerId);
            // The chosen customer decides whether the conversion is tied to a person or to a
            // company through its guid.
            selectOfferCustomerPresenter.setSelectListener((customer) -> {
                CreateOfferToProject create = new CreateOfferToProject(offerId);
                if (customer instanceof CustomerSimpleDto) {
                    create.setPhysicalCustomer(((CustomerSimpleDto) customer).getGuid().toString());
                } else if (customer instanceof CompanySimpleDto) {
                    create.setCompanyCustomer(((CompanySimpleDto) customer).getGuid().toString());
                } else {
                    // Any other value, null included, shows a red message and returns before
                    // closing, so the customer view stays open for another choice.
                    Components.showSnackbarRed(Lbl.forKey("conversionNeedsACustomer"));
                    return;
                }
                // Once the create request finishes, the list reloads from the first page and the
                // editor opens for the new conversion's guid.
                create.asyncWithHandler(workerEvent -> {
                    refresh();
                    showConvertOfferToProject(create.getValue().getOfferToProject().getGuid().toString());
                });
                // The customer view closes as soon as the request starts, without waiting for the
                // response.
                selectOfferCustomerPresenter.closeView();
            });
            selectOfferCustomerPresenter.attachToView(container);
        }
    }

    private void showConvertOfferToProject(String guid) {
        ConvertOfferToProjectPresenter editPresenter = new ConvertOfferToProjectPresenter();
        editPresenter.setOfferToProject(guid);
        // A copy made in the editor opens a new editor for the copy's guid, and that editor gets
        // the same listeners through this method.
        editPresenter.setConversionCopyListener(guidString -> {
            showConvertOfferToProject(guidString);
        });
        // Closing the editor reloads the list from the first page, so changes made in it show up.
        editPresenter.setAfterCloseListener(event -> {
            refresh();
        });
        editPresenter.attachToView(container);
    }
}
