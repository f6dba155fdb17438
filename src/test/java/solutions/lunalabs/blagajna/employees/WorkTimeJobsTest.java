package solutions.lunalabs.blagajna.employees;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.choose;
import static solutions.lunalabs.ProgramDriver.click;
import static solutions.lunalabs.ProgramDriver.doubleClickRow;
import static solutions.lunalabs.ProgramDriver.drawerButton;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.tap;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.input;
import static solutions.lunalabs.ProgramDriver.rows;
import static solutions.lunalabs.ProgramDriver.settingsItem;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.table;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Comparator;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.control.ToggleButton;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.base.employees.workleaves.confirmworkleaves.WorkLeaveHolder;
import solutions.lunalabs.blagajna.base.employees.workleaves.editworkleave.editworkleaveemployeeholder.EditWorkLeaveEmployee;
import solutions.lunalabs.blagajna.base.employees.worktimes.WorkTimeHolder;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.UserHolder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePartialAbsenceType;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.employee.basic.PartialAbsenceTypeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

/**
 * Work times as their users enter them, through the screens against the stand-in: a bulk work
 * time for two employees with a partial absence, one edited with its reason, a partial absence on
 * the dashboard, a leave of one day rejected, one confirmed as a sick leave type and one of three
 * days confirmed as one series, the work times' CSV, a balance sheet that counts an edited, not
 * yet confirmed entry.
 */
class WorkTimeJobsTest {

    private static final LocalDateTime TODAY_AT_SIX = LocalDate.now().atTime(6, 0);

    @Test
    void bulkWorkTimeForTwoEmployeesWithAPartialAbsence() throws Exception {
        ProgramDriver.login();
        settingsItem("#partialAbsenceTypeCfg", "Doctor BWT");
        employee("Bor", "Bulkone");
        employee("Cene", "Bulktwo");

        // saved without its hours it asks for the required data
        ProgramDriver.open(Module.EMPLOYEES);
        tap(() -> buttonFor("addWorkTimeUC"));
        waitFor(() -> find("#workingTime"));
        fx(() -> {
            input("#durationBox").setText("");
            return fire(buttonFor("nextUC"));
        });
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        tap(() -> buttonFor("cancelUC"));
        waitFor(() -> find("#workingTime") == null ? true : null);

        workTimeFor(TODAY_AT_SIX, "8", "Bulkone", "Bulktwo");

        // a partial absence from Bulkone's row, given its times only: its day is the work's
        long six = TODAY_AT_SIX.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        WorkTimeHolder row = fx(() -> ((TableView<?>) find("#tableWorkTimes")).getItems().stream().map(WorkTimeHolder.class::cast)
                .filter(h -> "Bulkone".equals(h.getEmployee().getLastName())).findFirst().get());
        fx(() -> click(row.getEditPartAbsBtn(), 1));
        Node employee = waitFor(() -> find("#employeeLbl"));
        fx(() -> click(((Pane) employee.getParent()).getChildren().get(((Pane) employee.getParent()).getChildren().size() - 1), 1));
        HorizontalComboboxDtoInput<?> type = waitFor(() -> (HorizontalComboboxDtoInput<?>) find("#partialAbsenceType"));
        Object doctor = waitFor(() -> type.getItems().stream().filter(i -> i instanceof PartialAbsenceTypeDto p
                && "Doctor BWT".equals(p.getName())).findFirst().orElse(null));
        // the type counts toward paid absence, as its settings can say
        ProgramDriver.sync(new UpdatePartialAbsenceType(((PartialAbsenceTypeDto) doctor).toBuilder().countTowardPaidAbsence(true).build()));
        fx(() -> {
            type.setSelectedItem(doctor);
            ((HorizontalDateTimeDtoInput) find("#startTime")).setTimeValue(six + 2 * 3_600_000L);
            ((HorizontalDateTimeDtoInput) find("#finishTime")).setTimeValue(six + 3 * 3_600_000L);
            return fire(buttonFor("saveUC"));
        });
        waitFor(() -> find("#partialAbsenceType") == null ? true : null);
        tap(() -> buttonFor("confirmUC"));
        waitFor(() -> find("#employeeLbl") == null ? true : null);
        tap(() -> buttonFor("saveUC"));
        waitFor(() -> find("#workingTime") == null ? true : null);

        // both are listed with the arrival and departure of the day; Bulkone with 7 hours of regular work
        tap(() -> buttonFor("viewWorkTimesUC"));
        List<WorkTimeSimpleDto> listed = waitFor(() -> {
            TableView<?> t = table("#defaultTable", 1);
            List<WorkTimeSimpleDto> rows = t == null ? List.of() : t.getItems().stream().map(r -> (WorkTimeSimpleDto) ((ActionableDtoRowHolder<?>) r).getEntity())
                    .filter(w -> w.getEmployeeName().contains("Bulk")).sorted(Comparator.comparing(WorkTimeSimpleDto::getEmployeeName)).collect(Collectors.toList());
            return rows.size() == 2 ? rows : null;
        });
        for (WorkTimeSimpleDto w : listed) {
            assertEquals(six, w.getUserDefinedArrivalTime());
            assertEquals(six + 8 * 3_600_000L, w.getUserDefinedDepartureTime());
        }
        assertEquals(six + 2 * 3_600_000L, listed.get(0).getPartialAbsences().get(0).getStart());
        assertEquals(7f, listed.get(0).getRegularHours());
        assertEquals(1f, listed.get(0).getPaidAbsencesHours());
        assertEquals(8f, listed.get(1).getRegularHours());

        // Bulkone's work time edited to 7-13 with a reason: its overview lists the change, with the reason and its 6 hours, among its revisions
        doubleClickRow("Bulkone");
        tap(() -> buttonFor("editUC"));
        HorizontalTextAreaDtoInput reason = waitFor(() -> (HorizontalTextAreaDtoInput) find("#reasonForChange"));
        ProgramDriver.idle();
        fx(() -> {
            ((HorizontalDateTimeDtoInput) find("#startTime")).setTimeValue(six + 3_600_000L);
            ((HorizontalDateTimeDtoInput) find("#finishTime")).setTimeValue(six + 7 * 3_600_000L);
            reason.setText("Came back later BWT");
            return fire(buttonFor("saveUC"));
        });
        waitFor(() -> find("#reasonForChange") == null && table("#tableRevisions", 1) != null
                && "Came back later BWT".equals(((ActionableDtoRowHolder<?>) table("#tableRevisions", 1).getItems().get(0)).getLongDescLabel().getText()) ? true : null);
        assertEquals("6.00", fx(() -> rows(table("#tableRevisions", 1)).get(0).get(8)));
        tap(() -> buttonFor("closeUC"));
        fx(() -> click(find("#backButton"), 1));

        // the month's attendance lists them
        tap(() -> buttonFor("monthlyAttendanceUC"));
        waitFor(() -> find("#yearCb"));
        waitFor(() -> find("#content") instanceof VBox rows && !rows.getChildren().isEmpty() ? true : null);
        tap(() -> buttonFor("backUC"));

        // the user, as Gita, starts work and a partial absence on the dashboard: currently present shows its type while it runs
        employee("Gita", "Presentone");
        userEmployee("Presentone");
        ProgramDriver.open(Module.EMPLOYEES);
        tap(() -> buttonFor("startAction"));
        tap(() -> buttonFor("startUC"));
        tap(() -> (ButtonBase) ProgramDriver.first(n -> n instanceof ButtonBase b && "".equals(b.getText()) && n.getParent() != null
                && "topContainer".equals(n.getParent().getId()) && n.isVisible()));
        HorizontalComboboxDtoInput<?> absenceType = waitFor(() -> (HorizontalComboboxDtoInput<?>) find("#partialAbsenceType"));
        Object doctorType = waitFor(() -> absenceType.getItems().stream().filter(i -> i instanceof PartialAbsenceTypeDto p
                && "Doctor BWT".equals(p.getName())).findFirst().orElse(null));
        fx(() -> {
            absenceType.setSelectedItem(doctorType);
            return fire(buttonFor("startUC"));
        });
        waitFor(() -> present("Gita Presentone", "Doctor BWT"));
        // stopped, it no longer shows; finishing the work time finds no other work time of Gita's in its way
        tap(() -> ProgramDriver.button("Doctor BWT"));
        tap(() -> buttonFor("stopUC"));
        waitFor(() -> present("Gita Presentone", ""));
        tap(() -> buttonFor("endAction"));
        tap(() -> buttonFor("finishUC"));
        waitFor(() -> buttonFor("startAction"));
        userEmployee(null);
    }

    /** Whether the dashboard's currently present employees show this one with this additional info. */
    private static Boolean present(String name, String additional) {
        TableView<?> present = (TableView<?>) find("#tableCurrentlyPresent");
        return present != null && rows(present).stream().anyMatch(r -> r.get(3).equals(name) && r.get(4).equals(additional)) ? true : null;
    }

    /** Links the logged-in user to the employee of this last name (to none where null), in its edit among the settings' users. */
    static void userEmployee(String lastName) throws Exception {
        fx(() -> fire(drawerButton("SETTINGS").getButton()));
        ToggleButton users = waitFor(() -> (ToggleButton) find("#usersCfg"));
        fx(() -> {
            users.setSelected(false);
            return fire(users);
        });
        UserHolder user = waitFor(() -> find("#tableUporabnik") instanceof TableView<?> t ? t.getItems().stream().map(UserHolder.class::cast)
                .filter(h -> ProgramDriver.USERNAME.equals(h.getUser().getUsername())).findFirst().orElse(null) : null);
        fx(() -> fire(user.getBttn()));
        HorizontalTextFieldSearchDtoButton<?> box = waitFor(() -> (HorizontalTextFieldSearchDtoButton<?>) find("#employeeBox"));
        if (lastName != null) {
            fx(() -> fire(box.getSearchButton()));
            doubleClickRow(lastName);
        } else {
            // its remove button, next to its search button
            fx(() -> fire((ButtonBase) ((Pane) box.getSearchButton().getParent()).getChildren()
                    .get(((Pane) box.getSearchButton().getParent()).getChildren().indexOf(box.getSearchButton()) + 1)));
        }
        tap(() -> (ButtonBase) find("#edit"));
        waitFor(() -> find("#employeeBox") == null ? true : null);
        fx(() -> fire(users));
    }

    @Test
    void leaveOverThreeWorkingDaysIsSplitPerDayAndConfirmed() throws Exception {
        ProgramDriver.login();
        fx(() -> fire(drawerButton("SETTINGS").getButton()));
        ToggleButton leaveTypes = waitFor(() -> (ToggleButton) find("#workLeaveTypeCfg"));
        fx(() -> {
            leaveTypes.setSelected(false);
            return fire(leaveTypes);
        });
        for (String name : List.of("Vacation WLT", "Sick WLT")) {
            tap(() -> (ButtonBase) find("#addBtn"));
            HorizontalComboboxDtoInput<?> kind = waitFor(() -> (HorizontalComboboxDtoInput<?>) find("#type"));
            fx(() -> {
                input("#name").setText(name);
                kind.setSelectedItem(name.startsWith("Sick") ? 2 : 1);
                ((HorizontalCheckboxDtoInput) find("#active")).setSelected(true);
                return fire((ButtonBase) find("#edit"));
            });
            waitFor(() -> find("#type") == null ? true : null);
        }
        fx(() -> fire(leaveTypes));
        employee("Dana", "Leaveone");
        employee("Lina", "Leavetwo");

        ProgramDriver.open(Module.EMPLOYEES);
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        // a leave of one day on Thursday, one on Friday, and one from Monday to Wednesday
        for (LocalDate[] dates : List.of(new LocalDate[] {monday.plusDays(3), monday.plusDays(3)}, new LocalDate[] {monday.plusDays(4), monday.plusDays(4)},
                new LocalDate[] {monday, monday.plusDays(2)})) {
            tap(() -> buttonFor("addLeaveOfAbsenceUC"));
            HorizontalDateRangeInput range = waitFor(() -> (HorizontalDateRangeInput) find("#dateRange"));
            tap(() -> buttonFor("saveUC"));
            waitFor(() -> shown(Lbl.forKey("selectAtLeastOneEmployee")));
            fx(() -> {
                range.setDateFrom(dates[0]);
                range.setDateTo(dates[1]);
                return fire((ButtonBase) find("#addEmployeesButton"));
            });
            doubleClickRow("Leaveone");
            tap(() -> buttonFor("confirmUC"));
            waitFor(() -> shown("Leaveone"));
            tap(() -> buttonFor("saveUC"));
            waitFor(() -> find("#dateRange") == null ? true : null);
        }

        // a leave of several days for Leaveone and Leavetwo, its rows made where the clock is not UTC's: with Leavetwo's
        // row removed, Leaveone's shows its start, the default 07:00; the form is cancelled
        tap(() -> buttonFor("addLeaveOfAbsenceUC"));
        HorizontalDateRangeInput severalDays = waitFor(() -> (HorizontalDateRangeInput) find("#dateRange"));
        fx(() -> {
            severalDays.setDateTo(monday.plusDays(2));
            return fire((ButtonBase) find("#addEmployeesButton"));
        });
        doubleClickRow("Leaveone");
        doubleClickRow("Leavetwo");
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Ljubljana"));
            ProgramDriver.closing(() -> fire(buttonFor("confirmUC")));
        } finally {
            TimeZone.setDefault(zone);
        }
        fx(() -> fire(((Pane) find("#employeeTableContainer")).getChildren().stream().map(EditWorkLeaveEmployee.class::cast)
                .filter(r -> "Leavetwo".equals(r.getEditWorkLeaveEmployeeHolder().getEmployee().getLastName())).findFirst().get().getRemoveEntry()));
        assertEquals(LocalTime.of(7, 0), waitFor(() -> find("#startTime") instanceof HorizontalTimeDtoInput i ? i.getValue() : null));
        tap(() -> buttonFor("cancelUC"));
        waitFor(() -> find("#dateRange") == null ? true : null);

        // three rows, as the button counts: Thursday's leave, rejected on its own, Friday's, confirmed as Sick WLT, and a series
        // to Wednesday, whose view lists a leave a day of the day's 8 hours; decided as the type, it approves the three
        ButtonBase confirmLeaves = waitFor(() -> (ButtonBase) ProgramDriver.first(n -> n instanceof ButtonBase b && String.valueOf(b.getText())
                .equals(Lbl.forKey("confirmLeavesOfAbsenceUC") + " (3)")));
        fx(() -> fire(confirmLeaves));
        TableView<?> leaves = waitFor(() -> table("#tableWorkLeaves", 3));
        fx(() -> {
            assertEquals(3, leaves.getItems().size());
            List<WorkLeaveHolder> singles = leaves.getItems().stream().map(WorkLeaveHolder.class::cast).filter(r -> r.getSeriesButton() == null)
                    .sorted(Comparator.comparing(r -> r.getWorkLeave().getStartTime())).toList();
            singles.get(0).getUnconfirmCheckBox().setSelected(true);
            singles.get(1).getConfirmCheckBox().setSelected(true);
            singles.get(1).getTypeComboBox().setSelectedItem(singles.get(1).getTypeComboBox().getItems().stream()
                    .filter(t -> t instanceof SimpleDtoString d && "Sick WLT".equals(d.getDisplayedValue())).findFirst().orElseThrow());
            return fire(buttonFor("confirmUC"));
        });
        tap(() -> buttonFor("yesUC"));
        WorkLeaveHolder series = waitFor(() -> leaves.getItems().size() == 1 ? (WorkLeaveHolder) leaves.getItems().get(0) : null);
        fx(() -> {
            assertEquals(monday.plusDays(2), LocalDate.ofInstant(Instant.ofEpochMilli(series.getWorkLeave().getSeriesEndTime()), ZoneId.systemDefault()));
            return click(series.getSeriesButton(), 1);
        });
        TableView<?> days = waitFor(() -> table("#tableWorkLeaves", 3));
        assertEquals(List.of("8", "8", "8"), fx(() -> rows(days).stream().map(r -> r.get(3).replaceAll("[.,]0+$", "")).toList()));
        choose("#type", SimpleDtoString.class, t -> "Vacation WLT".equals(t.getDisplayedValue()));
        tap(() -> buttonFor("confirmUC"));
        waitFor(() -> find("#tableWorkLeaves") == null ? true : null);

        // the employee's overview shows the three of the type's kind, Friday's as a sick leave and the rejected one without hours
        tap(() -> buttonFor("viewEmployeesUC"));
        doubleClickRow("Leaveone");
        List<List<String>> decided = waitFor(() -> table("#tableWorkTimes", 5) == null ? null : rows(table("#tableWorkTimes", 5)));
        assertEquals(1, decided.stream().filter(r -> r.contains(StringConvert.fromWorkTimeType(WorkTimeType.SICK_LEAVE))).count());
        assertEquals(3, decided.stream().filter(r -> r.contains(StringConvert.fromWorkTimeType(WorkTimeType.VACATION_LEAVE))).count());
        assertEquals(List.of(List.of("0.0", "0.0")), decided.stream().filter(r -> r.contains(StringConvert.fromWorkTimeType(WorkTimeType.CANCELED)))
                .map(r -> r.subList(4, 6)).toList());
        tap(() -> buttonFor("backUC"));
        Node back = waitFor(() -> find("#backButton"));
        fx(() -> click(back, 1));
        waitFor(() -> find("#backButton") == null ? true : null);

        // VIEW WORK TIMES lists the week's leaves; a leave's pencil opens its form filled, its start as its arrival
        tap(() -> buttonFor("viewWorkTimesUC"));
        HorizontalDateRangeInput week = waitFor(() -> (HorizontalDateRangeInput) find("#dateRange"));
        fx(() -> {
            week.setDateTo(monday.plusDays(4));
            week.setDateFrom(monday);
            return fire(((HorizontalCheckboxDtoInput) find("#workLeaves")).getCheckbox());
        });
        ActionableDtoRowHolder<?> leave = waitFor(() -> table("#defaultTable", 1) == null ? null : table("#defaultTable", 1).getItems().stream()
                .map(r -> (ActionableDtoRowHolder<?>) r).filter(r -> ((WorkTimeSimpleDto) r.getEntity()).getEmployeeName().contains("Leaveone")).findFirst().orElse(null));
        fx(() -> fire((ButtonBase) leave.getButton()));
        waitFor(() -> find("#startTime") instanceof HorizontalDateTimeDtoInput i && i.getValue() != null ? true : null);
        assertEquals(((WorkTimeSimpleDto) leave.getEntity()).getStartTime(), fx(() -> ((HorizontalDateTimeDtoInput) find("#userDefinedArrival")).getValueInMillis()));
        tap(() -> buttonFor("cancelUC"));
        waitFor(() -> find("#userDefinedArrival") == null ? true : null);
        fx(() -> click(find("#backButton"), 1));
    }

    @Test
    void balanceSheetShowsTheHoursWorkedOfTheDay() throws Exception {
        ProgramDriver.login();
        employee("Eva", "Balanceone");
        employee("Ida", "Balancetwo");
        workTimeFor(TODAY_AT_SIX, "9", "Balanceone", "Balancetwo");
        tap(() -> buttonFor("saveUC"));
        waitFor(() -> find("#workingTime") == null ? true : null);

        // Balancetwo's, not yet confirmed, edited to 6 hours with a reason
        tap(() -> buttonFor("viewWorkTimesUC"));
        doubleClickRow("Balancetwo");
        tap(() -> buttonFor("editUC"));
        HorizontalTextAreaDtoInput reason = waitFor(() -> (HorizontalTextAreaDtoInput) find("#reasonForChange"));
        ProgramDriver.idle();
        long six = TODAY_AT_SIX.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        fx(() -> {
            ((HorizontalDateTimeDtoInput) find("#finishTime")).setTimeValue(six + 6 * 3_600_000L);
            reason.setText("Left early BST");
            return fire(buttonFor("saveUC"));
        });
        waitFor(() -> find("#reasonForChange") == null ? true : null);
        tap(() -> buttonFor("closeUC"));
        // the work times' CSV of this month has Eva's 9 hours of today; it is handed to the desktop, which a headless
        // run has not, and the message that says so is clicked away (left showing, a later test would take it for its own)
        ButtonBase export = waitFor(() -> buttonFor("exportCsvUC"));
        ProgramDriver.message(Lbl.forKey("infoOpeningFileErrorNoFunction"), () -> fire(export));
        String day = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
        assertEquals("Eva Balanceone;" + day + ";06:00;15:00;9.00;8.00;1.00;WORK_TIME",
                ProgramDriver.eventually(() -> csvLines().stream().filter(l -> l.startsWith("Eva Balanceone;")).findFirst().orElse(null)));
        fx(() -> click(find("#backButton"), 1));

        tap(() -> buttonFor("viewWorkTimeBalanceSheetsUC"));
        tap(() -> (ButtonBase) find("#dodaj"));
        HorizontalDateRangeInput range = waitFor(() -> (HorizontalDateRangeInput) find("#dateRange"));
        fx(() -> {
            range.setDateFrom(LocalDate.now());
            range.setDateTo(LocalDate.now());
            return fire((ButtonBase) find("#createAndStart"));
        });
        // the line of the employee sums 8 regular hours and 1 of overtime; the edited one its 6 regular hours
        List<String> sums = waitFor(() -> sums("Balanceone"));
        assertEquals(DecimalUtil.formatBigDecimal(BigDecimal.valueOf(8), 2), sums.get(1));
        assertEquals(DecimalUtil.formatBigDecimal(BigDecimal.ONE, 2), sums.get(2));
        assertEquals(DecimalUtil.formatBigDecimal(BigDecimal.valueOf(6), 2), waitFor(() -> sums("Balancetwo")).get(1));
        assertEquals(null, fx(() -> shown("(Lbl not set)")));
        tap(() -> buttonFor("closeUC"));
        Node back = waitFor(() -> find("#backButton"));
        fx(() -> click(back, 1));
    }

    /** The sums of the balance sheet's line of the employee of this last name, or null while it is not shown. */
    private static List<String> sums(String lastName) {
        VBox employees = (VBox) find("#employeeVbox");
        VBox summaries = (VBox) find("#summaryVbox");
        for (int i = 0; employees != null && i < employees.getChildren().size() && i < summaries.getChildren().size(); i++) {
            if (((Label) ((HBox) employees.getChildren().get(i)).getChildren().get(0)).getText().contains(lastName)) {
                return ((HBox) summaries.getChildren().get(i)).getChildren().stream()
                        .map(box -> ((Label) ((VBox) box).getChildren().get(0)).getText()).collect(Collectors.toList());
            }
        }
        return null;
    }

    /** The lines of the work times' CSV files that the program has written to its documents folder. */
    private static List<String> csvLines() throws Exception {
        return ProgramDriver.savedFiles("WorkTimes", ".csv").stream().flatMap(String::lines).toList();
    }

    /** Opens "add work time" for a start and hours, with a row for each employee that these last names pick. */
    static void workTimeFor(LocalDateTime start, String hours, String... lastNames) throws Exception {
        ProgramDriver.open(Module.EMPLOYEES);
        tap(() -> buttonFor("addWorkTimeUC"));
        HorizontalTimeRangeInput range = waitFor(() -> (HorizontalTimeRangeInput) find("#workingTime"));
        fx(() -> {
            range.setValueFrom(start);
            input("#durationBox").setText(hours);
            return fire(buttonFor("nextUC"));
        });
        tap(() -> buttonFor("selectEmployeesUC"));
        for (String name : lastNames) {
            doubleClickRow(name);
        }
        tap(() -> buttonFor("confirmUC"));
        waitFor(() -> table("#tableWorkTimes", lastNames.length));
    }

    /** An employee made through the employees list, by its name and e-mail. */
    static void employee(String firstName, String lastName) throws Exception {
        ProgramDriver.open(Module.EMPLOYEES);
        tap(() -> buttonFor("viewEmployeesUC"));
        tap(() -> buttonFor("addEmployeeUC"));
        waitFor(() -> find("#addEmploymentBtn"));
        fx(() -> {
            input("#firstName").setText(firstName);
            input("#lastName").setText(lastName);
            input("#email").setText(firstName.toLowerCase() + "@example.com");
            ((HorizontalCheckboxDtoInput) find("#active")).setSelected(true);
            return fire((ButtonBase) find("#edit"));
        });
        waitFor(() -> find("#addEmploymentBtn") == null ? true : null);
        tap(() -> buttonFor("backUC"));
        Node back = waitFor(() -> find("#backButton"));
        fx(() -> click(back, 1));
        waitFor(() -> find("#backButton") == null ? true : null);
    }
}
