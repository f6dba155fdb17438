/*
 * Shows a paged table of card reader scan logs, loaded from the server, with filters for customer,
 * location, date range, scan reason, scan result, chip existence and logged-in user. A search, a
 * filter change or a reset calls refresh, which reads every filter through the getFilter helpers,
 * sends one SearchRfidLogs request with the container's page info, and replaces the rows of
 * rfidLogs when the request completes. Page changes refresh without going back to the first page.
 * Rows flow from rfidLogs through filteredData into a SortedList bound to the table's comparator.
 * Double-clicking a row opens its details, the heatmap button opens an occupancy view for the
 * current location and customer, and a scanned card is looked up, logged and used as the search
 * text.
 */
package solutions.lunalabs.blagajna.base.customers.cardreaderhistory;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.customers.cardreaderhistory.heatmap.OccupancyHeatmapPresenter;
import solutions.lunalabs.blagajna.base.customers.cardreaderhistory.rfidlogoverview.RfidLogOverviewPresenter;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.cardreader.CardReaderHandler;
import solutions.lunalabs.blagajna.cardreader.RfidUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRfidLogLocations;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRfidLogUserNames;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchRfidLogs;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.enums.RfidEvent;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.model.customer.CardDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class CardReaderHistoryPresenter extends CloseablePresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<RfidLogDto>> container;

    @FXML
    private HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> filterCustomer;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterLocation;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterScanReason;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterScanResult;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterChipExisted;
    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> filterLoggedInUser;

    @FXML
    private HorizontalDateRangeInput filterDateRange;

    @FXML
    private JFXButton heatmapBtn;

    @FXML
    private TableColumn<ActionableDtoRowHolder<RfidLogDto>, java.util.Date> colTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<RfidLogDto>, String> colCode;
    @FXML
    private TableColumn<ActionableDtoRowHolder<RfidLogDto>, String> colPerson;
    @FXML
    private TableColumn<ActionableDtoRowHolder<RfidLogDto>, String> colLocation;
    @FXML
    private TableColumn<ActionableDtoRowHolder<RfidLogDto>, String> colLoggedInUser;
    @FXML
    private TableColumn<ActionableDtoRowHolder<RfidLogDto>, String> colScanReason;
    @FXML
    private TableColumn<ActionableDtoRowHolder<RfidLogDto>, String> colScanResult;
    @FXML
    private TableColumn<ActionableDtoRowHolder<RfidLogDto>, JFXCheckBox> colCardExisted;

    /**
     * Backing list of table rows; refresh clears and refills it each time a search completes, so
     * it holds the rows of the latest completed search.
     */
    private ObservableList<ActionableDtoRowHolder<RfidLogDto>> rfidLogs;
    /**
     * Wraps rfidLogs with an always-true predicate, so every loaded row is shown; the filters are
     * sent with the search request instead.
     */
    private FilteredList<ActionableDtoRowHolder<RfidLogDto>> filteredData;

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("cardReaderHistoryUC");
    }

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        // Every search typed in the container restarts from the first page; the searchOnServer
        // flag is ignored because refresh always sends a server request.
        container.setSearchListener((searchString, searchOnServer) -> refresh());

        container.getNameLbl().setText(Lbl.forKey("cardReaderHistoryUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        // The reset button's handler reloads from the first page.
        container.addResetFiltersButton(event -> refresh());

        container.getSearchPresenter().addScannerImage();

        DateColumnCallback<ActionableDtoRowHolder<RfidLogDto>> cbTime = new DateColumnCallback<>("dd. MM. yyyy HH:mm:ss");
        colTime.setCellFactory(cbTime);
        // The time is read inside a try, so a row with a missing entity or time gets no cell value
        // instead of throwing; a present time in epoch milliseconds is wrapped as a Date for the
        // formatter set above.
        colTime.setCellValueFactory(cellData -> {
            Long time = null;
            try {
                time = cellData.getValue().getEntity().getTime();
            } catch (Exception ignored) {
            }
            if (time != null) { // prevent NPE
                return new ReadOnlyObjectWrapper<>(new Date(time));
            } else {
                return null;
            }
        });

        colCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getChipCode()));
        colPerson.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getPersonName()));
        // Locations are shown through StringConvert.fromRfidLocation; when that gives null or
        // blank the raw location string is shown, and a null location shows an empty cell.
        // Example: an unmapped location "X" displays as "X".
        colLocation.setCellValueFactory(cellData -> {
            String loc = "";
            if (cellData.getValue().getEntity().getLocation() != null) {
                loc = StringConvert.fromRfidLocation(cellData.getValue().getEntity().getLocation());
                if (loc == null || loc.trim().isEmpty()) {
                    loc = cellData.getValue().getEntity().getLocation();
                }
            }
            return new SimpleStringProperty(loc);
        });
        colLoggedInUser.setCellValueFactory(cellData -> new SimpleStringProperty(checkAndGetUserString(cellData.getValue().getEntity())));

        colScanReason.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromRfidEvent(cellData.getValue().getEntity().getScanReason())));
        colScanResult.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromRfidEvent(cellData.getValue().getEntity().getScanResult())));

        // The column reads the row holder's "checkBox" property, which refresh sets for each row
        // from the log's chipExisted flag.
        colCardExisted.setCellValueFactory(new PropertyValueFactory<>("checkBox"));

        rfidLogs = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(rfidLogs, p -> true);

        SortedList<ActionableDtoRowHolder<RfidLogDto>> sortedData = new SortedList<>(filteredData);
        // Binding the comparator makes header clicks sort the loaded rows in place, without a new
        // server request.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);

        // Page navigation keeps the chosen page, unlike filter changes, which go back to page one.
        container.setPageChangedListener(() -> refresh(false));

        // Filters are wired after the list exists, because their listeners call refresh, whose
        // result handler writes to rfidLogs.
        setupFilters();

        // actions
        heatmapBtn.setOnAction(event -> openHeatmapPopup());

        // double click to show details
        container.getTable().setOnMouseClicked(event -> {
            // Only a double click with a selected row opens details; the selection at the moment
            // of the second click decides which log is shown.
            if (event.getClickCount() == 2) {
                ActionableDtoRowHolder<RfidLogDto> selectedItem = container.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showDetails(selectedItem.getEntity().getGuid());
                }
            }
        });

        // Loads the first page with the default filters, including the date range of today that
        // setupFilters set.
        refresh();

        setFocus(container.getBackButton());

        // Card scans are hooked up last, after the table and filters exist, since a found card
        // triggers refresh.
        setCardReaderListener();
    }

    /**
     * Opens the detail view on top of the container for the log identified by the double-clicked
     * row's guid.
     */
    private void showDetails(UUID guid) {
        RfidLogOverviewPresenter presenter = new RfidLogOverviewPresenter();
        presenter.setGuid(guid);

        presenter.attachToView(container);
    }

    /**
     * Passes the raw location value, not the translated label, and the selected customer's guid;
     * either is null when its filter is empty. The date range and the other filters are not
     * passed.
     */
    private void openHeatmapPopup() {
        OccupancyHeatmapPresenter presenter = new OccupancyHeatmapPresenter();

        String location = filterLocation.getSelectedObject() != null ?
                filterLocation.getSelectedObject().getValue() : null;
        UUID customerId = filterCustomer.getSelectedObject() != null ?
                filterCustomer.getSelectedObject().getGuid() : null;

        presenter.setFilters(location, customerId);

        presenter.attachToView(container);
    }

    /**
     * Wires each filter input to refresh and fills the option lists; location and user options
     * come from asynchronous server requests, so those combo boxes get their options only when the
     * requests complete.
     */
    private void setupFilters() {
        // customer
        filterCustomer.getClearButton().setOnAction(event -> {
            filterCustomer.setText("");
            filterCustomer.setSelectedObject(null);
            refresh();
        });
        filterCustomer.getSearchButton().setOnAction(event -> {
            SelectCustomerPresenter presenter = new SelectCustomerPresenter();
            presenter.disableMultiselect();
            // The picker runs with multiselect disabled, and the filter is applied only when
            // exactly one customer comes back; a null or empty result leaves the previous customer
            // filter unchanged.
            presenter.setCustomersSelectedListener(customers -> {
                if (customers != null && customers.size() == 1) {
                    filterCustomer.setSelectedObject(customers.get(0));
                    filterCustomer.setText(StringUtils.getPersonName(customers.get(0)));
                    refresh();
                }
            });
            presenter.attachToView(container);
        });

        // Both ends default to today, so the first load covers a single day when the date range is
        // active.
        filterDateRange.setDateFrom(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
        filterDateRange.setDateTo(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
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

        // location
        GetRfidLogLocations getRfidLogLocations = new GetRfidLogLocations();
        getRfidLogLocations.asyncWithHandler(event -> {
            // Each location keeps its raw string as the value sent to the search and shows the
            // translated label, falling back to the raw string; an empty or null location gets an
            // empty label.
            List<SimpleDtoString> collect = getRfidLogLocations.getValue().getLocations().stream().map(locStr -> {
                String loc = "";
                if (StringUtils.notEmpty(locStr)) {
                    loc = StringConvert.fromRfidLocation(locStr);
                    if (loc == null || loc.trim().isEmpty()) {
                        loc = locStr;
                    }
                }
                return new SimpleDtoString(locStr, loc);
            }).collect(Collectors.toList());
            filterLocation.replaceContent(collect, true);
        });
        filterLocation.setSelectionListener(selected -> refresh());
        filterLocation.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);

        // scan reason
        List<SimpleDtoString> scanReasonList = new ArrayList<>();
        // The option value is the enum constant name, so getFilterScanReason can map it back with
        // RfidEvent.valueOf; the label is the translated text.
        for (RfidEvent event : RfidEvent.values()) {
            scanReasonList.add(new SimpleDtoString(event.name(), StringConvert.fromRfidEvent(event)));
        }
        filterScanReason.replaceContent(scanReasonList, true);
        filterScanReason.setSelectionListener(selected -> refresh());
        filterScanReason.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);

        // scan result
        List<SimpleDtoString> scanResultList = new ArrayList<>();
        // Scan results offer the same full list of RfidEvent constants as scan reasons, with the
        // same name and label pairing.
        for (RfidEvent event : RfidEvent.values()) {
            scanResultList.add(new SimpleDtoString(event.name(), StringConvert.fromRfidEvent(event)));
        }
        filterScanResult.replaceContent(scanResultList, true);
        filterScanResult.setSelectionListener(selected -> refresh());
        filterScanResult.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);

        // chip existed
        filterChipExisted.replaceContent(Components.yesNoSimpleStringWithValue(), true);
        // getFilterChipExisted expects the values of these yes/no options to be "yesUC" or "noUC";
        // any other value is treated as no filter.
        filterChipExisted.setSelectionListener(selected -> refresh());
        filterChipExisted.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);

        // logged in user
        GetRfidLogUserNames getRfidLogUserNames = new GetRfidLogUserNames();
        getRfidLogUserNames.asyncWithHandler(event -> {
            // User names serve as both value and label, so the raw name is what the search filters
            // on.
            List<SimpleDtoString> userNameList = getRfidLogUserNames.getValue().getUserNames().stream().map(userName -> new SimpleDtoString(userName, userName)).collect(Collectors.toList());
            filterLoggedInUser.replaceContent(userNameList, true);
        });
        filterLoggedInUser.setSelectionListener(selected -> refresh());
        filterLoggedInUser.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
    }

    /**
     * Picks the logged-in user text for a log row: the stored user name when non-empty; otherwise
     * the translated "logged off" label in angle brackets when BooleanUtils.isExplicitlyFalse
     * accepts the getUserLoggedOn flag; otherwise an empty string. Example: a name "u1" shows "u1"
     * whatever the flag holds.
     */
    private String checkAndGetUserString(RfidLogDto log) {
        if (StringUtils.notEmpty(log.getUserName())) {
            return log.getUserName();
        }

        if (BooleanUtils.isExplicitlyFalse(log.getUserLoggedOn())) {
            return "<" + Lbl.forKey("loggedOff") + ">";
        }

        return "";
    }

    /**
     * Shortcut used by every filter, search and reset action, so that a changed query always
     * starts at page one.
     */
    private void refresh() {
        refresh(true);
    }

    /**
     * Builds one SearchRfidLogs from the search text, every filter getter and the container's page
     * info; the page number is reset first because getPageInfo is read afterwards, which is what
     * makes firstPage take effect.
     */
    private void refresh(boolean firstPage) {
        if (firstPage) {
            container.resetPageNumber();
        }

        SearchRfidLogs searchLogs = new SearchRfidLogs(
                container.getSearchPresenter().getSearchString(),
                getFilterCustomerId(), getFilterLocation(),
                getFilterDateFrom(), getFilterDateTo(),
                getFilterScanReason(), getFilterScanResult(),
                getFilterChipExisted(), getFilterLoggedInUser(), container.getPageInfo()
        );
        // When the response arrives, the old rows are cleared before the new ones are added, and
        // the server's page info replaces the local one so the paging controls match the result.
        searchLogs.asyncWithHandler(event -> {
            rfidLogs.clear();

            container.setPageInfo(searchLogs.getValue().getPageInfo());

            List<RfidLogDto> rfidLogList = searchLogs.getValue().getRfidLogs();
            for (RfidLogDto log : rfidLogList) {
                // Each row gets its own disabled check box showing chipExisted; it is ticked only
                // when BooleanUtils.isTrue accepts the flag, so the user cannot change it from the
                // table.
                JFXCheckBox cardExisted = new JFXCheckBox();
                cardExisted.setSelected(BooleanUtils.isTrue(log.getChipExisted()));
                cardExisted.setDisable(true);
                ActionableDtoRowHolder<RfidLogDto> actionRow = ActionableDtoRowHolder.createCheckBoxRow(log, cardExisted);
                rfidLogs.add(actionRow);
            }
        });
    }

    /**
     * Registers a handler for scanned cards on the shared CardReaderHandler instance. Each scan is
     * tagged LIST_SEARCH and looked up with GetCard. Its log is saved once the lookup finishes,
     * whether or not a card was found.
     */
    public void setCardReaderListener() {
        CardReaderHandler.getInstance().setReadCardListener((code, rfidLog) -> {
            rfidLog.setScanReason(RfidEvent.LIST_SEARCH);
            GetCard getCard = new GetCard(code);
            getCard.asyncWithHandler(event -> {
                // The result is first set to LIST_SEARCHED and is overwritten with FAILED below
                // when no card matches, so a saved log holds one outcome.
                rfidLog.setScanResult(RfidEvent.LIST_SEARCHED);
                CardDto card = getCard.getValue().getCard();
                // A known card puts its code into the search text and reloads from page one, so
                // the next search uses that code as its search text.
                if (card != null) {
                    rfidLog.setChipExisted(true);
                    container.getSearchPresenter().setText(code);
                    refresh();
                } else {
                    // Unknown code: the chip is marked absent, the error beep sounds and a red
                    // notice is shown; the current table is left as it is.
                    rfidLog.setChipExisted(false);
                    rfidLog.setScanResult(RfidEvent.FAILED);
                    CardReaderHandler.getInstance().getErrorBeep();
                    Components.showSnackbarRed(Lbl.forKey("infoCardNotFound"));
                }
                // Saved after both branches, so the stored log carries the final scan result and
                // chipExisted flag.
                RfidUtil.saveRfidLog(rfidLog);
            });
        });
    }

    /**
     * Returns the selected customer's guid, or null when no customer is chosen, and the search
     * receives that null.
     */
    private UUID getFilterCustomerId() {
        if (filterCustomer.getSelectedObject() != null) {
            return filterCustomer.getSelectedObject().getGuid();
        }
        return null;
    }

    /**
     * Returns the raw location value, not the displayed label, or null when nothing is selected.
     */
    private String getFilterLocation() {
        if (filterLocation.getSelectedObject() != null) {
            return filterLocation.getSelectedObject().getValue();
        }
        return null;
    }

    /**
     * Both date bounds depend on the same check box from getCheckBoxTo: while it is unticked both
     * are null, and when it is ticked the search gets the from and to dates in milliseconds.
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

    /**
     * Converts the stored constant name back to RfidEvent; this relies on option values being
     * event.name(), as built in setupFilters.
     */
    private RfidEvent getFilterScanReason() {
        if (filterScanReason.getSelectedObject() != null) {
            return RfidEvent.valueOf(filterScanReason.getSelectedObject().getValue());
        }
        return null;
    }

    /**
     * Same conversion as for the scan reason, applied to the scan result selection.
     */
    private RfidEvent getFilterScanResult() {
        if (filterScanResult.getSelectedObject() != null) {
            return RfidEvent.valueOf(filterScanResult.getSelectedObject().getValue());
        }
        return null;
    }

    /**
     * Maps the yes/no option to a three-state Boolean: "yesUC" gives true, "noUC" gives false, and
     * no selection or any other value gives null.
     */
    private Boolean getFilterChipExisted() {
        if (filterChipExisted.getSelectedObject() != null) {
            String value = filterChipExisted.getSelectedObject().getValue();
            if ("yesUC".equals(value)) return true;
            if ("noUC".equals(value)) return false;
        }
        return null;
    }

    private String getFilterLoggedInUser() {
        if (filterLoggedInUser.getSelectedObject() != null) {
            return filterLoggedInUser.getSelectedObject().getValue();
        }
        return null;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    /**
     * Returns the list container as this presenter's root pane.
     */
    @Override
    public Pane getContainer() {
        return container;
    }
}
