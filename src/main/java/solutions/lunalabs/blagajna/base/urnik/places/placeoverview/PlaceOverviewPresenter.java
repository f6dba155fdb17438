/*
 * Shows one place's details, its upcoming reservations and its visit history, together with
 * occupancy figures computed from that history. initializePresenter wires three tables. Each table
 * sits over an observable list wrapped in filtered and sorted views, so later steps only replace
 * the contents of the backing lists. setPlace starts an asynchronous fetch whose handler stores
 * the place, fills the labels, loads the team and personal histories while computing their
 * occupancy, sums the two time shares and then loads the upcoming reservations. The history
 * calculations read the stored place for its opening days and daily hours, so the place must be
 * stored before they run.
 */
package solutions.lunalabs.blagajna.base.urnik.places.placeoverview;

import java.net.URL;
import java.util.Calendar;
import java.util.Date;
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
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import solutions.lunalabs.blagajna.base.urnik.week.plannedteamvisitoverview.PlannedTeamVisitOverviewPresenter;
import solutions.lunalabs.blagajna.base.urnik.week.plannedvisitoverview.PlannedVisitOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetPlace;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.ReservationVisitType;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationDto;
import solutions.lunalabs.hermes.transport.scheduler.PlaceDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

public class PlaceOverviewPresenter extends LPresenter {

    /**
     * View controls declared here must be assigned before initializePresenter runs, since that
     * method and the fetch handler use each of them without null checks.
     */
    public OverviewContainer container;

    public LabelDisplay name;
    public LabelDisplay notes;
    public LabelDisplay capacity;
    public LabelDisplay openingTime;
    public LabelDisplay closingTime;
    public AddressDisplay address;
    public LabelDisplay teamTimeOccupancy;
    public LabelDisplay teamVisitOccupancy;
    public LabelDisplay personalTimeOccupancy;
    public LabelDisplay personalVisitOccupancy;
    public LabelDisplay timeOccupancySum;
    public TableView<ReservationDto> upcomingEventsTable;
    public TableColumn<ReservationDto, Date> colUpcomingEventStart;
    public TableColumn<ReservationDto, Date> colUpcomingEventFinish;
    public TableColumn<ReservationDto, String> colUpcomingEventName;
    public TableColumn<ReservationDto, String> colUpcomingEventType;

    public TableView<PlannedTeamVisitDto> teamHistoryTable;
    public TableColumn<PlannedTeamVisitDto, String> teamHistoryName;
    public TableColumn<PlannedTeamVisitDto, String> teamHistoryUser;
    public TableColumn<PlannedTeamVisitDto, Date> teamHistoryStart;
    public TableColumn<PlannedTeamVisitDto, Date> teamHistoryFinish;
    public TableColumn<PlannedTeamVisitDto, String> teamHistoryFreeSpace;
    public TableColumn<PlannedTeamVisitDto, String> teamHistoryregistered;
    public TableColumn<PlannedTeamVisitDto, String> teamHistoryQueue;
    public TableColumn<PlannedTeamVisitDto, String> teamHistoryAttendance;

    public TableView<PlannedVisitDto> personHistoryTable;
    public TableColumn<PlannedVisitDto, String> personHistoryName;
    public TableColumn<PlannedVisitDto, String> personHistoryUser;
    public TableColumn<PlannedVisitDto, Date> personHistoryStart;
    public TableColumn<PlannedVisitDto, Date> personHistoryFinish;
    public TableColumn<PlannedVisitDto, String> personHistoryAttended;

    /**
     * Place loaded by the latest fetch; stays null until the first response arrives, and
     * placeIsOpenOnThisDay and the daily-hours lookup depend on it.
     */
    private PlaceDto place;

    /**
     * Backing list for the upcoming-events table; the filtered and sorted views over it update on
     * their own when its contents are replaced.
     */
    private ObservableList<ReservationDto> upcomingEvents;
    private FilteredList<ReservationDto> upcomingEventsFilteredData;
    private SortedList<ReservationDto> sortedUpcominEventsData;

    /**
     * History lists are replaced wholesale on each fetch, and their sorted views follow whatever
     * column sort the matching table has.
     */
    private ObservableList<PlannedTeamVisitDto> historyPlannedTeamVisits;
    private FilteredList<PlannedTeamVisitDto> historyPlannedTeamVisitsFilteredData;

    private ObservableList<PlannedVisitDto> historyPlannedVisits;
    private FilteredList<PlannedVisitDto> historyPlannedVisitsFilteredData;

    /**
     * Time-occupancy shares as fractions, written by the two history setups and added together by
     * calculateSums; both are null until those setups have run once.
     */
    private Double teamTimeOcc;
    private Double persTimeOcc;

    /**
     * Builds the list pipelines and column factories once, before any data arrives, so data
     * loading only needs to touch the backing lists.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Created once and captured by the double-click handler, which asks it for the
        // event-viewing permission on every double click.
        GroupSettingsHelper gsh = new GroupSettingsHelper();
        container.getCloseBtn().setOnAction(event -> closeView(event));
        // The view is read-only, so only the close action is kept.
        container.removeEditBtn();

        upcomingEvents = FXCollections.observableArrayList();
        // An always-true predicate passes every row through, keeping the filter stage in place
        // without hiding anything.
        upcomingEventsFilteredData = new FilteredList<>(upcomingEvents, p -> true);
        sortedUpcominEventsData = new SortedList<>(upcomingEventsFilteredData);
        upcomingEventsTable.setItems(sortedUpcominEventsData);

        // A double click opens the matching planned-visit overview inside this container, chosen
        // by the reservation's visit type; other visit types do nothing, and users without the
        // permission get a snackbar instead.
        upcomingEventsTable.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {
                ReservationDto selectedItem = upcomingEventsTable.getSelectionModel().getSelectedItem();
                // double click on an empty area leaves nothing selected
                if (selectedItem == null) {
                    return;
                }
                if(gsh.getAvtViewEvents()) {
                    if (selectedItem.getReservationVisitType().equals(ReservationVisitType.TEAM_VISIT)) {
                        PlannedTeamVisitOverviewPresenter presenter = new PlannedTeamVisitOverviewPresenter();
                        presenter.setPlannedTeamVisit(selectedItem.getGuid());
                        presenter.attachToView(container);
                    } else if (selectedItem.getReservationVisitType().equals(ReservationVisitType.PERSONAL_VISIT)) {
                        PlannedVisitOverviewPresenter presenter = new PlannedVisitOverviewPresenter();
                        presenter.setPlannedVisit(selectedItem.getGuid());
                        presenter.attachToView(container);
                    }
                } else {
                    Components.showSnackbar(Lbl.forKey("infoNoPerm"));
                }
            }
        });

        // One date-time formatter instance is shared by the start and finish columns of the
        // upcoming table, while the history tables use the callback's default format.
        DateColumnCallback<ReservationDto> dateTimeColumnCallbackReservation = new DateColumnCallback<>("dd.MM.yy HH:mm");
        colUpcomingEventStart.setCellFactory(dateTimeColumnCallbackReservation);
        // Timestamps are epoch milliseconds; a missing value yields a null observable, so the cell
        // shows nothing rather than a date built from zero.
        colUpcomingEventStart.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getStart();
            if(time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }
            return null;
        });
        colUpcomingEventFinish.setCellFactory(dateTimeColumnCallbackReservation);
        colUpcomingEventFinish.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getFinish();
            if(time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }
            return null;
        });
        colUpcomingEventName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getName()));
        colUpcomingEventType.setCellValueFactory(cellData -> getReservationType(cellData.getValue()));


        teamHistoryName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getName()));
        teamHistoryUser.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getUser())));

        DateColumnCallback<PlannedTeamVisitDto> dateColumnCallback = new DateColumnCallback<>();
        teamHistoryStart.setCellFactory(dateColumnCallback);
        teamHistoryStart.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getStart();
            if(time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }
            return null;
        });
        teamHistoryFinish.setCellFactory(dateColumnCallback);
        teamHistoryFinish.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getFinish();
            if(time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }
            return null;
        });

        // Counts are turned into text so the columns can be string-typed; attendance is checked
        // for null first because it stays empty until a team visit has attendance recorded.
        teamHistoryFreeSpace.setCellValueFactory(cellData -> new SimpleStringProperty(StringFormatting.intToString(cellData.getValue().getFreeSpace())));
        teamHistoryregistered.setCellValueFactory(cellData -> new SimpleStringProperty(StringFormatting.intToString(cellData.getValue().getRegistered())));
        teamHistoryQueue.setCellValueFactory(cellData -> new SimpleStringProperty(StringFormatting.intToString(cellData.getValue().getQueue())));
        teamHistoryAttendance.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getAttendance() != null ? StringFormatting.intToString(cellData.getValue().getAttendance()) : ""));

        historyPlannedTeamVisits = FXCollections.observableArrayList();
        historyPlannedTeamVisitsFilteredData = new FilteredList<>(historyPlannedTeamVisits, p -> true);
        SortedList<PlannedTeamVisitDto> sortedPlannedTeamVisitsData = new SortedList<>(historyPlannedTeamVisitsFilteredData);
        // Binding to the table's comparator makes a click on a column header re-sort the wrapped
        // list, while the backing list keeps its original order.
        sortedPlannedTeamVisitsData.comparatorProperty().bind(teamHistoryTable.comparatorProperty());
        teamHistoryTable.setItems(sortedPlannedTeamVisitsData);


        personHistoryName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getName()));
        personHistoryUser.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getUser())));

        DateColumnCallback<PlannedVisitDto> dateColumnCallback2 = new DateColumnCallback<>();
        personHistoryStart.setCellFactory(dateColumnCallback2);
        personHistoryStart.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getStart();
            if(time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }
            return null;
        });
        personHistoryFinish.setCellFactory(dateColumnCallback2);
        personHistoryFinish.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getFinish();
            if(time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }
            return null;
        });
        // Attended flags are shown as text through the shared boolean converter.
        personHistoryAttended.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromBoolean(cellData.getValue().getAttended())));

        historyPlannedVisits = FXCollections.observableArrayList();
        historyPlannedVisitsFilteredData = new FilteredList<>(historyPlannedVisits, p -> true);
        SortedList<PlannedVisitDto> sortedPlannedVisitsData = new SortedList<>(historyPlannedVisitsFilteredData);
        sortedPlannedVisitsData.comparatorProperty().bind(personHistoryTable.comparatorProperty());
        personHistoryTable.setItems(sortedPlannedVisitsData);

        // Initial focus goes to the close button, the only action left in the container.
        setFocus(container.getCloseBtn());
    }

    /**
     * Returns a fixed key for this view's documentation entry.
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "f7c5500e-5362-4922-857d-1f22e14a576d";
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("placeUC");
    }

    /**
     * Maps the visit type to a translated label; any type other than team or personal visit gets
     * an empty string.
     */
    private SimpleStringProperty getReservationType(ReservationDto reservation) {
        String str = "";
        if (reservation.getReservationVisitType().equals(ReservationVisitType.TEAM_VISIT)) {
            str = Lbl.forKey("team");
        } else if (reservation.getReservationVisitType().equals(ReservationVisitType.PERSONAL_VISIT)) {
            str = Lbl.forKey("personal");
        }

        return new SimpleStringProperty(str);
    }

    /**
     * A null id is ignored, so the view keeps whatever it last showed.
     */
    public void setPlace(UUID guid) {
        if(guid != null) {
            retrieveData(guid.toString());
        }
    }

    /**
     * The handler runs when the request finishes, and its steps depend on their order: the place
     * is stored before the histories because the day checks read it, and both histories must run
     * before calculateSums, whose sum unboxes the two shares they write.
     */
    private void retrieveData(String guid) {
        GetPlace get = new GetPlace(guid);
        get.asyncWithHandler(event -> {
            PlaceDtoResponse value = (PlaceDtoResponse) get.getValue();

            place = value.getPlace();
            updateFields();

            setupTeamHistory(value.getPlannedTeamVisits());
            setupPersonalHistory(value.getPlannedVisits());

            calculateSums();

            updateUpcomingEvents(value.getUpcomingReservations());
        });
    }

    /**
     * Replaces the team history rows, then computes two figures from visits that have attendance
     * recorded and start on a day the place is open: attendance over free space, and booked hours
     * over the open hours in the covered date span.
     */
    private void setupTeamHistory(List<PlannedTeamVisitDto> teamVisits) {
        historyPlannedTeamVisits.clear();
        historyPlannedTeamVisits.addAll(teamVisits);

        int freeSpace = 0;
        int attendance = 0;
        double consumedHours = 0.0;

        // The span starts at the current time and only moves earlier, so it never begins later
        // than now; endTime stays 0 when no visit passes the filters.
        long startTime = System.currentTimeMillis();
        long endTime = 0;

        Calendar cal = new GregorianCalendar();

        for(PlannedTeamVisitDto ptv : teamVisits) {
            if (ptv.getAttendance() != null) {
                cal.setTimeInMillis(ptv.getStart());
                // Visits on days the place is marked closed are left out of the totals and the
                // span, so they count toward neither figure.
                if (placeIsOpenOnThisDay(cal.get(Calendar.DAY_OF_WEEK))) {
                    if (ptv.getStart() < startTime) startTime = ptv.getStart();
                    if (ptv.getFinish() > endTime) endTime = ptv.getFinish();

                    freeSpace += ptv.getFreeSpace();
                    attendance += ptv.getAttendance();

                    consumedHours += DateTimeUtil.getConsumedTime(ptv);
                }
            }
        }

        // Example: attendance of 15 across visits offering 20 places gives 0.75; with no counted
        // free space the label is cleared instead of dividing by zero.
        if(freeSpace > 0) {
            teamVisitOccupancy.setText(StringFormatting.getPercents((double)attendance/(double)freeSpace));
        } else {
            teamVisitOccupancy.setText("");
        }

        // Counts open days by stepping one day from the span start while the calendar stays before
        // the end. Example: from Monday 10:00 to Wednesday 12:00 with weekdays open, the steps
        // reach Tuesday 10:00 and Wednesday 10:00, which are still before the end, then Thursday
        // 10:00, which is not, so Monday to Wednesday give 3 days.
        if (endTime > 0) {
            cal.setTimeInMillis(startTime);

            int days = 0;
            // The do-while counts the starting day even when the span ends that same day.
            do {
                if (placeIsOpenOnThisDay(cal.get(Calendar.DAY_OF_WEEK))) days++;
                cal.add(Calendar.DAY_OF_YEAR, 1);
            } while(cal.getTimeInMillis() < endTime);

            // Continuing the example, 8 open hours a day over 3 days gives 24 available hours, and
            // 6 consumed hours makes a share of 0.25.
            double dailyHours = DateTimeUtil.getDailyOpenTime(place);
            double allAvailableHours = dailyHours * (double)days;

            teamTimeOcc = consumedHours / allAvailableHours;

            teamTimeOccupancy.setText(StringFormatting.getPercents(teamTimeOcc));
        } else {
            // With no counted visits the share is zero rather than null, so calculateSums can
            // still add it.
            teamTimeOcc = 0.0;
            teamTimeOccupancy.setText("");
        }
    }

    /**
     * Same calculation as the team history, but it counts only visits whose status is the literal
     * "FINISHED", and its visit figure is attended visits over all counted visits.
     */
    private void setupPersonalHistory(List<PlannedVisitDto> plannedVisits) {
        historyPlannedVisits.clear();
        historyPlannedVisits.addAll(plannedVisits);

        double consumedHours = 0.0;

        long startTime = System.currentTimeMillis();
        long endTime = 0;

        Integer allReservations = 0;
        Integer attendedReservations = 0;

        Calendar cal = new GregorianCalendar();

        for(PlannedVisitDto pv : plannedVisits) {
            // Checking for null first avoids calling equals on a missing status; any other status
            // is skipped entirely.
            if (pv.getStatus() != null && pv.getStatus().equals("FINISHED")) {
                cal.setTimeInMillis(pv.getStart());
                if (placeIsOpenOnThisDay(cal.get(Calendar.DAY_OF_WEEK))) {
                    allReservations++;
                    if (pv.getStart() < startTime) startTime = pv.getStart();
                    if (pv.getFinish() > endTime) endTime = pv.getFinish();

                    // A null attended flag counts as not attended, but the visit still adds to the
                    // total.
                    if (BooleanUtils.isTrue(pv.getAttended())) attendedReservations++;

                    consumedHours += DateTimeUtil.getConsumedTime(pv);
                }
            }
        }

        // Example: 3 attended out of 4 counted visits shows 0.75; with no counted visits the label
        // is cleared.
        if(allReservations > 0) {
            personalVisitOccupancy.setText(StringFormatting.getPercents((double) attendedReservations / (double) allReservations));
        } else {
            personalVisitOccupancy.setText("");
        }

        // The open-day span counting below matches the team history, from the earliest counted
        // start to the latest counted finish.
        if (endTime > 0) {
            cal.setTimeInMillis(startTime);

            int days = 0;
            do {
                if (placeIsOpenOnThisDay(cal.get(Calendar.DAY_OF_WEEK))) days++;
                cal.add(Calendar.DAY_OF_YEAR, 1);
            } while(cal.getTimeInMillis() < endTime);

            double dailyHours = DateTimeUtil.getDailyOpenTime(place);
            double allAvailableHours = dailyHours * (double) days;

            persTimeOcc = consumedHours / allAvailableHours;

            personalTimeOccupancy.setText(StringFormatting.getPercents(persTimeOcc));
        } else {
            persTimeOcc = 0.0;
            personalTimeOccupancy.setText("");
        }
    }

    /**
     * Maps a Calendar day-of-week constant to the place's opening flag for that day; a null flag
     * means closed.
     */
    private Boolean placeIsOpenOnThisDay(Integer dayOfWeek) {
        switch(dayOfWeek) {
            case(Calendar.SUNDAY) : {
                return BooleanUtils.isTrue(place.getOpenSunday());
            }
            case(Calendar.MONDAY) : {
                return BooleanUtils.isTrue(place.getOpenMonday());
            }
            case(Calendar.TUESDAY) : {
                return BooleanUtils.isTrue(place.getOpenTuesday());
            }
            case(Calendar.WEDNESDAY) : {
                return BooleanUtils.isTrue(place.getOpenWednesday());
            }
            case(Calendar.THURSDAY) : {
                return BooleanUtils.isTrue(place.getOpenThursday());
            }
            case(Calendar.FRIDAY) : {
                return BooleanUtils.isTrue(place.getOpenFriday());
            }
            case(Calendar.SATURDAY) : {
                return BooleanUtils.isTrue(place.getOpenSaturday());
            }
        }
        // Reached only for values outside Calendar's seven day constants.
        return false;
    }

    /**
     * Adds the team and personal time shares; the result can pass 1 when both kinds of visit fill
     * the same hours.
     */
    private void calculateSums() {
        timeOccupancySum.setText(StringFormatting.getPercents(teamTimeOcc + persTimeOcc));
    }

    /**
     * Replacing the backing list refreshes the filtered and sorted views that the upcoming table
     * shows.
     */
    private void updateUpcomingEvents(List<ReservationDto> upcomingReservations) {
        upcomingEvents.clear();
        upcomingEvents.addAll(upcomingReservations);
    }

    /**
     * Copies the stored place into the labels; opening and closing times are each built from
     * separate hour and minute fields.
     */
    private void updateFields() {
        name.setText(place.getName());
        notes.setText(place.getNotes());
        capacity.setText(StringFormatting.intToString(place.getCapacity()));

        openingTime.setText(StringUtils.getTime(place.getOpenHour(), place.getOpenMinute()));
        closingTime.setText(StringUtils.getTime(place.getCloseHour(), place.getCloseMinute()));

        address.setAddress(place);
    }
}
