/*
 * Draws one week of the scheduler as a grid and fills it with reservations loaded in the
 * background. Each refresh first redraws an empty grid, then starts one of two searches: by week
 * when no user or place is chosen, or by filters otherwise. A reply is drawn only if the chosen
 * user, place and week still match the ones it was asked for. The `reservations` list, `weekStart`
 * and the settings helper are shared between refresh and grid building. Dialogs opened from an
 * entry, an hour or the settings button each rebuild the grid when they close.
 */
package solutions.lunalabs.blagajna.base.urnik.week;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.urnik.week.hour.HourPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.PlannedTeamVisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedvisitoverview.PlannedVisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.settings.editweeksettings.EditWeekSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetActiveUsers;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlaces;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservationsByFilters;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservationsByWeek;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.SchedulerSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.enums.ReservationVisitType;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationEntryDto;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Week grid of the scheduler: one column per day the week settings show, one row per hour of the
 * place's (or the default) opening range. Each cell lists the reservations starting in that hour;
 * clicking a reservation opens it and clicking the cell opens the hour with its add actions.
 */
@Slf4j
public class WeekPresenter extends LPresenter {

    /**
     * One hour in epoch milliseconds (3,600,000). It sets the width of a cell's time window.
     */
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;

    @FXML
    private StackPane parentContainer;
    @FXML
    private Label weekNumber;
    @FXML
    private JFXButton nazajBtn;
    @FXML
    private JFXButton editViewBtn;
    @FXML
    private HorizontalComboboxDtoInput<PlaceDto> placeCombo;
    @FXML
    private HorizontalComboboxDtoInput<UserSimpleDto> userCombo;
    @FXML
    private GridPane weekGrid;

    /**
     * Monday of the shown week.
     */
    private LocalDate weekStart;
    /**
     * The current week's entries, sorted. Each refresh replaces the list, and every cell built by
     * createCell reads it.
     */
    private List<ReservationEntryDto> reservations = new ArrayList<>();

    private SchedulerSettingsHelper schedulerSettingsHelper;
    private GroupSettingsHelper groupSettingsHelper;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        schedulerSettingsHelper = new SchedulerSettingsHelper();
        groupSettingsHelper = new GroupSettingsHelper();

        // The settings button is shown only when the group settings allow editing scheduler
        // settings.
        editViewBtn.setVisible(groupSettingsHelper.getAvtEditSchedulerSettings());

        // previousOrSame keeps a Monday and moves any later day back to that week's Monday; a
        // Wednesday goes back two days.
        weekStart = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));

        setupPlace();
        setupUsers();

        // At this point both comboboxes are still empty, because their lists load asynchronously,
        // so this first refresh loads the whole week with no filter.
        refresh();
        setFocus(nazajBtn);
    }

    /**
     * Sorts reservations in place by start, then by name, so entries of one hour are listed in the
     * order they begin; entries without a start go last.
     */
    public static void sort(List<ReservationEntryDto> reservations) {
        if (reservations == null) {
            return;
        }
        // Both keys put nulls last, so entries without a start or a name never break the sort and
        // end up after the others.
        reservations.sort(Comparator.comparing(ReservationEntryDto::getStart, Comparator.nullsLast(Comparator.naturalOrder()))
                .thenComparing(ReservationEntryDto::getName, Comparator.nullsLast(Comparator.naturalOrder())));
    }

    private void setupPlace() {
        // Every place change triggers a refresh, which builds the grid from that place's start and
        // end hours and its shown days.
        placeCombo.setObjectToRepresentedName(PlaceDto::getName, true);
        // The place decides which days and hours are shown, so the grid is rebuilt on change.
        placeCombo.setSelectionListener(selected -> refresh());
        SearchPlaces searchPlaces = new SearchPlaces(null);
        // The combobox is filled only when the place search finishes, from its result.
        searchPlaces.asyncWithHandler(event -> placeCombo.replaceContent(searchPlaces.getValue().getPlaces(), true));
    }

    private void setupUsers() {
        userCombo.setObjectToRepresentedName(StringUtils::getPersonName, true);
        userCombo.setSelectionListener(selected -> refresh());
        GetActiveUsers getUsers = new GetActiveUsers();
        // Works like setupPlace: the user list fills in when the asynchronous search returns.
        getUsers.asyncWithHandler(event -> userCombo.replaceContent(getUsers.getValue().getUserSimpleDtos(), true));
    }

    private UUID getSelectedPlace() {
        // Null means no place is chosen. refresh and buildGrid then fall back to loading
        // everything and to the default settings.
        return placeCombo.getSelectedObject() != null ? placeCombo.getSelectedObject().getGuid() : null;
    }

    private UUID getSelectedUser() {
        return userCombo.getSelectedObject() != null ? userCombo.getSelectedObject().getGuid() : null;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("calendarUC");
    }

    public void previousWeek(ActionEvent actionEvent) {
        // Steps back seven days from the Monday, so weekStart stays a Monday.
        weekStart = weekStart.minusWeeks(1);
        refresh();
    }

    public void nextWeek(ActionEvent actionEvent) {
        weekStart = weekStart.plusWeeks(1);
        refresh();
    }

    public void currentWeek(ActionEvent actionEvent) {
        weekStart = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        refresh();
    }

    /**
     * Without a user or place filter the whole week is loaded at once; with a filter only the
     * matching reservations of the week are searched.
     */
    private void refresh() {
        Long from = DateTimeUtil.localDateToMillis(weekStart);
        // The last millisecond before the next Monday, which gives an inclusive upper bound
        // covering the full seven days.
        Long until = DateTimeUtil.localDateToMillis(weekStart.plusWeeks(1)) - 1;
        // The label reads "<week label> <week number> (<Monday> - <Sunday>)". The Sunday is
        // weekStart plus 6 days.
        weekNumber.setText(Lbl.forKey("weekUC") + " " + DateTimeUtil.getWeekOfYear(from) + " ("
                + DateTimeUtil.formatDate(weekStart) + " - " + DateTimeUtil.formatDate(weekStart.plusDays(6)) + ")");

        UUID userId = getSelectedUser();
        UUID placeId = getSelectedPlace();
        // The grid is drawn at once with no entries, so a slow search never shows the previous week.
        reservations = new ArrayList<>();
        buildGrid();
        // The week search takes only the week's start. The filter search also gets the end of the
        // range, the user and the place, and either of those may be null.
        if (userId == null && placeId == null) {
            SearchReservationsByWeek search = new SearchReservationsByWeek(from);
            search.asyncWithHandler(event -> {
                // The user and place captured when the search started are compared with the
                // current selection. A reply for filters that have since changed is dropped, so it
                // cannot overwrite a newer grid.
                if (Objects.equals(userId, getSelectedUser()) && Objects.equals(placeId, getSelectedPlace())) {
                    showReservations(search.getValue(), from);
                }
            });
        } else {
            SearchReservationsByFilters search = new SearchReservationsByFilters(from, until, userId, placeId, true);
            search.asyncWithHandler(event -> {
                if (Objects.equals(userId, getSelectedUser()) && Objects.equals(placeId, getSelectedPlace())) {
                    showReservations(search.getValue(), from);
                }
            });
        }
    }

    /**
     * A response for a week that is no longer shown is dropped, since the user may have moved on
     * while it loaded.
     */
    private void showReservations(ReservationDtoResponse response, Long requestedWeek) {
        // Both sides are the Monday as epoch milliseconds. If the user moved to another week while
        // the search ran, they differ and the reply is ignored.
        if (!requestedWeek.equals(DateTimeUtil.localDateToMillis(weekStart))) {
            return;
        }
        // A missing response or missing list gives an empty week instead of an error.
        reservations = response != null && response.getReservations() != null ? response.getReservations() : new ArrayList<>();
        sort(reservations);
        buildGrid();
    }

    /**
     * Returns the week's dates in order from Monday, keeping only those the settings show for the
     * place. The list can be shorter than seven or empty.
     */
    private List<LocalDate> visibleDays(UUID placeId) {
        List<LocalDate> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            LocalDate day = weekStart.plusDays(i);
            // The settings number days like Calendar does: 1 is Sunday, 2 is Monday.
            int calendarDay = day.getDayOfWeek().getValue() % 7 + 1;
            if (schedulerSettingsHelper.showDay(calendarDay, placeId)) {
                days.add(day);
            }
        }
        return days;
    }

    private void buildGrid() {
        UUID placeId = getSelectedPlace();
        UUID userId = getSelectedUser();
        int startHour = schedulerSettingsHelper.startingHour(placeId);
        // The end is raised to at least the start, so there is always at least one hour row. With
        // start 8 and end 6 the grid shows only 8:00.
        int endHour = Math.max(startHour, schedulerSettingsHelper.endingHour(placeId));
        List<LocalDate> days = visibleDays(placeId);

        // The old headers and cells are removed first; without this the new ones would be stacked
        // over them.
        weekGrid.getChildren().clear();

        for (int column = 0; column < days.size(); column++) {
            LocalDate day = days.get(column);
            // The same Calendar-style number as in visibleDays, which the weekday name lookup
            // expects.
            int calendarDay = day.getDayOfWeek().getValue() % 7 + 1;
            Label header = new Label(StringConvert.fromWeekdayCalendar(calendarDay) + "\n" + DateTimeUtil.formatDate(day));
            header.setAlignment(Pos.CENTER);
            header.setMaxWidth(Double.MAX_VALUE);
            // Only the column for today's date gets the highlight style.
            if (day.equals(LocalDate.now())) {
                header.getStyleClass().add("greenBackgroundTransparent");
            }
            // Headers go in row 0 and shift one column right, because column 0 holds the hour
            // labels.
            weekGrid.add(header, column + 1, 0);
            GridPane.setHgrow(header, Priority.ALWAYS);
        }

        // The end hour is included. Hours 8 to 16 give nine rows (rows 1 to 9) below the header
        // row.
        for (int hour = startHour; hour <= endHour; hour++) {
            int row = hour - startHour + 1;
            Label hourLabel = new Label(String.format("%02d:00", hour));
            weekGrid.add(hourLabel, 0, row);

            for (int column = 0; column < days.size(); column++) {
                // The cell's date comes from the filtered day list, so a grid column matches a
                // shown day, not a fixed weekday.
                long cellStart = DateTimeUtil.localDateTimeToMillis(LocalDateTime.of(days.get(column), LocalTime.of(hour, 0)));
                weekGrid.add(createCell(cellStart, userId, placeId), column + 1, row);
            }
        }
    }

    private VBox createCell(long cellStart, UUID userId, UUID placeId) {
        VBox cell = new VBox(2);
        cell.setMinHeight(40);
        cell.setMaxWidth(Double.MAX_VALUE);
        cell.getStyleClass().add("blackborder");
        for (ReservationEntryDto entry : reservations) {
            // The window includes its start and excludes its end, so an entry starting at 9:30
            // shows in the 9:00 cell and one starting at 10:00 shows in the next row. Entries
            // starting outside the shown hours or on hidden days appear in no cell.
            if (entry.getStart() != null && entry.getStart() >= cellStart && entry.getStart() < cellStart + HOUR_MILLIS) {
                cell.getChildren().add(createEntryLabel(entry));
            }
        }
        // The hour view lists the same reservations with actions to add new ones for this hour.
        cell.setOnMouseClicked(event -> {
            // A click on an entry label is consumed in that label's handler, so it opens only the
            // entry and not the hour.
            if (!event.isConsumed()) {
                openHour(cellStart, userId, placeId);
            }
        });
        return cell;
    }

    private Label createEntryLabel(ReservationEntryDto entry) {
        // Shows "start - finish" when a finish exists; otherwise just the start time.
        String time = DateTimeUtil.formatTime(entry.getStart()) + (entry.getFinish() != null ? " - " + DateTimeUtil.formatTime(entry.getFinish()) : "");
        Label label = new Label(time + " " + StringUtils.getTextForUI(entry.getName()));
        label.setMaxWidth(Double.MAX_VALUE);
        StringBuilder tooltip = new StringBuilder(time).append("\n").append(StringUtils.getTextForUI(entry.getName()));
        if (StringUtils.notEmpty(entry.getUserFullName())) {
            tooltip.append("\n").append(entry.getUserFullName());
        }
        if (StringUtils.notEmpty(entry.getPlaceName())) {
            tooltip.append("\n").append(entry.getPlaceName());
        }
        label.setTooltip(new Tooltip(tooltip.toString()));
        // The checks go in order: a finished entry is grey even if it is also marked active, and
        // an active one is red. All others are blue.
        if (entry.isFinished()) {
            label.getStyleClass().add("lightGreyBackgroundTransparent");
        } else if (entry.isActive()) {
            label.getStyleClass().add("redBackgroundTransparent");
        } else {
            label.getStyleClass().add("blueBackgroundTransparent");
        }
        label.setOnMouseClicked(event -> {
            event.consume();
            openEntry(entry);
        });
        return label;
    }

    private void openEntry(ReservationEntryDto entry) {
        // Only team and personal visits open an overview. An entry of any other visit type does
        // nothing when clicked.
        if (ReservationVisitType.TEAM_VISIT == entry.getVisitType()) {
            PlannedTeamVisitOverviewPresenter presenter = new PlannedTeamVisitOverviewPresenter();
            presenter.setPlannedTeamVisit(entry.getGuid());
            // A refresh runs after the overview closes, so changes made there show up in the grid.
            presenter.setAfterCloseListener(e -> refresh());
            presenter.attachToView(parentContainer);
        } else if (ReservationVisitType.PERSONAL_VISIT == entry.getVisitType()) {
            PlannedVisitOverviewPresenter presenter = new PlannedVisitOverviewPresenter();
            presenter.setPlannedVisit(entry.getGuid());
            presenter.setAfterCloseListener(e -> refresh());
            presenter.attachToView(parentContainer);
        }
    }

    private void openHour(long cellStart, UUID userId, UUID placeId) {
        HourPresenter presenter = new HourPresenter();
        // The hour view gets the same user and place filters as the grid cell it was opened from.
        presenter.setFilterData(cellStart, userId, placeId);
        // The hour reports an edit on close only when something was added, changed or removed.
        presenter.setActionListener(new ActionListener<ReservationEntryDto>() {
            @Override
            public void edited() {
                refresh();
            }
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * The helper is recreated after the settings dialog closes, so changed days and hours are
     * shown at once.
     */
    public void editView(ActionEvent actionEvent) {
        EditWeekSettingsPresenter presenter = new EditWeekSettingsPresenter();
        presenter.setAfterCloseListener(event -> {
            schedulerSettingsHelper = new SchedulerSettingsHelper();
            // Only the layout is rebuilt. The loaded reservations are kept and placed into the new
            // days and hours.
            buildGrid();
        });
        presenter.attachToView(parentContainer);
    }
}
