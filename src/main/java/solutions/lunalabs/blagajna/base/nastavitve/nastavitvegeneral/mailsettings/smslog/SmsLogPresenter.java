/*
 * Shows a paged, filterable table of sent SMS attempts and opens a detail view for a
 * double-clicked row. initializePresenter sets up the column renderers, the table's backing list,
 * the customer picker, the fail-reason combo, the search field and the page navigator, and each of
 * these inputs calls refresh. refresh reads the current search text, customer, fail reason and
 * page, runs a server query asynchronously, and then replaces the table rows and the page info.
 * Sorting happens locally through the table's comparator, while filtering is left to the server
 * query.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.mailsettings.smslog;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.customers.smsnotifications.singlesmsoverview.SingleSmsOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSentSmss;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.enums.SmsFailReason;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.mailing.SmsInfoDto;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Controller for the SMS log view
 */
public class SmsLogPresenter extends CloseablePresenter {
    @FXML
    private StackPane searchContainer;

    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<SmsFailReason>> failReasonCombo;
    @FXML
    private HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> filterCustomer;

    @FXML
    private StackPane container;

    @FXML
    private TableView<SmsInfoDto> smsLogTable;

    @FXML
    private TableColumn<SmsInfoDto, Date> colLogAttemptTime;
    @FXML
    private TableColumn<SmsInfoDto, String> colLogSuccess;
    @FXML
    private TableColumn<SmsInfoDto, String> colLogFailReason;
    @FXML
    private TableColumn<SmsInfoDto, String> colLogFailComment;
    @FXML
    private TableColumn<SmsInfoDto, String> colLogPhoneNo;
    @FXML
    private TableColumn<SmsInfoDto, String> colLogCustomer;
    @FXML
    private TableColumn<SmsInfoDto, String> colLogContent;

    @FXML
    private HorizontalPageNavigatorInput pageNavigator;

    @FXML
    private JFXButton close;

    /**
     * Created in initializePresenter before the first refresh, because refresh reads the search
     * string from it and would fail if it were still null.
     */
    private SearchPresenter searchPresenter;

    /**
     * The only list the query handler clears and refills; the table sees it through the filtered
     * and sorted wrappers, so changes here show up in the table immediately.
     */
    private ObservableList<SmsInfoDto> smsLogs;
    /**
     * Its predicate accepts every row, so it passes all server results through unchanged.
     */
    private FilteredList<SmsInfoDto> smsLogsFilteredData;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        /* configure sms logs with sorting and filtering */
        DateColumnCallback<SmsInfoDto> dateTimeColumnCallbackPlannedVisit = new DateColumnCallback<>("dd.MM.yy HH:mm");
        colLogAttemptTime.setCellFactory(dateTimeColumnCallbackPlannedVisit);
        // A new Date is built each time a cell value is requested, so sorting this column compares
        // Date values rather than formatted text.
        colLogAttemptTime.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper(new Date(cellData.getValue().getAttemptTime())));

        // The success flag is turned into a localized label, so this column sorts by that label
        // text.
        colLogSuccess.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().isSuccess())));
        // The custom cell puts a Text node in the cell so long fail reasons wrap: the wrapping
        // width follows the column width and the text follows the cell's item.
        colLogFailReason.setCellFactory(tc -> {
            TableCell<SmsInfoDto, String> cell = new TableCell<>();
            Text text = new Text();
            text.getStyleClass().clear();
            text.getStyleClass().add("string-style");
            cell.setGraphic(text);
            // A computed height lets the row grow to fit the wrapped text instead of clipping it.
            cell.setPrefHeight(Region.USE_COMPUTED_SIZE);
            text.wrappingWidthProperty().bind(colLogFailReason.widthProperty());
            text.textProperty().bind(cell.itemProperty());
            return cell ;
        });
        // Successful attempts have no fail reason, so the code checks for null and passes null on
        // instead of calling getLabel on it.
        colLogFailReason.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forNullableKey(cellData.getValue().getFailReason() != null ? cellData.getValue().getFailReason().getLabel() : null)));

        colLogFailComment.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getFailComment()));
        colLogPhoneNo.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getRecipientPhoneNo()));
        colLogCustomer.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getCustomerName()));
        colLogContent.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getMessageContent()));

        smsLogs = FXCollections.observableArrayList();
        smsLogsFilteredData = new FilteredList<>(smsLogs, p -> true);

        // Wrap the FilteredList in a SortedList.
        SortedList<SmsInfoDto> sortedData = new SortedList<>(smsLogsFilteredData);
        // Bind the SortedList comparator to the TableView comparator.
        sortedData.comparatorProperty().bind(smsLogTable.comparatorProperty());
        // Add sorted (and filtered) data to the table.
        smsLogTable.setItems(sortedData);

        // Only double clicks open the detail view. The null check covers clicks where no row is
        // selected, such as on empty table space.
        smsLogTable.setOnMouseClicked(event -> {
            if(event.getClickCount() == 2) {
                SmsInfoDto selectedItem =  smsLogTable.getSelectionModel().getSelectedItem();
                if(selectedItem != null) {
                    /* showing single info window */
                    SingleSmsOverviewPresenter presenter = new SingleSmsOverviewPresenter();
                    // The detail presenter receives only the record's GUID, and it is attached
                    // over the same container as this view.
                    presenter.setSms(selectedItem.getGuid());
                    presenter.attachToView(container);
                }
            }
        });

        // A page change re-runs the query, and refresh then reads the newly chosen page from the
        // navigator.
        pageNavigator.setPageChangeListener(this::refresh);

        /* setting up customer filter */
        filterCustomer.getSearchButton().setOnAction(event -> {
            SelectCustomerPresenter selectCustomerPresenter = new SelectCustomerPresenter();
            // The picker is limited to one customer, so only the first entry of the returned list
            // is used.
            selectCustomerPresenter.disableMultiselect();
            selectCustomerPresenter.setCustomersSelectedListener(selectedCustomers -> {
                // A null or empty selection clears the customer filter. Either way the log is
                // re-queried with the new filter.
                if(selectedCustomers == null || selectedCustomers.size() <= 0) {
                    filterCustomer.clearSelection();
                } else {
                    filterCustomer.setSelectedObject(selectedCustomers.get(0));
                    filterCustomer.setText(StringUtils.getPersonName(selectedCustomers.get(0)));
                }
                refresh();
            });
            selectCustomerPresenter.attachToView(container);
        });
        // Clearing drops the customer filter and re-queries, so the table no longer waits on a
        // stale selection.
        filterCustomer.getClearButton().setOnAction(event -> {
            filterCustomer.clearSelection();
            refresh();
        });

        /* setting up the fail reason combo */
        failReasonCombo.setObjectToRepresentedName(simpleEnumString -> simpleEnumString.getDisplayedValue());
        // Only these four reasons can be chosen as filters, and each carries its localized label
        // for display.
        failReasonCombo.replaceContent(Arrays.asList(
                new SimpleEnumString<>(SmsFailReason.CUSTOMER_HAS_DISABLED_NOTIFICATIONS, Lbl.forNullableKey(SmsFailReason.CUSTOMER_HAS_DISABLED_NOTIFICATIONS.getLabel())),
                new SimpleEnumString<>(SmsFailReason.INVALID_PHONE_NUMBER, Lbl.forNullableKey(SmsFailReason.INVALID_PHONE_NUMBER.getLabel())),
                new SimpleEnumString<>(SmsFailReason.CUSTOMER_NOT_SET, Lbl.forNullableKey(SmsFailReason.CUSTOMER_NOT_SET.getLabel())),
                new SimpleEnumString<>(SmsFailReason.APPLICATION_IN_HIBERNATION, Lbl.forNullableKey(SmsFailReason.APPLICATION_IN_HIBERNATION.getLabel()))
        ), true);
        // Any selection change re-queries. With nothing selected, getFilterFailReason returns
        // null.
        failReasonCombo.setSelectionListener(selected -> {
            refresh();
        });

        /* setting up search bar */
        searchPresenter =
                SearchHelper.createSearchField(
                        (searchString, searchOnServerChkBox) -> {
                            // The callback arguments are not passed on; refresh reads the search
                            // text back from searchPresenter itself.
                            refresh();
                        }, 150D, 400D, 420D, true);
        searchPresenter.attachToView(searchContainer);

        /* refreshing sms logs */
        refresh();

        // Initial focus goes to the close button.
        setFocus(close);
    }

    @Override
    public String getComponentReadableName() {
        // Localized title used wherever this component is named.
        return Lbl.forKey("smsLogUC");
    }

    /**
     * Each call starts a new asynchronous search built from the current inputs, with null passed
     * for the customer and the reason when none is selected. The handler runs after the search
     * completes and only then touches the table and the navigator.
     */
    private void refresh() {
        SearchSentSmss search = new SearchSentSmss(searchPresenter.getSearchString(), getFilterCustomer(), getFilterFailReason(), pageNavigator.getPageInfo());
        search.asyncWithHandler(event -> {
            // Clearing first makes the new results replace the old rows instead of being appended
            // to them.
            smsLogs.clear();
            smsLogs.addAll(search.getValue().getSentSMSs());
            // The navigator takes the page info that comes back with the result, so later page
            // changes start from the server's page state.
            pageNavigator.setPageInfo(search.getValue().getPageInfo());
        });
    }

    /**
     * Maps the combo's wrapper back to its enum key, or null when nothing is selected.
     */
    private SmsFailReason getFilterFailReason() {
        SmsFailReason filterReason = null;
        if(failReasonCombo.getSelectedObject() != null) {
            filterReason = failReasonCombo.getSelectedObject().getKey();
        }
        return filterReason;
    }

    /**
     * The local variable shadows the field of the same name, which is why the field is reached
     * through this. Returns the selected customer's GUID, or null.
     */
    private UUID getFilterCustomer() {
        UUID filterCustomer = null;
        if(this.filterCustomer.getSelectedObject() != null) {
            filterCustomer = this.filterCustomer.getSelectedObject().getGuid();
        }
        return filterCustomer;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        // Overlays such as the customer picker and the SMS detail view attach to this container.
        return container;
    }
}
