/*
 * Draws a one-day timetable with one row per user and their reservations as blocks on a shared
 * hour scale. The date field drives everything: its change listener, the previous, next and today
 * actions and the first load all end in refresh. refresh fetches the day's data, drops answers for
 * a day no longer selected and stores the list in timetableData. buildTimetable then groups the
 * entries by user, derives the hour range and rebuilds the header and rows. Each block can open
 * the overview of its planned visit, which refreshes the timetable when closed.
 */
package solutions.lunalabs.blagajna.base.urnik.usertimetable;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.PlannedTeamVisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedvisitoverview.PlannedVisitOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUserTimetableData;
import solutions.lunalabs.blagajna.infrastructure.util.SchedulerSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.enums.ReservationVisitType;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.base.administration.settings.scheduler.SettingsSchedulerDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationDto;
import solutions.lunalabs.hermes.model.scheduler.TimetableDataDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Day timetable of all users: one row per user with that user's reservations laid out on a common
 * hour scale. The scale follows the default scheduler hours, or starts at the first reservation of
 * the day when the scheduler settings ask for it.
 */
@Slf4j
public class UserTimetablePresenter extends LPresenter {

    /**
     * Pixels per hour; all horizontal positions and widths are derived from it.
     */
    private static final double HOUR_WIDTH = 90.0;
    private static final double USER_COLUMN_WIDTH = 180.0;
    private static final double ROW_HEIGHT = 36.0;
    /**
     * Milliseconds per hour, used to turn times into hour offsets and pixels.
     */
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;

    @FXML
    private StackPane parentContainer;
    @FXML
    private HorizontalDateDtoInput date;
    @FXML
    private Label dateLbl;
    @FXML
    private VBox timetableContainer;
    @FXML
    private JFXButton closeBtn;

    /**
     * Holds the last answer for the selected day and is replaced as a whole on each refresh.
     */
    private List<TimetableDataDto> timetableData = new ArrayList<>();

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The date is set before the listener is attached, so the explicit refresh below is the
        // only initial load.
        date.setValue(LocalDate.now());
        date.setChangeListener((observable, oldValue, newValue) -> {
            // A cleared date field doesn't reload; the last timetable stays shown.
            if (newValue != null) {
                refresh();
            }
        });
        refresh();
        setFocus(closeBtn);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("userTimetableUC");
    }

    public void previousDay(ActionEvent actionEvent) {
        // getSelectedDate falls back to today, so from an empty field this moves to yesterday;
        // setting the value reloads through the change listener.
        date.setValue(getSelectedDate().minusDays(1));
    }

    public void nextDay(ActionEvent actionEvent) {
        date.setValue(getSelectedDate().plusDays(1));
    }

    public void today(ActionEvent actionEvent) {
        date.setValue(LocalDate.now());
    }

    private LocalDate getSelectedDate() {
        return date.getValue() != null ? date.getValue() : LocalDate.now();
    }

    private void refresh() {
        LocalDate day = getSelectedDate();
        // The request key and the later staleness check both use this start-of-day value.
        Long dayStart = DateTimeUtil.localDateToMillis(day);
        dateLbl.setText(DateTimeUtil.formatDate(day));
        GetUserTimetableData get = new GetUserTimetableData(dayStart);
        get.asyncWithHandler(event -> {
            // An answer for a day that is no longer selected is dropped.
            if (!dayStart.equals(DateTimeUtil.localDateToMillis(getSelectedDate()))) {
                return;
            }
            // A null list counts as empty, which leads to a header and the no-data label.
            timetableData = get.getValue().getTimetableDataList() != null ? get.getValue().getTimetableDataList() : new ArrayList<>();
            buildTimetable(dayStart);
        });
    }

    /**
     * One data entry may carry a single reservation, a list of them or a planned visit of either
     * kind; all are turned into reservations tagged with their visit type.
     */
    private static List<ReservationDto> reservationsOf(TimetableDataDto data) {
        List<ReservationDto> result = new ArrayList<>();
        // A lone reservation is only taken when it has a start; the reservations list is added
        // unfiltered, and buildTimetable drops entries without a start.
        if (data.getReservation() != null && data.getReservation().getStart() != null) {
            result.add(data.getReservation());
        }
        if (data.getReservations() != null) {
            result.addAll(data.getReservations());
        }
        if (data.getPlannedVisit() != null) {
            PlannedVisitDto visit = data.getPlannedVisit();
            // A planned visit is copied into a new ReservationDto; its visit type decides the
            // block colour and which overview a click opens.
            ReservationDto r = new ReservationDto();
            r.setGuid(visit.getGuid());
            r.setName(visit.getName());
            r.setStart(visit.getStart());
            r.setFinish(visit.getFinish());
            r.setReservationVisitType(ReservationVisitType.PERSONAL_VISIT);
            result.add(r);
        }
        if (data.getPlannedTeamVisit() != null) {
            PlannedTeamVisitDto visit = data.getPlannedTeamVisit();
            ReservationDto r = new ReservationDto();
            r.setGuid(visit.getGuid());
            r.setName(visit.getName());
            r.setStart(visit.getStart());
            r.setFinish(visit.getFinish());
            r.setReservationVisitType(ReservationVisitType.TEAM_VISIT);
            result.add(r);
        }
        return result;
    }

    private void buildTimetable(long dayStart) {
        // Rows keep the order in which the server lists the users; a user appearing in several
        // entries gets one row.
        Map<UUID, UserSimpleDto> users = new LinkedHashMap<>();
        Map<UUID, List<ReservationDto>> reservationsByUser = new LinkedHashMap<>();
        // Long.MAX_VALUE means no reservation with a start was seen.
        long firstStart = Long.MAX_VALUE;
        for (TimetableDataDto data : timetableData) {
            if (data.getUser() == null) {
                continue;
            }
            UUID userId = data.getUser().getGuid();
            // The first user object for an id is kept, and a list is created even for users
            // without reservations, so they still get an empty row.
            users.putIfAbsent(userId, data.getUser());
            List<ReservationDto> list = reservationsByUser.computeIfAbsent(userId, k -> new ArrayList<>());
            for (ReservationDto r : reservationsOf(data)) {
                if (r.getStart() != null) {
                    list.add(r);
                    // The earliest start over all users, used when the scale begins at the first
                    // event.
                    firstStart = Math.min(firstStart, r.getStart());
                }
            }
        }

        SchedulerSettingsHelper helper = new SchedulerSettingsHelper();
        int startHour = helper.startingHour(null);
        // The end hour is never below the start hour, so the scale spans at least one hour.
        int endHour = Math.max(startHour, helper.endingHour(null));
        SettingsSchedulerDto settings = ModuleSettingsSession.getInstance().getSettingsScheduler();
        if (settings != null && BooleanUtils.isTrue(settings.getShowTimetableFromFirstEvent()) && firstStart != Long.MAX_VALUE) {
            // Integer division truncates, so a first start at 07:30 gives hour 7; a start before
            // the day gives 0, and the result is kept within 0 to 23.
            startHour = (int) Math.max(0, Math.min(23, (firstStart - dayStart) / HOUR_MILLIS));
            endHour = Math.max(startHour, endHour);
        }
        long scaleStart = dayStart + startHour * HOUR_MILLIS;
        // Both ends are included; hours 8 to 16 give 9 columns, 08:00 to 16:00, and the scale runs
        // until 17:00.
        int hours = endHour - startHour + 1;

        // The whole grid is rebuilt on every answer rather than updated.
        timetableContainer.getChildren().clear();
        timetableContainer.getChildren().add(createHeader(startHour, hours));
        // The header is drawn even with no users, and then only the no-data label follows.
        if (users.isEmpty()) {
            timetableContainer.getChildren().add(new Label(Lbl.forKey("noDataUC")));
            return;
        }
        for (Map.Entry<UUID, UserSimpleDto> user : users.entrySet()) {
            timetableContainer.getChildren().add(createUserRow(user.getValue(), reservationsByUser.get(user.getKey()), scaleStart, hours));
        }
    }

    private HBox createHeader(int startHour, int hours) {
        HBox header = new HBox();
        Label userHeader = new Label(Lbl.forKey("userUC"));
        userHeader.setMinWidth(USER_COLUMN_WIDTH);
        userHeader.setPrefWidth(USER_COLUMN_WIDTH);
        header.getChildren().add(userHeader);
        for (int i = 0; i < hours; i++) {
            // Hours are printed with two digits, so 8 shows as 08:00.
            Label hourLbl = new Label(String.format("%02d:00", startHour + i));
            hourLbl.setMinWidth(HOUR_WIDTH);
            hourLbl.setPrefWidth(HOUR_WIDTH);
            header.getChildren().add(hourLbl);
        }
        return header;
    }

    /**
     * Reservations are placed on the row by their start and sized by their length; parts before
     * or after the shown hours are cut off.
     */
    private HBox createUserRow(UserSimpleDto user, List<ReservationDto> reservations, long scaleStart, int hours) {
        HBox row = new HBox();
        row.setAlignment(Pos.CENTER_LEFT);
        Label name = new Label(StringUtils.getPersonName(user));
        name.setMinWidth(USER_COLUMN_WIDTH);
        name.setPrefWidth(USER_COLUMN_WIDTH);
        row.getChildren().add(name);

        Pane timeline = new Pane();
        // The timeline width matches the header, for example 9 hours times 90 pixels gives 810.
        double width = hours * HOUR_WIDTH;
        timeline.setMinSize(width, ROW_HEIGHT);
        timeline.setPrefSize(width, ROW_HEIGHT);
        timeline.getStyleClass().add("blackborder");
        long scaleEnd = scaleStart + hours * HOUR_MILLIS;
        if (reservations != null) {
            for (ReservationDto r : reservations) {
                // Reservations are clipped to the scale, and one without a finish is drawn one
                // hour long.
                long start = Math.max(r.getStart(), scaleStart);
                long finish = Math.min(r.getFinish() != null ? r.getFinish() : r.getStart() + HOUR_MILLIS, scaleEnd);
                // Blocks entirely outside the scale, or with no length left after clipping, are
                // not drawn.
                if (finish <= start) {
                    continue;
                }
                Label block = new Label(StringUtils.getTextForUI(r.getName()));
                // The offset in milliseconds becomes pixels; a start at 09:30 on a scale from
                // 08:00 is 1.5 hours, so x is 135.
                block.setLayoutX((start - scaleStart) * HOUR_WIDTH / HOUR_MILLIS);
                block.setLayoutY(2);
                // Very short blocks are widened to 4 pixels; one minute would otherwise be 1.5
                // pixels.
                block.setPrefSize(Math.max(4, (finish - start) * HOUR_WIDTH / HOUR_MILLIS), ROW_HEIGHT - 4);
                // Team visits are green and everything else is blue.
                block.getStyleClass().add(ReservationVisitType.TEAM_VISIT == r.getReservationVisitType()
                        ? "greenBackgroundTransparent" : "blueBackgroundTransparent");
                // The tooltip shows the unclipped times, even where the block is cut at the edge
                // of the scale.
                block.setTooltip(new Tooltip(StringUtils.getTextForUI(r.getName()) + "\n"
                        + DateTimeUtil.formatTime(r.getStart())
                        + (r.getFinish() != null ? " - " + DateTimeUtil.formatTime(r.getFinish()) : "")));
                block.setOnMouseClicked(event -> openReservation(r));
                timeline.getChildren().add(block);
            }
        }
        row.getChildren().add(timeline);
        return row;
    }

    private void openReservation(ReservationDto reservation) {
        // Only planned visits open an overview; a click on a plain reservation does nothing.
        if (ReservationVisitType.TEAM_VISIT == reservation.getReservationVisitType()) {
            PlannedTeamVisitOverviewPresenter presenter = new PlannedTeamVisitOverviewPresenter();
            presenter.setPlannedTeamVisit(reservation.getGuid());
            // Closing the overview reloads the day, so changes made there show up in the
            // timetable.
            presenter.setAfterCloseListener(e -> refresh());
            presenter.attachToView(parentContainer);
        } else if (ReservationVisitType.PERSONAL_VISIT == reservation.getReservationVisitType()) {
            PlannedVisitOverviewPresenter presenter = new PlannedVisitOverviewPresenter();
            presenter.setPlannedVisit(reservation.getGuid());
            presenter.setAfterCloseListener(e -> refresh());
            presenter.attachToView(parentContainer);
        }
    }
}
