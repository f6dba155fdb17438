/*
 * Shows a paged, sortable table of SMS notifications, narrowed by free text, creator, recipient
 * and a date range. initializePresenter sets up the columns and an observable, filtered and sorted
 * list chain bound to the table's sort order, prepares the filters and loads the first page. Every
 * filter or search change calls refresh(), which resets to page one and runs an asynchronous
 * SearchSmsNotifications built from the current filter state. The search's completion handler
 * writes the returned page info back and replaces all rows. Page changes call refresh(false) to
 * keep the current page, and double-clicking a row or creating a notification opens an overview
 * presenter on the same container.
 */
package solutions.lunalabs.blagajna.base.customers.smsnotifications;

import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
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
import javafx.scene.control.TableColumn;

import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.customers.smsnotifications.createsmsnotification.CreateSmsNotificationPresenter;
import solutions.lunalabs.blagajna.base.customers.smsnotifications.smsnotificationoverview.SmsNotificationOverviewPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchSmsNotifications;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.mailing.SmsNotificationDto;
import solutions.lunalabs.hermes.transport.mailing.SmsNotificationDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SmsNotificationsPresenter extends LPresenter {

    @FXML
    private MainListContainer<ActionableDtoRowHolder<SmsNotificationDto>> parentContainer;

    @FXML
    private HorizontalTextFieldSearchDtoButton<UserSimpleDto> filterCreator;

    @FXML
    private HorizontalTextFieldSearchDtoButton<CustomerSimpleDto> filterRecipient;

    @FXML
    private HorizontalDateRangeInput filterTime;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SmsNotificationDto>, String> colTime;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SmsNotificationDto>, String> colShortContent;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SmsNotificationDto>, Integer> colNumberOfRecipients;

    @FXML
    private TableColumn<ActionableDtoRowHolder<SmsNotificationDto>, String> colCreator;

    /**
     * Backing list that search results are written into; the table reads it only through
     * filteredData and a SortedList.
     */
    private ObservableList<ActionableDtoRowHolder<SmsNotificationDto>> smsNotifications;
    /**
     * The accept-all predicate lets every row through; narrowing is done by passing the filter
     * values to the search instead.
     */
    private FilteredList<ActionableDtoRowHolder<SmsNotificationDto>> filteredData;

    /**
     * Last text from the container's search box; it stays null until the first search and is
     * passed unchanged to each query.
     */
    private String searchString;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The searchOnServer flag is ignored, so every search-text change re-queries starting from
        // the first page.
        parentContainer.setSearchListener((searchText, searchOnServer) -> {
            searchString = searchText;
            refresh();
        });
        parentContainer.getNameLbl().setText(Lbl.forKey("smsNotificationsUC"));
        parentContainer.getBackButton().setOnMouseReleased(event -> closeView());
        // This handler only reloads from page one, using whatever filter values are set at that
        // moment.
        parentContainer.addResetFiltersButton(event -> refresh());

        // Each cell gets a new property built from the DTO at render time, so a cell does not
        // follow later changes to the same DTO.
        this.colTime.setCellValueFactory(cellData -> new SimpleStringProperty(DateTimeUtil.formatTimestamp(cellData.getValue().getEntity().getSendTime())));
        this.colShortContent.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getContent()));
        // A ReadOnlyObjectWrapper is used because this column's type is Integer, not String.
        this.colNumberOfRecipients.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getEntity().getNumberOfRecipients()));
        this.colCreator.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity().getCreator())));

        smsNotifications = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(smsNotifications, item -> true);
        SortedList<ActionableDtoRowHolder<SmsNotificationDto>> sortedData = new SortedList<>(filteredData);
        // Binding the sorted list's comparator to the table's comparator lets header clicks
        // re-sort the rows; the table must be given sortedData rather than the raw list for this
        // to work.
        sortedData.comparatorProperty().bind(parentContainer.getTable().comparatorProperty());
        parentContainer.getTable().setItems(sortedData);

        // A press with a click count of 2 acts as a double-click. The table's selected item is
        // read, not the row under the pointer, and null is skipped when the click lands on empty
        // space.
        parentContainer.getTable().setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<SmsNotificationDto> selectedItem = parentContainer.getTable().getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    openOverview(selectedItem.getEntity().getGuid().toString());
                }
            }
        });

        // Runs before the first refresh so that the date range already holds today's date and the
        // creator and recipient filters start empty.
        setupFilters();

        refresh();

        // Registered after the initial load; a page change keeps the current page number instead
        // of resetting it.
        parentContainer.setPageChangedListener(() -> refresh(false));

        setFocus(parentContainer.getSearchPresenter().getIskanjeField());
    }

    private void setupFilters() {
        filterCreator.getSearchButton().setOnAction(event -> {
            SelectActiveUserPresenter selectUserPresenter = new SelectActiveUserPresenter();
            // Single-select user picker. A null selection clears the creator filter, and either
            // outcome reloads from page one.
            selectUserPresenter.disableMultiselect();
            selectUserPresenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
                @Override
                public void selectedItem(UserSimpleDto selectedUser) {
                    if (selectedUser != null) {
                        filterCreator.setSelectedObject(selectedUser);
                        filterCreator.setText(StringUtils.getPersonName(selectedUser));
                    }
                    else {
                        filterCreator.setSelectedObject(null);
                        filterCreator.setText("");
                    }
                    refresh();
                }
            });
            // The picker is attached to the same container as this list.
            selectUserPresenter.attachToView(parentContainer);
        });
        filterCreator.getClearButton().setOnAction(event -> {
            filterCreator.setSelectedObject(null);
            filterCreator.setText("");
            refresh();
        });

        filterRecipient.getSearchButton().setOnAction(event -> {
            SelectCustomerPresenter selectCustomerPresenter = new SelectCustomerPresenter();
            selectCustomerPresenter.disableMultiselect();
            // Multiselect is disabled, so only the first customer is used; a null or empty list
            // clears the recipient filter.
            selectCustomerPresenter.setCustomersSelectedListener(selectedCustomers -> {
                if (selectedCustomers != null && selectedCustomers.size() > 0) {
                    filterRecipient.setSelectedObject(selectedCustomers.get(0));
                    filterRecipient.setText(StringUtils.getPersonName(selectedCustomers.get(0)));
                }
                else {
                    filterRecipient.setSelectedObject(null);
                    filterRecipient.setText("");
                }
                refresh();
            });
            selectCustomerPresenter.attachToView(parentContainer);
        });
        filterRecipient.getClearButton().setOnAction(event -> {
            filterRecipient.setSelectedObject(null);
            filterRecipient.setText("");
            refresh();
        });

        // Changing either date or toggling the checkbox reloads from the first page.
        filterTime.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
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
        // Both bounds start on the current day. For example, opening the view on some day gives a
        // range from that day to that same day. The converter is set after the dates have been
        // assigned.
        Calendar cal = new GregorianCalendar();
        filterTime.setDateTo(DateTimeUtil.calToLocalDate(cal));
        filterTime.setDateFrom(DateTimeUtil.calToLocalDate(cal));
        filterTime.setConverter();
    }

    /**
     * Takes the notification's GUID as a string and shows its overview on top of this list's
     * container.
     */
    private void openOverview(String guid) {
        SmsNotificationOverviewPresenter overviewPresenter = new SmsNotificationOverviewPresenter();
        overviewPresenter.setSmsNotification(guid);
        overviewPresenter.attachToView(parentContainer);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("smsNotificationsUC");
    }

    /**
     * Opens the create form. Once a notification is added, the list reloads from page one and then
     * the new notification's overview opens.
     */
    public void addNew(ActionEvent actionEvent) {
        CreateSmsNotificationPresenter presenter = new CreateSmsNotificationPresenter();
        presenter.setActionListener(new ActionListener<SmsNotificationDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(SmsNotificationDto smsNotification) {
                refresh();
                openOverview(smsNotification.getGuid().toString());
            }
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * Shorthand used by every filter action, so any filter change returns the pager to the first
     * page.
     */
    private void refresh() {
        refresh(true);
    }

    private void refresh(boolean firstPage) {

        // The page number is reset before getPageInfo is read, so a first-page refresh asks the
        // search for page one; with false, the container's current page info is reused.
        if (firstPage) {
            parentContainer.resetPageNumber();
        }

        SearchSmsNotifications search = new SearchSmsNotifications(searchString, getFilterCreator(), getFilterRecipient(), getFilterDateFrom(), getFilterDateTo(), parentContainer.getPageInfo());
        // Runs after the search completes. The page info from the response is written back before
        // the rows are replaced, so the pager matches the rows shown.
        search.asyncWithHandler(event -> {
            parentContainer.setPageInfo(search.getValue().getPageInfo());
            refreshTable(search.getValue().getSmsNotifications());
        });
    }

    /**
     * Clears the table and wraps each retrieved DTO in a new row holder; an empty result leaves
     * the table empty.
     */
    private void refreshTable(List<SmsNotificationDto> retrieved) {
        this.smsNotifications.clear();
        retrieved.forEach(smsNotification -> smsNotifications.add(ActionableDtoRowHolder.create(smsNotification)));
    }

    /**
     * Null means the search applies no creator filter.
     */
    private UUID getFilterCreator() {
        if (filterCreator.getSelectedObject() != null) {
            return filterCreator.getSelectedObject().getGuid();
        }
        return null;
    }

    /**
     * Null means the search applies no recipient filter.
     */
    private UUID getFilterRecipient() {
        if (filterRecipient.getSelectedObject() != null) {
            return filterRecipient.getSelectedObject().getGuid();
        }
        return null;
    }

    /**
     * Both date bounds are read only while the range's checkbox from getCheckBoxTo is selected.
     * Otherwise null is returned, so that side of the range has no limit.
     */
    private Long getFilterDateFrom() {
        if (filterTime.getCheckBoxTo().isSelected()) {
            return filterTime.getValueInMillisFrom();
        }
        return null;
    }

    private Long getFilterDateTo() {
        if (filterTime.getCheckBoxTo().isSelected()) {
            return filterTime.getValueInMillisTo();
        }
        return null;
    }
}
