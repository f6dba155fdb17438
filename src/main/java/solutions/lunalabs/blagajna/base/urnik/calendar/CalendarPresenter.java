/*
 * Shows a week calendar of reservations, filtered by the place and user picked in two combo boxes,
 * and opens dialogs to view or add visits. Initialization creates the settings helpers, wires both
 * combos, builds the calendar and then runs the first refresh. refreshCalendar is the single path
 * that clears the calendar, starts an async reservation search for the visible range and current
 * filters, and fills the calendar when the search returns. A change in either combo, calendar
 * navigation, closing a visit overview, or adding a visit all end in refreshCalendar. Every dialog
 * is attached to parentContainer.
 */
package solutions.lunalabs.blagajna.base.urnik.calendar;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.urnik.calendar.selectreservationtype.SelectReservationTypePresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedteamvisit.EditPlannedTeamVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.editvisit.editplannedvisit.EditPlannedVisitPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.PlannedTeamVisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedvisitoverview.PlannedVisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.settings.editweeksettings.EditWeekSettingsPresenter;
import solutions.lunalabs.blagajna.base.util.JfxCalendarUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetActiveUsers;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlaces;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservationsByFilters;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkFreeDays;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.SchedulerSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.enums.ReservationVisitType;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.model.scheduler.WorkFreeDayDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationEntryDto;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DateTimeUtil;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.jfxcalendar.controllers.CalendarEventManager;
import solutions.lunalabs.jfxcalendar.enums.CalendarViewMode;
import solutions.lunalabs.jfxcalendar.model.CalendarEvent;
import solutions.lunalabs.jfxcalendar.model.CalendarState;
import solutions.lunalabs.jfxcalendar.model.JfxCalendarTranslations;
import solutions.lunalabs.jfxcalendar.views.JFXCalendar;

@Slf4j
public class CalendarPresenter extends LPresenter {
    @FXML
    private Label weekNumber;

    @FXML
    private StackPane parentContainer;

    @FXML
    private JFXButton nazajBtn;

    @FXML
    private JFXButton editViewBtn;

    @FXML
    private HorizontalComboboxDtoInput<PlaceDto> placeCombo;

    @FXML
    private HorizontalComboboxDtoInput<UserSimpleDto> userCombo;

    @FXML
    private StackPane calendarWrapper;

    @FXML
    private VBox calendarVbox;

    /**
     * Holds the events the calendar draws; refreshCalendar replaces its whole content and then
     * asks the calendar to redraw.
     */
    private CalendarEventManager<ReservationEntryDto> calendarEventManager;
    private JFXCalendar<ReservationEntryDto> calendar;

    /**
     * Assigned from the work-free-day search started during initialization, and stays null until
     * that search completes.
     */
    private List<WorkFreeDayDto> workFreeDays;
    /**
     * Sorted list from the latest search whose result was accepted, in the same order as the
     * events built from it.
     */
    private List<ReservationEntryDto> reservations;
    /**
     * Identifies the most recently started reservation search; the search handlers compare against
     * it by reference.
     */
    private SearchReservationsByFilters currentSearch;

    /**
     * Lombok generates a public setter for this handler.
     */
    @Setter
    private EventHandler closeListener;

    /**
     * Replaced with a fresh instance when the week settings dialog closes.
     */
    private SchedulerSettingsHelper schedulerSettingsHelper;

    private GroupSettingsHelper groupSettingsHelper;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        schedulerSettingsHelper = new SchedulerSettingsHelper();
        groupSettingsHelper = new GroupSettingsHelper();

        // The settings button is shown only when the group settings allow editing scheduler
        // settings.
        if (groupSettingsHelper.getAvtEditSchedulerSettings()) {
            editViewBtn.setVisible(true);
        } else {
            editViewBtn.setVisible(false);
        }

        // Order matters: refreshCalendar reads calendar.getState() and both combo selections, so
        // the combos and the calendar must be set up before the first refresh.
        setupPlace();

        setupUsers();

        setupCalendar();

        refreshCalendar();

        // Loaded asynchronously, so workFreeDays is filled after initialization returns, not
        // during it.
        SearchWorkFreeDays searchWorkFreeDays = new SearchWorkFreeDays();
        searchWorkFreeDays.asyncWithHandler(event -> {
            workFreeDays = searchWorkFreeDays.getValue().getItems();
        });

        setFocus(nazajBtn);
    }

    /**
     * Returns the selected place's GUID, or null when nothing is selected; the null is passed on
     * unchanged to the search and to the add dialogs.
     */
    private UUID getSelectedPlace() {
        if (placeCombo.getSelectedObject() != null) {
            return placeCombo.getSelectedObject().getGuid();
        } else {
            return null;
        }
    }

    /**
     * Same pattern as getSelectedPlace, but for the user combo.
     */
    private UUID getSelectedUser() {
        if (userCombo.getSelectedObject() != null) {
            return userCombo.getSelectedObject().getGuid();
        } else {
            return null;
        }
    }

    /**
     * Builds the calendar in week mode; an add handler is supplied only when group settings allow
     * editing events, otherwise the constructor without one is used.
     */
    private void setupCalendar() {
        calendarEventManager = new CalendarEventManager<>();

        JfxCalendarTranslations translations = JfxCalendarUtil.getHermesDefaultTranslations();


        if (groupSettingsHelper.getAvtEditEvents()) {
            // The add handler opens a type chooser; each of its callbacks reads the calendar's
            // selected date at the moment of choosing and opens the matching add dialog.
            EventHandler<ActionEvent> addEventHandler = event -> {
                SelectReservationTypePresenter presenter = new SelectReservationTypePresenter();
                presenter.setAddTeamVisitEventHandler(event1 -> {
                    addPlannedTeamVisit(calendar.getState().getSelectedDate());
                });
                presenter.setAddPersonalVisitEventHandler(event1 -> {
                    addPlannedVisit(calendar.getState().getSelectedDate());
                });
                presenter.attachToView(parentContainer);
            };
            calendar = new JFXCalendar<>(calendarEventManager, translations, CalendarViewMode.WEEK, addEventHandler, true);
        } else {
            calendar = new JFXCalendar<>(calendarEventManager, translations, CalendarViewMode.WEEK, true);
        }
        // Clicking an event that carries reservation data opens the team or personal overview
        // depending on the visit type; events without data or with any other type do nothing.
        // Closing either overview reloads the calendar.
        calendar.setEventSelectListener(event -> {
            if (event.getData() != null) {
                ReservationEntryDto entry = event.getData();
                if (ReservationVisitType.TEAM_VISIT == entry.getVisitType()) {
                    PlannedTeamVisitOverviewPresenter presenter = new PlannedTeamVisitOverviewPresenter();
                    presenter.setPlannedTeamVisit(entry.getGuid());
                    presenter.setAfterCloseListener(e -> {
                        refreshCalendar();
                    });
                    presenter.attachToView(parentContainer);
                } else if (ReservationVisitType.PERSONAL_VISIT == entry.getVisitType()) {
                    PlannedVisitOverviewPresenter presenter = new PlannedVisitOverviewPresenter();
                    presenter.setPlannedVisit(entry.getGuid());
                    presenter.setAfterCloseListener(e -> {
                        refreshCalendar();
                    });
                    presenter.attachToView(parentContainer);
                }
            }
        });
        // Any date change in the calendar, such as moving to another week, reloads events for the
        // new visible range.
        calendar.setCalendarDateChangeListener(state -> {
            refreshCalendar();
        });
        // Keeps the week view at least 550 pixels tall inside calendarVbox.
        calendar.setMinHeight(550);
        calendarVbox.getChildren().add(calendar);
    }

    /**
     * Opens the team visit editor preset to midnight of the given date (converted to millis) and
     * to the current user and place selections. Only the added callback reloads the calendar;
     * edited does nothing.
     */
    public void addPlannedTeamVisit(LocalDate date) {
        EditPlannedTeamVisitPresenter presenter = new EditPlannedTeamVisitPresenter();
        presenter.setPreferedTime(DateTimeUtil.localDateTimeToMillis(date.atStartOfDay()));
        presenter.setPreferredUser(getSelectedUser());
        presenter.setPreferredPlace(getSelectedPlace());
        presenter.setActionListener(new ActionListener<PlannedTeamVisitDto>() {
            @Override
            public void edited() {
            }

            @Override
            public void added(PlannedTeamVisitDto reservation) {
                refreshCalendar();
            }
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * Opens the personal visit editor with no existing visit and the same presets as
     * addPlannedTeamVisit; a newly added visit triggers a reload.
     */
    public void addPlannedVisit(LocalDate date) {
        EditPlannedVisitPresenter presenter = new EditPlannedVisitPresenter();
        presenter.setPlannedVisit(null);
        presenter.setPreferedTime(DateTimeUtil.localDateTimeToMillis(date.atStartOfDay()));
        presenter.setPreferredUser(getSelectedUser());
        presenter.setPreferredPlace(getSelectedPlace());
        presenter.setActionListener(new ActionListener<PlannedVisitDto>() {
            @Override
            public void edited() {
            }

            @Override
            public void added(PlannedVisitDto reservation) {
                refreshCalendar();
            }
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * Clears the events and redraws at once, so events from the previous range or filters are not
     * shown while the new search runs.
     */
    private void refreshCalendar() {
        CalendarState state = calendar.getState();
        calendarEventManager.replaceAllEvents(new ArrayList<CalendarEvent<ReservationEntryDto>>());
        calendar.refreshCalendar();

        // Search window is the calendar's visible start and end, converted to millis, narrowed by
        // the selected user and place GUIDs (either may be null).
        SearchReservationsByFilters searchReservations = new SearchReservationsByFilters(
                DateTimeUtil.localDateTimeToMillis(state.getVisibleStartTime()),
                DateTimeUtil.localDateTimeToMillis(state.getVisibleEndTime()),
                getSelectedUser(), getSelectedPlace(), true);
        // Recording the search before starting it lets a late handler tell it was superseded: if
        // searches A then B start quickly, A's handler finds currentSearch is B and returns
        // without touching the calendar.
        currentSearch = searchReservations;
        // Runs when the search finishes; only the most recent query's results are kept, and an
        // older query that completes after a newer one has started is ignored.
        searchReservations.asyncWithHandler(event -> {
            if (searchReservations != currentSearch) {
                return;
            }
            ReservationDtoResponse res = searchReservations.getValue();
            // The result replaces the stored list each time, so the list always reflects the most
            // recently issued search.
            this.reservations = res.getReservations();
            // Sorts the response list in place by start time, earliest first.
            this.reservations.sort((o1, o2) -> o1.getStart().compareTo(o2.getStart()));

            List<CalendarEvent<ReservationEntryDto>> calendarEvents = new ArrayList<>();
            reservations.forEach(entry -> {
                // Each reservation becomes one event with its name, label text, and start and
                // finish converted from millis to local date-times.
                CalendarEvent<ReservationEntryDto> calEvent = new CalendarEvent<>(entry.getName(), entry.getLabelText(), DateTimeUtil.millisToLocalDateTime(entry.getStart()), DateTimeUtil.millisToLocalDateTime(entry.getFinish()));
                // Attaching the entry lets the event select listener read the visit type and GUID.
                calEvent.setData(entry);
                // The event is marked completed only when BooleanUtils.isTrue reports the entry as
                // finished.
                calEvent.setCompleted(BooleanUtils.isTrue(entry.isFinished()));
                calendarEvents.add(calEvent);
            });
            // Replaces the events in one call and redraws, so the calendar shows exactly this
            // search's reservations.
            calendarEventManager.replaceAllEvents(calendarEvents);
            calendar.refreshCalendar();
        });
    }

    /**
     * Shows places by name, reloads the calendar on any selection change, and fills the combo once
     * the async place search returns.
     */
    private void setupPlace() {
        placeCombo.setObjectToRepresentedName(PlaceDto::getName, true);
        placeCombo.setSelectionListener(selected -> {
            log.info("Refreshing layout!");
            refreshCalendar();
        });
        SearchPlaces searchPlaces = new SearchPlaces(null);
        searchPlaces.asyncWithHandler(event -> {
            placeCombo.replaceContent(searchPlaces.getValue().getPlaces());
        });
    }

    /**
     * Shows users by person name, reloads the calendar on selection change, and fills the combo
     * once the active-user fetch returns.
     */
    private void setupUsers() {
        userCombo.setObjectToRepresentedName(StringUtils::getPersonName, true);
        userCombo.setSelectionListener(selected -> {
            log.info("Refreshing layout!");
            refreshCalendar();
        });
        GetActiveUsers getUsers = new GetActiveUsers();
        getUsers.asyncWithHandler(event -> {
            userCombo.replaceContent(getUsers.getValue().getUserSimpleDtos());
        });
    }

    /**
     * Readable name comes from the calendarUC label key.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("calendarUC");
    }

    /**
     * Opens the week settings dialog; after it closes a new SchedulerSettingsHelper replaces the
     * old one, but the calendar is not reloaded.
     */
    public void editView(ActionEvent actionEvent) {
        EditWeekSettingsPresenter presenter = new EditWeekSettingsPresenter();
        presenter.setAfterCloseListener(event -> {
            schedulerSettingsHelper = new SchedulerSettingsHelper();
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * Returns a fixed identifier string used as this component's documentation key.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "11424384-d7b0-4ff8-bdc9-91fa429b6e11";
    }
}
