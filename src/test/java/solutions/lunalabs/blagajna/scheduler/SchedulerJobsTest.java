package solutions.lunalabs.blagajna.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.click;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.tap;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import com.jfoenix.controls.JFXTimePicker;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlace;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlannedTeamVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlannedVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateReservationTemplate;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSubscriptions;
import solutions.lunalabs.blagajna.model.scheduler.EventsListViewDto;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationTemplateDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedTeamVisitSimpleDto;

/**
 * The scheduler as its users plan with it, through the screens against the stand-in: two visits
 * added from an hour of the week view, shown in the week, one moved to another hour, one's overview
 * with its attendance confirmed, and a team visit; a team visit going on now finished from its
 * overview, its attendee's subscription one visit down; the events list shows which are finished,
 * and its place picker pages the places found by the rows per page chosen; sorted by END, the list
 * shows the visit that ends first first; a template picked for a visit whose end is empty sets it.
 */
class SchedulerJobsTest {

    @Test
    void twoVisitsShownInTheWeekAndOneMoved() throws Exception {
        ProgramDriver.open(Module.SCHEDULER);
        tap(() -> buttonFor("calendarUC"));
        tap(() -> buttonFor("nextWeekUC"));
        addVisit(10, "Visit one SJT", "addPersonVisitUC", "#nameLbl");
        addVisit(14, "Visit two SJT", "addPersonVisitUC", "#nameLbl");
        assertEquals(List.of("Visit one SJT"), waitFor(() -> visitsAt(10).size() == 1 ? visitsAt(10) : null));
        assertEquals(List.of("Visit two SJT"), waitFor(() -> visitsAt(14).size() == 1 ? visitsAt(14) : null));

        // moved from its hour's list to 12:00
        fx(() -> click(cell(14), 1));
        Node holder = waitFor(() -> holderOf("Visit two SJT"));
        fx(() -> fire((ButtonBase) ((VBox) holder.getParent().getParent().lookup("#buttons")).getChildren().get(0)));
        Node form = visitForm("#nameLbl");
        fx(() -> {
            ((JFXTimePicker) form.lookup("#startTime")).setValue(LocalTime.of(12, 0));
            ((JFXTimePicker) form.lookup("#finishTime")).setValue(LocalTime.of(13, 0));
            return fire((ButtonBase) form.lookup("#edit"));
        });
        waitFor(() -> form.getScene() == null && holderOf("Visit two SJT") == null ? true : null);
        tap(() -> buttonFor("closeUC"));
        assertEquals(List.of("Visit two SJT"), waitFor(() -> visitsAt(12).size() == 1 ? visitsAt(12) : null));
        assertEquals(List.of("Visit one SJT"), visitsAt(10));
        assertEquals(List.of(), visitsAt(14));

        // a visit without a place shows its overview, the fields after the place too; its attendance, not yet marked, is confirmed there
        fx(() -> click(cell(10).getChildren().get(0), 1));
        // its fields are filled once the visit is read
        waitFor(() -> find("#createdBy") instanceof HorizontalTextInput createdBy && !createdBy.getText().isEmpty() ? true : null);
        tap(() -> buttonFor("confirmAttendanceUC"));
        waitFor(() -> buttonFor("confirmAttendanceUC") == null ? true : null);
        tap(() -> buttonFor("closeUC"));
        waitFor(() -> find("#createdBy") == null ? true : null);

        // a team visit is saved once, in conflict with nothing (not with itself)
        addVisit(16, "Team visit SJT", "addTeamVisitUC", "#name");
        assertEquals(List.of("Team visit SJT"), waitFor(() -> visitsAt(16).size() == 1 ? visitsAt(16) : null));
        tap(() -> buttonFor("backUC"));

        // a team visit going on now, its customer on a subscription of 5 visits: opened from the events list, the customer ticked as come, the visit finished;
        // the customer's overview (from the attendee's name) shows the subscription one visit down
        long now = System.currentTimeMillis();
        CustomerDto customer = ProgramDriver.sync(new UpdateCustomer(CustomerDto.builder().firstName("Tea").lastName("SJT").active(true).build())).getCustomer();
        ProgramDriver.sync(new UpdateSubscriptions(List.of(SubscriptionDto.builder().type("Team SJT").start(now - 3600000L).finish(now + 30 * 86400000L)
                .initialCount(5).currentCount(5).valid(true).build()), customer.getGuid().toString(), 0, null));
        UUID team = ProgramDriver.sync(new UpdatePlannedTeamVisit(PlannedTeamVisitDto.builder().name("Team now SJT").start(now - 600000L)
                .finish(now + 3000000L).active(true).freeSpace(10).build())).getPlannedTeamVisit().getGuid();
        ProgramDriver.sync(new UpdateAttendance(AttendeDto.builder().customer(customer).sequence(1)
                .plannedTeamVisit(PlannedTeamVisitSimpleDto.builder().guid(team).build()).build()));
        tap(() -> buttonFor("eventsUC"));
        Predicate<Object> teamNow = i -> i instanceof EventsListViewDto e && "Team now SJT".equals(e.getName());
        TableView<?> events = waitFor(() -> ProgramDriver.tableWith(teamNow));
        fx(() -> ProgramDriver.openRow(events, teamNow));
        HorizontalCheckboxDtoInput came = waitFor(() -> (HorizontalCheckboxDtoInput) find("#attendedCb"));
        fx(() -> {
            came.setSelected(true);
            return null;
        });
        tap(() -> buttonFor("finishUC"));
        tap(() -> buttonFor("nextUC"));
        tap(() -> buttonFor("nextUC"));
        tap(() -> buttonFor("confirmUC"));
        ProgramDriver.close("yesUC");
        waitFor(() -> find("#subscriptionLbl") instanceof Label used && String.valueOf(used.getText()).contains("Team SJT") ? true : null);
        fx(() -> click(shown("Tea SJT"), 1));
        String subscription = waitFor(() -> shown(Lbl.forKey("timesBoughtUC"))).getText();
        assertEquals(Lbl.forKey("timesBoughtUC") + ": 4", subscription.substring(subscription.lastIndexOf('\n') + 1));
        ProgramDriver.close("closeUC");
        ProgramDriver.close("closeUC");
        fx(() -> click(waitFor(() -> find("#backButton")), 1));

        // the events list shows the four visits, person and team: the one whose attendance was confirmed and the team visit finished, the one only saved again not
        tap(() -> buttonFor("eventsUC"));
        Map<String, Boolean> finished = waitFor(() -> ProgramDriver.all(n -> n instanceof TableView<?> t && t.isVisible()).stream()
                .map(t -> ((TableView<?>) t).getItems().stream().filter(i -> i instanceof ActionableDtoRowHolder<?> h && h.getEntity() instanceof EventsListViewDto)
                        .map(i -> (EventsListViewDto) ((ActionableDtoRowHolder<?>) i).getEntity())
                        .collect(Collectors.toMap(EventsListViewDto::getName, EventsListViewDto::getFinished, (a, b) -> b)))
                .filter(names -> names.keySet().containsAll(List.of("Visit one SJT", "Visit two SJT", "Team visit SJT", "Team now SJT"))).findFirst().orElse(null));
        assertEquals(true, finished.get("Visit one SJT"));
        assertEquals(true, finished.get("Team now SJT"));
        assertEquals(false, finished.get("Visit two SJT"));

        // the list's SELECT PLACE takes another rows per page and shows a page of the places found at a time: 25 of these 27, NEXT the other 2
        String tag = UUID.randomUUID().toString().substring(0, 6);
        for (int i = 0; i < 27; i++) {
            ProgramDriver.sync(new UpdatePlace(PlaceDto.builder().name("Place SJT " + tag + " " + i).active(true).build()));
        }
        tap(() -> buttonFor("filterUC"));
        fx(() -> click(((HorizontalTextFieldSearchDtoButton<?>) find("#searchPlaces")).getSearchButton(), 1));
        TableView<?> places = waitFor(() -> ProgramDriver.table("#resultsTable", 27));
        fx(() -> {
            ProgramDriver.text("#iskanjetf").setText(tag);
            ((ComboBox<?>) find("#rowsPerPage")).getSelectionModel().selectFirst();
            return null;
        });
        ProgramDriver.idle();
        List<Object> pages = new ArrayList<>(fx(() -> List.of(places.getItems().size(), ((Label) find("#showingResultsLbl")).getText())));
        fx(() -> fire((ButtonBase) find("#nextPageBtn")));
        ProgramDriver.idle();
        pages.addAll(fx(() -> List.of(places.getItems().size(), ((Label) find("#showingResultsLbl")).getText())));
        String of = " " + Lbl.forKey("ofAllSmall") + " ";
        assertEquals(List.of(25, "1-25" + of + "27", 2, "26-27" + of + "27"), pages);
        ProgramDriver.close("cancelUC");
        Node back = waitFor(() -> find("#backButton"));
        ProgramDriver.closing(() -> click(back, 1));
    }

    @Test
    void eventsSortedByTheirEnd() throws Exception {
        // two visits of the same start whose names run the other way than their ends: sorted by END, the one that ends first comes first
        ProgramDriver.openTile(Module.SCHEDULER, Lbl.forKey("eventsUC"));
        String tag = UUID.randomUUID().toString().substring(0, 6);
        long start = System.currentTimeMillis() + 86400000L;
        ProgramDriver.sync(new UpdatePlannedVisit(PlannedVisitDto.builder().name("Ana " + tag).start(start).finish(start + 7200000L).active(true).build()));
        ProgramDriver.sync(new UpdatePlannedVisit(PlannedVisitDto.builder().name("Bor " + tag).start(start).finish(start + 3600000L).active(true).build()));
        fx(() -> {
            ProgramDriver.text("#iskanjetf").setText(tag);
            ProgramDriver.text("#iskanjetf").fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
            return null;
        });
        TableView<?> events = waitFor(() -> ProgramDriver.tableWith(i -> i instanceof EventsListViewDto e && ("Bor " + tag).equals(e.getName())));
        waitFor(() -> names(events).size() == 2 ? true : null);
        fx(() -> {
            TableColumn<?, ?> end = events.getColumns().stream().filter(c -> Lbl.forKey("endUC").equals(c.getText())).findFirst().orElseThrow();
            return sortBy(events, end);
        });
        ProgramDriver.idle();
        assertEquals(List.of("Bor " + tag, "Ana " + tag), fx(() -> names(events)));
        ProgramDriver.toModuleRoot();
    }

    @Test
    void templatePickedWhileTheEndIsEmptySetsIt() throws Exception {
        // a template of 90 minutes picked for a new visit from 10:00 whose end time was emptied: the end is 11:30
        ProgramDriver.open(Module.SCHEDULER);
        ProgramDriver.toModuleRoot();
        String name = "Template SJT " + UUID.randomUUID().toString().substring(0, 6);
        ProgramDriver.sync(new UpdateReservationTemplate(ReservationTemplateDto.builder().name(name).duration(90).active(true).build()));
        tap(() -> buttonFor("addPersonVisitUC"));
        Node form = visitForm("#nameLbl");
        HorizontalComboboxDtoInput<?> templates = waitFor(() -> form.lookup("#templates") instanceof HorizontalComboboxDtoInput<?> t
                && t.getItems().stream().anyMatch(i -> i instanceof ReservationTemplateDto r && name.equals(r.getName())) ? t : null);
        JFXTimePicker finish = (JFXTimePicker) form.lookup("#finishTime");
        fx(() -> {
            ((JFXTimePicker) form.lookup("#startTime")).setValue(LocalTime.of(10, 0));
            finish.setValue(null);
            templates.setSelectedItem(templates.getItems().stream().filter(i -> i instanceof ReservationTemplateDto r && name.equals(r.getName())).findFirst().orElseThrow());
            return null;
        });
        assertEquals(LocalTime.of(11, 30), fx(finish::getValue));
        ProgramDriver.toModuleRoot();
    }

    /** Sorts the table by this column alone, as a click on its header does. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object sortBy(TableView table, TableColumn column) {
        return table.getSortOrder().setAll(column);
    }

    /** The names of the events a list shows, in its order. */
    private static List<String> names(TableView<?> events) {
        return events.getItems().stream().map(i -> ((EventsListViewDto) ((ActionableDtoRowHolder<?>) i).getEntity()).getName()).collect(Collectors.toList());
    }

    /** Opens next Monday's hour in the week, adds a visit of that name there (add: the hour's button, nameInput: the form's name) and closes the hour. */
    private static void addVisit(int hour, String name, String add, String nameInput) throws Exception {
        Node shownCell = waitFor(() -> cell(hour));
        fx(() -> click(shownCell, 1));
        tap(() -> buttonFor(add));
        Node form = visitForm(nameInput);
        fx(() -> {
            ((HorizontalTextInput) form.lookup(nameInput)).setText(name);
            return fire((ButtonBase) form.lookup("#edit"));
        });
        // a visit without a place asks first, as the place's closed days would
        tap(() -> (ButtonBase) find("#yesBttn"));
        waitFor(() -> form.getScene() == null ? true : null);
        waitFor(() -> shown(name));
        tap(() -> buttonFor("closeUC"));
        waitFor(() -> find("#reservationVbox") == null ? true : null);
    }

    /** The visit's form that is shown (by its name input), once it is and has loaded what it shows (its dialog, where its inputs are looked up). */
    private static Node visitForm(String nameInput) throws Exception {
        Node name = waitFor(() -> ProgramDriver.first(n -> n instanceof HorizontalTextInput && nameInput.equals("#" + n.getId()) && n.isVisible()));
        ProgramDriver.idle();
        Node form = name;
        while (form.getParent() != null && !"container".equals(form.getId())) {
            form = form.getParent();
        }
        return form;
    }

    /** The entry of the hour's list that shows this name, or null. */
    private static Node holderOf(String name) {
        return ProgramDriver.first(n -> "labelsContainer".equals(n.getId()) && ((VBox) n).getChildren().stream()
                .anyMatch(l -> l instanceof Label label && name.equals(label.getText())));
    }

    /** The cell of next Monday at this hour in the week grid, or null before the grid is built. */
    private static VBox cell(int hour) {
        GridPane grid = (GridPane) find("#weekGrid");
        String today = DateTimeUtil.formatDate(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)));
        String time = String.format("%02d:00", hour);
        Integer column = null;
        Integer row = null;
        for (Node n : grid == null ? List.<Node>of() : grid.getChildren()) {
            if (n instanceof Label l && l.getText().endsWith(today)) {
                column = GridPane.getColumnIndex(n);
            } else if (n instanceof Label l && l.getText().equals(time)) {
                row = GridPane.getRowIndex(n);
            }
        }
        for (Node n : grid == null ? List.<Node>of() : grid.getChildren()) {
            if (n instanceof VBox && column != null && row != null && column.equals(GridPane.getColumnIndex(n)) && row.equals(GridPane.getRowIndex(n))) {
                return (VBox) n;
            }
        }
        return null;
    }

    /** The names of the visits that the week shows at next Monday's hour. */
    private static List<String> visitsAt(int hour) {
        VBox cell = cell(hour);
        return cell == null ? List.of() : cell.getChildren().stream().map(n -> ((Label) n).getText().replaceFirst("^\\S+ - \\S+ ", ""))
                .collect(Collectors.toList());
    }

}
