/*
 * Drives the employees module end to end through its screens, using ProgramDriver's static helpers
 * to log in, seed settings, click, type and read back nodes found by id or label key. Each waitFor
 * is given a supplier that returns null until its condition holds, which is why many end in "?
 * true : null", and the value it finally returns is reused. Reads and edits of nodes are wrapped
 * in fx(...). Two tests create or read employees directly through sync with UpdateEmployee and
 * GetEmployeeDto rather than the screens. The private type and enter helpers fake the key events
 * that a searchable combo box reacts to.
 */
package solutions.lunalabs.blagajna.employees;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static solutions.lunalabs.ProgramDriver.buttonFor;
import static solutions.lunalabs.ProgramDriver.click;
import static solutions.lunalabs.ProgramDriver.doubleClickRow;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.tap;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.input;
import static solutions.lunalabs.ProgramDriver.rows;
import static solutions.lunalabs.ProgramDriver.settingsItem;
import static solutions.lunalabs.ProgramDriver.shown;
import static solutions.lunalabs.ProgramDriver.sync;
import static solutions.lunalabs.ProgramDriver.table;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javafx.scene.Node;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TableView;
import javafx.scene.control.skin.ComboBoxListViewSkin;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.base.employees.workplans.edit.DayEntryView;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateEmployee;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalRadioButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmployeeJobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;

/**
 * Employees as their users make them, through the screens against the stand-in: an employee with
 * an employment, a bank account and a card, seen in the employee's overview; a vacation
 * application counted on the dashboard until it is approved, then its working days the employee's
 * vacation leave and the application listed with its comment; an employment whose job title
 * started before 1970 added to a new employee.
 */
class EmployeesJobsTest {

    /**
     * Builds a card, then an employee with one employment, two bank accounts and that card, and
     * checks each of them in the overview and the employee list.
     */
    @Test
    void employeeWithEmploymentAndBankAccountIsShownInItsOverview() throws Exception {
        ProgramDriver.login();
        // The names seeded here are the exact row texts that doubleClickRow picks later, so the
        // two must be changed together.
        settingsItem("#jobTitlesCfg", "Welder EJT");
        settingsItem("#typeOfEmploymentsCfg", "Full time EJT");
        settingsItem("#banksCfg", "Bank EJT");
        // a card, made among the customers' cards
        ProgramDriver.open(Module.CUSTOMERS);
        ProgramDriver.toModuleRoot();
        tap(() -> buttonFor("viewCardsUC"));
        tap(() -> buttonFor("addUC"));
        // The code input is captured once it appears and is then filled inside fx together with
        // the save.
        HorizontalTextInput code = waitFor(() -> input(Lbl.forKey("cardCodeUC")));
        fx(() -> {
            code.setText("EJT-0032");
            return fire(buttonFor("addUC"));
        });
        // The card counts as saved only once "#koda" displays its code, and only then is the card
        // screen closed.
        waitFor(() -> ProgramDriver.displays("#koda", "EJT-0032") ? true : null);
        ProgramDriver.close("closeUC");

        ProgramDriver.open(Module.EMPLOYEES);
        tap(() -> buttonFor("viewEmployeesUC"));
        tap(() -> buttonFor("addEmployeeUC"));
        waitFor(() -> find("#firstName"));
        // the gender, searched by typing: Enter takes the first row that matches ("ma" Male, then
        // "fe" Female, not the kept Male), and leaving it on a typo keeps Female
        ComboBox<?> gender = fx(() -> ((HorizontalComboboxDtoInput<?>) find("#gender")).getComboBox());
        fx(() -> {
            // Focus is given to the combo before typing so that moving focus to the email field
            // later makes it lose focus.
            gender.requestFocus();
            return type(gender, "ma");
        });
        fx(() -> enter(gender));
        fx(() -> type(gender, "fe"));
        fx(() -> enter(gender));
        // "fx" matches no row, and the assertion below checks that the Female value taken by the
        // second Enter survives this typo.
        fx(() -> type(gender, "fx"));
        fx(() -> {
            input("#firstName").setText("Ema");
            input("#lastName").setText("Overview EJT");
            input("#email").setText("ema@example.com");
            // Moving focus to the email field is what makes the gender combo lose focus before its
            // text is read.
            input("#email").getTextField().requestFocus();
            return null;
        });
        assertEquals("Female", fx(() -> gender.getEditor().getText()));
        fx(() -> click(find("#addEmploymentBtn"), 1));

        // the employment: saved empty it asks for the required data, then a type, a start and a job title
        waitFor(() -> find("#typeOfEmploymentInput"));
        // Saving while the employment has no type or start must raise the required-data notice and
        // leave the dialog open, because the steps below still use "#typeOfEmploymentInput".
        tap(() -> buttonFor("addUC"));
        waitFor(() -> shown(Lbl.forKey("infoEnterAllRequiredData")));
        // Clicking the text field opens a chooser, and the seeded row is taken by double-clicking
        // it.
        fx(() -> click(input("#typeOfEmploymentInput").getTextField(), 1));
        doubleClickRow("Full time EJT");
        fx(() -> {
            ((HorizontalDateInput) find("#started")).setValue(LocalDate.now().minusYears(1));
            return click(find("#addJobTitleBtn"), 1);
        });
        waitFor(() -> find("#date"));
        fx(() -> click(input("#name").getTextField(), 1));
        doubleClickRow("Welder EJT");
        fx(() -> {
            ((HorizontalDateInput) find("#date")).setValue(LocalDate.now().minusYears(1));
            return fire(buttonFor("addUC"));
        });
        // The job title dialog must close, with "#date" gone, before addUC is pressed again to
        // save the employment itself.
        waitFor(() -> find("#date") == null ? true : null);
        tap(() -> buttonFor("addUC"));
        waitFor(() -> find("#typeOfEmploymentInput") == null ? true : null);

        fx(() -> click(find("#addBankAccountBtn"), 1));
        waitFor(() -> find("#ibanInput"));
        fx(() -> click(input("#bankInput").getTextField(), 1));
        doubleClickRow("Bank EJT");
        fx(() -> {
            input("#ibanInput").setText("SI56 1910 0000 0123 438");
            return fire(buttonFor("addUC"));
        });
        // Waiting for "#ibanInput" to vanish confirms that the first account was accepted before a
        // second one is opened.
        waitFor(() -> find("#ibanInput") == null ? true : null);
        // a second account, saved without a bank
        fx(() -> click(find("#addBankAccountBtn"), 1));
        waitFor(() -> find("#ibanInput"));
        fx(() -> {
            input("#ibanInput").setText("SI56 2633 0001 2039 086");
            return fire(buttonFor("addUC"));
        });
        waitFor(() -> find("#ibanInput") == null ? true : null);
        // This third addUC saves the whole employee, and the form counts as closed once
        // "#addEmploymentBtn" is gone.
        tap(() -> buttonFor("addUC"));
        waitFor(() -> find("#addEmploymentBtn") == null ? true : null);

        // the new employee's overview opens with its employment, its current one's type and its bank accounts
        TableView<?> employments = waitFor(() -> table("#tableEmployments", 1));
        // Both accounts are expected here, in the order they were added.
        TableView<?> accounts = waitFor(() -> table("#tableBankAccounts", 2));
        assertEquals("Full time EJT", ((EmploymentDto) employments.getItems().get(0)).getTypeOfEmployment().getName());
        assertEquals("Full time EJT", fx(() -> ((LabelDisplay) find("#typeOfEmployment")).getText()));
        assertEquals("Female", fx(() -> ((LabelDisplay) find("#gender")).getText()));
        assertEquals("SI56 1910 0000 0123 438", ((BankAccountDto) accounts.getItems().get(0)).getIban());
        assertEquals("Bank EJT", ((BankAccountDto) accounts.getItems().get(0)).getBank().getName());
        // rows gives each row's cell texts, and the empty first cell shows the second account was
        // saved with no bank.
        assertEquals(List.of(List.of("Bank EJT", "SI56 1910 0000 0123 438"), List.of("", "SI56 2633 0001 2039 086")), fx(() -> rows(accounts)));
        // the card attached from the overview shows there, with the button that removes it
        tap(() -> buttonFor("attachCardUC"));
        tap(() -> buttonFor("browseCardsUC"));
        doubleClickRow("EJT-0032");
        tap(() -> buttonFor("confirmUC"));
        // The card is attached only when both its code and the button that removes it are shown.
        waitFor(() -> ProgramDriver.displays("#card", "EJT-0032") && buttonFor("removeCardUC") != null ? true : null);
        tap(() -> buttonFor("backUC"));
        // the list shows the job title of its current employment
        waitFor(() -> table(Lbl.forKey("jobTitleUC")) != null && rows(table(Lbl.forKey("jobTitleUC"))).stream()
                .anyMatch(r -> r.contains("Ema Overview EJT") && r.contains("Welder EJT")) ? true : null);
        Node back = waitFor(() -> find("#backButton"));
        fx(() -> click(back, 1));
    }

    @Test
    void employmentWhoseJobTitleStartedBefore1970IsAddedToANewEmployee() throws Exception {
        // Creates an employee through the form with an employment and job title dated 1969-03-01,
        // which falls before the 1970-01-01 epoch that java.util.Date counts from, and checks that
        // the employment is saved.
        ProgramDriver.login();
        settingsItem("#jobTitlesCfg", "Weaver EJT");
        settingsItem("#typeOfEmploymentsCfg", "Part time EJT");
        ProgramDriver.open(Module.EMPLOYEES);
        tap(() -> buttonFor("viewEmployeesUC"));
        tap(() -> buttonFor("addEmployeeUC"));
        waitFor(() -> find("#firstName"));
        fx(() -> {
            input("#firstName").setText("Olga");
            input("#lastName").setText("Longserving EJT");
            return click(find("#addEmploymentBtn"), 1);
        });

        // an employment since 1969, with its job title from then
        LocalDate since = LocalDate.of(1969, 3, 1);
        // The type, start and job title steps mirror the first test, with the date before 1970
        // used for both dates.
        waitFor(() -> find("#typeOfEmploymentInput"));
        fx(() -> click(input("#typeOfEmploymentInput").getTextField(), 1));
        doubleClickRow("Part time EJT");
        fx(() -> {
            ((HorizontalDateInput) find("#started")).setValue(since);
            return click(find("#addJobTitleBtn"), 1);
        });
        waitFor(() -> find("#date"));
        fx(() -> click(input("#name").getTextField(), 1));
        doubleClickRow("Weaver EJT");
        fx(() -> {
            ((HorizontalDateInput) find("#date")).setValue(since);
            return fire(buttonFor("addUC"));
        });
        waitFor(() -> find("#date") == null ? true : null);
        tap(() -> buttonFor("addUC"));
        // the employment dialog closes and the form lists the employment
        waitFor(() -> find("#typeOfEmploymentInput") == null ? true : null);
        // The employment must be listed in the form before the employee is saved, or the employee
        // could be saved without it.
        waitFor(() -> table("#tableEmployments", 1));
        tap(() -> buttonFor("addUC"));
        waitFor(() -> find("#addEmploymentBtn") == null ? true : null);
        // This table is the overview's, read after the form has closed.
        TableView<?> employments = waitFor(() -> table("#tableEmployments", 1));
        assertEquals("Part time EJT", ((EmploymentDto) employments.getItems().get(0)).getTypeOfEmployment().getName());
        tap(() -> buttonFor("backUC"));
        Node back = waitFor(() -> find("#backButton"));
        fx(() -> click(back, 1));
    }

    @Test
    void clearedFinishDateOfAnEmploymentIsSaved() throws Exception {
        ProgramDriver.login();
        // Midnight in the system zone one year back, with the same Date used for the employment
        // start and for its job title start.
        Date started = Date.from(LocalDate.now().minusYears(1).atStartOfDay(ZoneId.systemDefault()).toInstant());
        EmploymentDto employment = new EmploymentDto();
        employment.setTypeOfEmployment(TypeOfEmploymentDto.builder().name("Fixed term EJT").build());
        employment.setStarted(started);
        // A finish date one year ahead gives the test a value to clear.
        employment.setFinished(Date.from(LocalDate.now().plusYears(1).atStartOfDay(ZoneId.systemDefault()).toInstant()));
        employment.setEmployeeJobTitles(new ArrayList<>(List.of(EmployeeJobTitleDto.builder().dateOfStart(started)
                .jobTitle(JobTitleDto.builder().name("Clerk EJT").build()).build())));
        // An empty list is set for the travel distances rather than leaving them unset.
        employment.setTravelDistances(new ArrayList<>());
        EmployeeDto employee = new EmployeeDto();
        employee.setFirstName("Fina");
        employee.setLastName("Finishone");
        employee.setActive(true);
        employee.setEmployments(new ArrayList<>(List.of(employment)));
        // The employee is created outside the screens, and its guid is kept so that it can be read
        // back after the edit.
        UUID guid = sync(new UpdateEmployee(employee)).getEmployee().getGuid();

        // the planned end cleared in the employment and the employee saved: it has none
        ProgramDriver.open(Module.EMPLOYEES);
        tap(() -> buttonFor("viewEmployeesUC"));
        doubleClickRow("Finishone");
        waitFor(() -> table("#tableEmployments", 1));
        tap(() -> buttonFor("editUC"));
        // the edit form's employments shown over the overview's
        waitFor(() -> ProgramDriver.all(n -> n instanceof TableView<?> t && "tableEmployments".equals(n.getId())
                && t.getItems().size() == 1).size() == 2 ? true : null);
        doubleClickRow("Fixed term EJT");
        HorizontalDateInput finished = waitFor(() -> (HorizontalDateInput) find("#finished"));
        fx(() -> {
            // The cast selects the LocalDate form of setValue for the null value that clears the
            // date.
            finished.setValue((LocalDate) null);
            return fire(buttonFor("saveUC"));
        });
        // The first saveUC closes the employment dialog and the second saves the employee, so they
        // must run in this order.
        waitFor(() -> find("#finished") == null ? true : null);
        tap(() -> buttonFor("saveUC"));
        waitFor(() -> find("#addEmploymentBtn") == null ? true : null);
        // The employee is read back by its guid, so the check is made on the stored data and not
        // on the screen.
        assertNull(sync(new GetEmployeeDto(guid.toString())).getEmployee().getEmployments().get(0).getFinished());
        tap(() -> buttonFor("backUC"));
        Node back = waitFor(() -> find("#backButton"));
        fx(() -> click(back, 1));
    }

    /** Types into a searchable combo's editor, as its key listener sees typing. */
    private static Object type(ComboBox<?> box, String text) {
        // The text is set before the event fires, so whatever handles the key release sees the new
        // text. Returning null lets the call serve as the body of an fx supplier.
        box.getEditor().setText(text);
        box.getEditor().fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.A, false, false, false, false));
        return null;
    }

    /** Enter, as the window hands it: pressed to the open list, released to the combo. */
    private static Object enter(ComboBox<?> box) {
        ((ComboBoxListViewSkin<?>) box.getSkin()).getPopupContent().fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", KeyCode.ENTER, false, false, false, false));
        // The pressed event reaches the open list before the release reaches the combo, so the
        // list's choice is made first.
        box.fireEvent(new KeyEvent(KeyEvent.KEY_RELEASED, "", "", KeyCode.ENTER, false, false, false, false));
        return null;
    }

    /**
     * Files a two-day vacation application, checks that the dashboard count rises by one, approves
     * it, and checks the count, the leave days and the listed comment.
     */
    @Test
    void vacationApplicationIsCountedOnTheDashboardUntilApprovedAsLeave() throws Exception {
        ProgramDriver.login();
        // Both helpers come from WorkTimeJobsTest, and userEmployee is called again with null at
        // the end of the test.
        WorkTimeJobsTest.employee("Vera", "Vacationone");
        WorkTimeJobsTest.userEmployee("Vacationone");
        ProgramDriver.open(Module.EMPLOYEES);
        ProgramDriver.idle();
        String confirm = Lbl.forKey("confirmVacationApplicationsUC");
        // The button text is read only once the dashboard's vacation button exists.
        String before = waitFor(() -> buttonFor("vacationApplicationUC") != null ? shown(confirm).getText() : null);
        // A bare label means no unhandled applications; otherwise the digits are kept, so the
        // label followed by " (3)" gives 3.
        long unhandled = before.equals(confirm) ? 0 : Long.parseLong(before.replaceAll("\\D", ""));
        tap(() -> buttonFor("vacationApplicationUC"));
        waitFor(() -> find("#requestReason"));
        // next() always moves forward, so if today is Monday this gives next week's Monday. Monday
        // and Tuesday then make two working days.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        fx(() -> {
            ((HorizontalDateInput) find("#dateFrom")).setValue(monday);
            ((HorizontalDateInput) find("#dateUntil")).setValue(monday.plusDays(1));
            ((HorizontalTextAreaDtoInput) find("#requestReason")).setText("Sea EJT");
            // After saving, the count is expected one higher, so 3 becomes the label followed by "
            // (4)", read once the dialog has closed and the text has changed.
            return fire(buttonFor("saveUC"));
        });
        // the dashboard's button counts the new application among the unhandled ones
        assertEquals(confirm + " (" + (unhandled + 1) + ")", waitFor(() -> find("#requestReason") == null
                && !before.equals(shown(confirm).getText()) ? shown(confirm).getText() : null));

        // approved from the unhandled list, its two working days listed: it leaves the count
        fx(() -> fire((ButtonBase) shown(confirm)));
        doubleClickRow("Vacationone");
        // Two rows are expected, one for each working day requested.
        waitFor(() -> table("#vacationByDatesTable", 2));
        fx(() -> {
            ((HorizontalRadioButton) find("#approveRBtn")).setSelected(true);
            ((HorizontalTextAreaDtoInput) find("#decisionComment")).setText("Enjoy EJT");
            return fire(buttonFor("saveUC"));
        });
        waitFor(() -> find("#vacationByDatesTable") == null ? true : null);
        ProgramDriver.close("closeUC");
        // Once approved, the count must return to the text read before the application was filed.
        assertEquals(before, waitFor(() -> !shown(confirm).getText().equals(confirm + " (" + (unhandled + 1) + ")") ? shown(confirm).getText() : null));
        // the employee's overview shows a vacation leave on each of those days
        tap(() -> buttonFor("viewEmployeesUC"));
        doubleClickRow("Vacationone");
        // WorkTimeType.VACATION_LEAVE is turned into its displayed text, so that rows can be
        // matched by that text.
        String vacation = StringConvert.fromWorkTimeType(WorkTimeType.VACATION_LEAVE);
        // Only rows that contain the vacation text are counted, and exactly two are expected.
        assertEquals(2, waitFor(() -> table("#tableWorkTimes", 2) == null ? null
                : rows(table("#tableWorkTimes", 2)).stream().filter(r -> r.contains(vacation)).count()));
        // and, among its vacation applications, the approved one with its decision's comment
        List<List<String>> applications = fx(() -> rows(table("#tableVacationApplRes", 0)));
        // The rows are passed as the failure message, so a mismatch shows what was actually
        // listed.
        assertEquals(1, applications.stream().filter(r -> r.contains("Enjoy EJT")).count(), applications.toString());
        tap(() -> buttonFor("backUC"));
        Node back = waitFor(() -> find("#backButton"));
        fx(() -> click(back, 1));
        WorkTimeJobsTest.userEmployee(null);
    }

    /**
     * Adds a work plan day whose end equals its start, which is refused, then saves it ending at
     * 15:00 and reopens it to check the saved values.
     */
    @Test
    void workPlanOfAnEmployeeIsListedAndEditedAgain() throws Exception {
        ProgramDriver.login();
        WorkTimeJobsTest.employee("Filip", "Planone");
        ProgramDriver.open(Module.EMPLOYEES);
        tap(() -> buttonFor("workPlansEmployeeUC"));
        // The add button is found by its id here rather than through a label key.
        tap(() -> (ButtonBase) find("#dodaj"));
        doubleClickRow("Planone");

        // a day that ends when it starts is not saved; one that ends at 15:00 is
        DayEntryView day = waitFor(() -> (DayEntryView) ProgramDriver.first(DayEntryView.class::isInstance));
        fx(() -> {
            ((HorizontalTimeInput) day.lookup("#endTime")).setValue(LocalTime.of(8, 0));
            return fire(buttonFor("saveUC"));
        });
        // A refused save leaves nothing visible to wait for, so a fixed pause lets it settle
        // before the next attempt.
        Thread.sleep(500);
        fx(() -> {
            ((HorizontalTimeInput) day.lookup("#endTime")).setValue(LocalTime.of(15, 0));
            return fire(buttonFor("saveUC"));
        });
        // The day view going away is the sign that the save went through.
        waitFor(() -> ProgramDriver.first(DayEntryView.class::isInstance) == null ? true : null);

        doubleClickRow("Planone");
        // Excluding the earlier view makes sure the values are read from the reopened plan.
        DayEntryView again = waitFor(() -> (DayEntryView) ProgramDriver.first(n -> n instanceof DayEntryView d && d != day));
        assertEquals(LocalTime.of(15, 0), again.getWorkPlan().getEndTime());
        // The stored day of week is compared with a Calendar constant, not with
        // java.time.DayOfWeek.
        assertEquals(Calendar.MONDAY, again.getWorkPlan().getDayOfWeek());
        // The plan is left through cancel so that nothing is saved a second time.
        tap(() -> buttonFor("cancelUC"));
        Node back = waitFor(() -> find("#backButton"));
        fx(() -> click(back, 1));
    }
}
