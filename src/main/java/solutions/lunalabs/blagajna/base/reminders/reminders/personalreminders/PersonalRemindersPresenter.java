/*
 * Shows personal reminders in a paged, searchable, sortable table, filtered by an activation date
 * range. refresh sends SearchPersonalReminders with the search text, optional date bounds and page
 * info, then rebuilds the rows from the response. A row gets an edit button only when the user has
 * the edit-reminders group setting or created the reminder, and its start time is still in the
 * future. Double-clicking a row opens a limited ReminderOverviewPresenter, and the edit button
 * opens EditReminderPresenter. That editor's listener reloads the current page after an edit, or
 * returns to the first page after an add. Search, reset, date-range changes and page changes all
 * funnel into refresh.
 */
package solutions.lunalabs.blagajna.base.reminders.reminders.personalreminders;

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
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;

import solutions.lunalabs.blagajna.base.reminders.reminders.editreminder.EditReminderPresenter;
import solutions.lunalabs.blagajna.base.reminders.reminders.reminderoverview.ReminderOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPersonalReminders;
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
import solutions.lunalabs.jfxcalendar.views.SmoothScroll;
import solutions.lunalabs.hermes.model.reminder.ReminderSimpleDto;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class PersonalRemindersPresenter extends LPresenter {
    @FXML
    private MainListContainer<ActionableDtoRowHolder<ReminderSimpleDto>> container;
    @FXML
    private HorizontalDateRangeInput activationDateRange;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReminderSimpleDto>, Date> colActivation;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReminderSimpleDto>, Date> colCheck;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReminderSimpleDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReminderSimpleDto>, Label> colContent;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReminderSimpleDto>, String> colCreatedBy;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReminderSimpleDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ReminderSimpleDto>, JFXButton> colEdit;
    /**
     * Backing list that each search response clears and refills. filteredData wraps it with an
     * accept-all predicate, and a SortedList on top follows the table's comparator, so header
     * sorting never reorders this list.
     */
    private ObservableList<ActionableDtoRowHolder<ReminderSimpleDto>> reminders;
    private FilteredList<ActionableDtoRowHolder<ReminderSimpleDto>> filteredData;
    /**
     * Public, so FXML can inject it without an annotation; it is handed to SmoothScroll together
     * with the table.
     */
    public ScrollPane scroll;

    /**
     * Last text from the search box, passed unchanged to every search; it stays null until the
     * first search.
     */
    private String searchString;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // A new search, a filter reset or a date change always restarts from the first page, while
        // a page change keeps the page the container moved to.
        container.setSearchListener((search, searchOnServer) -> {
            searchString = search;
            refresh();
        });
        container.getNameLbl().setText(Lbl.forKey("personalRemindersUC"));
        container.getBackButton().setOnMouseReleased(event -> closeView());
        container.setPageChangedListener(() -> refresh(false));
        container.addResetFiltersButton(event -> refresh());

        container.getTable().setEditable(false);
        reminders = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(reminders, p -> true);

        SortedList<ActionableDtoRowHolder<ReminderSimpleDto>> sortedData = new SortedList<>(filteredData);
        sortedData.comparatorProperty()
                .bind(container.getTable().comparatorProperty());
        container.getTable().setItems(sortedData);

        // One date formatter is shared by the activation column and the confirmation column.
        DateColumnCallback<ActionableDtoRowHolder<ReminderSimpleDto>> dateColumnCallback = new DateColumnCallback<>(
                "dd.MM.yyyy HH:mm");
        colActivation.setCellFactory(dateColumnCallback);
        // A missing start time returns null instead of a wrapped Date, so the cell stays empty
        // rather than showing the epoch.
        colActivation.setCellValueFactory(data -> {
            Long time = data.getValue().getEntity().getStartTime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colCheck.setCellFactory(dateColumnCallback);
        colCheck.setCellValueFactory(data -> {
            Long time = data.getValue().getEntity().getUserConfirmedTime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });

        colName.setCellValueFactory(data -> new SimpleStringProperty(data.getValue().getEntity().getName()));
        // These columns read the holder's longDescLabel, checkBox and button properties by name;
        // rows built without a button leave the edit cell empty.
        colContent.setCellValueFactory(new PropertyValueFactory<>("longDescLabel"));
        colCreatedBy.setCellValueFactory(data -> new SimpleStringProperty(data.getValue().getEntity().getCreatorText()));
        colActive.setCellValueFactory(new PropertyValueFactory<>("checkBox"));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        container.getTable().setOnMousePressed(event -> {
            // Acts only on a primary-button double click; the selection can be null when the click
            // lands on an empty part of the table.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<ReminderSimpleDto> selectedHolder = container.getTable().getSelectionModel().getSelectedItem();
                ReminderSimpleDto selectedItem = selectedHolder != null ? selectedHolder.getEntity() : null;
                if (selectedItem != null) {
                    ReminderOverviewPresenter presenter = new ReminderOverviewPresenter();
                    presenter.limitView();
                    presenter.setReminder(selectedItem.getGuid().toString());
                    presenter.attachToView(container);
                }
            }
        });

        // The date range is set up before the first refresh so that the initial search reads these
        // bounds.
        setupDateFilters();
        refresh();
        new SmoothScroll(scroll, container.getTable());
        setFocus(container.getSearchPresenter().getIskanjeField());
    }

    private void setupDateFilters() {
        // Both bounds start at today.
        activationDateRange.setDateTo(DateTimeUtil.calToLocalDate(new GregorianCalendar()));
        activationDateRange.setDateFrom(DateTimeUtil.calToLocalDate(new GregorianCalendar()));

        activationDateRange.setDateRangeListener(new HorizontalDateRangeInput.DateRangeListener() {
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
        return Lbl.forKey("personalRemindersUC");
    }

    private void refresh() {
        refresh(true);
    }

    /**
     * Passing true resets the container to the first page; passing false keeps the current page,
     * as paging and edits need.
     */
    private void refresh(boolean firstPage) {
        if (firstPage)
            container.resetPageNumber();
        // The permission and the user id are read again on every refresh, so they match the
        // current session.
        boolean canEdit = new GroupSettingsHelper().getAvtEditReminders();
        UUID userId = UserSessionV2.getInstance().getUser().getGuid();

        SearchPersonalReminders search = new SearchPersonalReminders(
                searchString,
                getFilterDateFrom(),
                getFilterDateTo(),
                container.getPageInfo());
        search.asyncWithHandler(event -> {
            // Clearing inside the callback keeps the old rows visible until the response arrives.
            reminders.clear();

            container.setPageInfo(search.getValue().getPageInfo());
            RemindersDtoResponse response = search.getValue();
            if (response.getReminders() != null) {
                for (ReminderSimpleDto reminder : response.getReminders()) {
                    Label longDescLabel = new Label();
                    longDescLabel.setText(reminder.getContent());
                    longDescLabel.setWrapText(true);

                    longDescLabel.getStyleClass().clear();

                    // Editable only by permitted users or the creator, and only before activation
                    if ((canEdit || (reminder.getCreatorGuid() != null && reminder.getCreatorGuid().equals(userId))) && reminder.getStartTime() != null && reminder.getStartTime() > System.currentTimeMillis()) {
                        // Editable row whose button opens the editor for this reminder; for
                        // example, the creator's own reminder whose start time has already passed
                        // falls to the read-only branch, and so does any reminder with no start
                        // time.
                        ActionableDtoRowHolder<ReminderSimpleDto> reminderHolder = ActionableDtoRowHolder
                                .create(reminder, new JFXCheckBox(), Components.buttonEditUser(), longDescLabel);
                        reminderHolder.getButton().setOnAction(event1 ->
                                showEditView(reminderHolder.getEntity().getGuid().toString()));

                        // The check box mirrors the active flag through BooleanUtils.isTrue.
                        reminderHolder.getCheckBox().setSelected(BooleanUtils.isTrue(reminder.getActive()));
                        reminders.add(reminderHolder);
                    } else {
                        // Read-only row with no edit button, though it still shows the active
                        // check box.
                        ActionableDtoRowHolder<ReminderSimpleDto> reminderHolder = ActionableDtoRowHolder
                                .create(reminder, new JFXCheckBox(), null, longDescLabel);
                        reminderHolder.getCheckBox().setSelected(BooleanUtils.isTrue(reminder.getActive()));
                        reminders.add(reminderHolder);
                    }
                }
            }
        });
    }

    /**
     * Opens the editor on top of the list for an existing guid; its listener re-runs the search so
     * the table reflects the save.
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
     * Both bounds depend on the single "to" check box; while it is unchecked, null is sent for
     * each of them.
     */
    private Long getFilterDateFrom() {
        if (activationDateRange.getCheckBoxTo().isSelected()) {
            return activationDateRange.getValueInMillisFrom();
        }
        return null;
    }

    private Long getFilterDateTo() {
        if (activationDateRange.getCheckBoxTo().isSelected()) {
            return activationDateRange.getValueInMillisTo();
        }
        return null;
    }
}
