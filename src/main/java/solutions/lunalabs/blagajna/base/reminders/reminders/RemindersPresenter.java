/*
 * Shows a paged, sortable table of reminders with a text search, a user filter and a date-range
 * filter, and opens the overview, edit and add views from it. initializePresenter wires the
 * container's search, paging and reset callbacks, the table columns and the filter controls, then
 * loads the first page. Each filter change calls refresh, which builds a SearchReminders request
 * from the search text, selected user, date range and the container's page info, and refills the
 * shared reminders list asynchronously. That list feeds a FilteredList and a SortedList, so the
 * table re-sorts on column headers without fetching again.
 */
package solutions.lunalabs.blagajna.base.reminders.reminders;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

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
import javafx.event.ActionEvent;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.base.reminders.reminders.editreminder.EditReminderPresenter;
import solutions.lunalabs.blagajna.base.reminders.reminders.reminderoverview.ReminderOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReminders;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.MainListContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.jfxcalendar.views.SmoothScroll;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.reminder.ReminderDto;
import solutions.lunalabs.hermes.model.reminder.ReminderSimpleDto;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class RemindersPresenter extends LPresenter {

    public MainListContainer<ActionableDtoRowHolder<ReminderDto>> container;

    public HorizontalTextFieldSearchDtoButton<UserSimpleDto> filterUser;
    public HorizontalDateRangeInput filterDateRange;

    public TableColumn<ActionableDtoRowHolder<ReminderDto>, Date> colStart;
    public TableColumn<ActionableDtoRowHolder<ReminderDto>, String> colName;
    public TableColumn<ActionableDtoRowHolder<ReminderDto>, String> colContent;
    public TableColumn<ActionableDtoRowHolder<ReminderDto>, String> colCreatedBy;
    public TableColumn<ActionableDtoRowHolder<ReminderDto>, JFXCheckBox> colActive;
    public TableColumn<ActionableDtoRowHolder<ReminderDto>, JFXButton> colEdit;

    public JFXButton dodaj;

    /**
     * Backing list owned by this presenter; refresh clears and refills it, and the table only sees
     * it through filteredData and the sorted view.
     */
    private ObservableList<ActionableDtoRowHolder<ReminderDto>> reminders;
    /**
     * The predicate accepts every row, so all narrowing of results comes from the search request,
     * not from this list.
     */
    private FilteredList<ActionableDtoRowHolder<ReminderDto>> filteredData;

    public ScrollPane scroll;

    /**
     * Null until the container's search listener first fires; passed unchanged into each
     * SearchReminders request.
     */
    private String searchString;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // A new search text always reloads from the first page, since the old page number may not
        // exist for the new results.
        container.setSearchListener((searchText, globalSearch) -> {
            searchString = searchText;
            refresh();
        });

        //set resources and listeners
        container.getNameLbl().setText(Lbl.forKey("remindersUC")); //naslov
        container.getBackButton().setOnMouseReleased(event -> closeView());
        // Paging must keep the page the container just moved to, so it passes false and skips the
        // page reset.
        container.setPageChangedListener(() -> {
            refresh(false);
        });
        container.addResetFiltersButton(e -> refresh());
        container.getTable().setEditable(false);

        //set data to table
        reminders = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(reminders, p -> true);
        SortedList<ActionableDtoRowHolder<ReminderDto>> sortedData = new SortedList<>(filteredData);
        // Binding to the table's comparator lets header clicks reorder the SortedList; the table
        // must show sortedData rather than reminders for this to work.
        sortedData.comparatorProperty().bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);

        //colums config
        DateColumnCallback<ActionableDtoRowHolder<ReminderDto>> dateColumnCallback = new DateColumnCallback<>("dd.MM.yyyy HH:mm");
        colStart.setCellFactory(dateColumnCallback);
        // Start time is epoch milliseconds; it is wrapped as a Date so DateColumnCallback can
        // format it, and a missing time yields a null value and an empty cell.
        colStart.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getStartTime();
            return time != null ?
            new ReadOnlyObjectWrapper(new Date(time)) : null;
        });

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colContent.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getContent()));
        // A reminder without a creator shows an empty string instead of calling getUserName.
        colCreatedBy.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCreatedBy() != null ? StringUtils.getUserName(cellData.getValue().getEntity().getCreatedBy()) : ""));

        // These factories look up the row holder's checkBox and button properties by name;
        // read-only rows hold a null button, so their edit cell stays empty.
        colActive.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        // Only a primary double-click opens the overview, and only when a row is selected, so
        // double-clicking empty table space does nothing.
        container.getTable().setOnMousePressed(event -> {
            if(event.isPrimaryButtonDown() && event.getClickCount() == 2){
                ReminderDto selectedItem = container.getTable().getSelectionModel().getSelectedItem() != null ? container.getTable().getSelectionModel().getSelectedItem().getEntity() : null;

                if(selectedItem != null) {
                    ReminderOverviewPresenter presenter = new ReminderOverviewPresenter();
                    presenter.setReminder(selectedItem.getGuid().toString());
                    presenter.attachToView(container);
                }
            }
        });

        // Filters are configured before the first refresh so that the initial query already reads
        // the default dates.
        setupDateFilters();
        setupUserSelectionFilter();

        //refresh data
        refresh();
        new SmoothScroll(scroll, container.getTable());

        //view
        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupUserSelectionFilter() {
        filterUser.getSearchButton().setOnMouseReleased(event -> {
            SelectActiveUserPresenter selectUserPresenter = new SelectActiveUserPresenter();
            selectUserPresenter.disableMultiselect();
            selectUserPresenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
                @Override
                public void selectedItem(UserSimpleDto user) {
                    filterUser.setSelectedObject(user);
                    filterUser.setText(StringUtils.getPersonName(user));

                    refresh();
                }
            });
            selectUserPresenter.attachToView(container);
        });

        filterUser.getClearButton().setOnAction(event -> {
            filterUser.setSelectedObject(null);
            filterUser.setText("");
            refresh();
        });

    }

    private void setupDateFilters() {
        // Both ends default to today; whether they are sent at all depends on the range checkbox
        // read in getFilterDateFrom and getFilterDateTo.
        filterDateRange.setDateTo(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
        filterDateRange.setDateFrom(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
        // Every change to the range or its checkbox reloads from the first page.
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
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("remindersUC");
    }

    private void refresh(){
        refresh(true);
    }
    /**
     * Resetting the page number before reading container.getPageInfo() means the request asks for
     * page one when firstPage is true.
     */
    private void refresh(boolean firstPage) {
        if(firstPage){
            container.resetPageNumber();
        }

        // The edit permission and current user are read once per refresh and reused for every row
        // in the response.
        boolean canEdit = new GroupSettingsHelper().getAvtEditReminders();
        UUID userId = UserSessionV2.getInstance().getUser().getGuid();

        SearchReminders search = new SearchReminders(
                searchString,
                getFilterUserId(),
                getFilterDateFrom(),
                getFilterDateTo(),
                container.getPageInfo()
        );

        // The handler clears the list before checking the response, so a null reminder list leaves
        // the table empty, while the page info is still updated from the response.
        search.asyncWithHandler(event -> {
            reminders.clear();

            container.setPageInfo(search.getValue().getPageInfo());

            RemindersDtoResponse response = search.getValue();
            if(response.getReminderDtos() == null)
                return;


            // Example: a user without the group permission who created a reminder starting
            // tomorrow gets an edit button, but not for one that started an hour ago; a reminder
            // with no start time never gets one.
            for (ReminderDto reminder : response.getReminderDtos()) {

                // only reminders the user may edit and that have not started yet get an edit button
                if((canEdit || (reminder.getCreatedBy() != null && reminder.getCreatedBy().getGuid().equals(userId))) && reminder.getStartTime() != null && reminder.getStartTime() > System.currentTimeMillis()){
                    ActionableDtoRowHolder<ReminderDto> reminderHolder = ActionableDtoRowHolder.create(reminder, new JFXCheckBox(), Components.buttonEditUser());

                    // The active checkbox only mirrors the reminder's active flag, selected when
                    // isTrue accepts it.
                    reminderHolder.getCheckBox().setSelected(BooleanUtils.isTrue(reminder.getActive()));

                    // The handler reads the guid from the holder, opening the edit view for the
                    // row the button belongs to.
                    reminderHolder.getButton().setOnAction(event1 -> {
                        showEditView(reminderHolder.getEntity().getGuid().toString());
                    });

                    reminders.add(reminderHolder);
                } else {
                    // Rows the user may not edit are built with a null button, which leaves the
                    // edit column blank.
                    ActionableDtoRowHolder<ReminderDto> reminderHolder = ActionableDtoRowHolder.create(reminder, new JFXCheckBox(), null);

                    reminderHolder.getCheckBox().setSelected(BooleanUtils.isTrue(reminder.getActive()));

                    reminders.add(reminderHolder);
                }

            }
        });
    }

    /**
     * Adding checks only the group permission; the creator rule used for row buttons cannot apply
     * to a reminder that does not exist yet.
     */
    public void addNew(ActionEvent actionEvent) {
        GroupSettingsHelper helper = new GroupSettingsHelper();
        if(helper.getAvtEditReminders()){
            showEditView(null);
        } else {
            Components.showSnackbar(Lbl.forKey("infoNoPermEdit"));
        }
    }

    /**
     * A null guid opens the editor for a new reminder. After an edit the current page is kept,
     * while after an add the list reloads from the first page.
     */
    private void showEditView(String guid) {
        EditReminderPresenter editPresenter = new EditReminderPresenter();
        editPresenter.setReminder(guid);
        editPresenter.setActionListener(new ActionListener<ReminderSimpleDto>() {
            @Override
            public void edited() {
                refresh(false);
            }

            @Override
            public void added(ReminderSimpleDto reminder) {
                refresh();
            }
        });
        editPresenter.attachToView(container);
    }

    /**
     * Null means no user is selected, and it is sent as such in the search request.
     */
    private UUID getFilterUserId(){
        if(filterUser.getSelectedObject() != null){
            return filterUser.getSelectedObject().getGuid();
        }
        return null;
    }

    /**
     * Both ends of the range are gated by the same checkbox, so unchecking it sends null for both
     * dates rather than one open end.
     */
    private Long getFilterDateFrom(){
        if(filterDateRange.getCheckBoxTo().isSelected()){
            return filterDateRange.getValueInMillisFrom();
        }
        return null;
    }
    private Long getFilterDateTo(){
        if(filterDateRange.getCheckBoxTo().isSelected()){
            return filterDateRange.getValueInMillisTo();
        }
        return null;
    }

}
