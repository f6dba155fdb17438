package solutions.lunalabs.blagajna.reminders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetIncomingReminders;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateReminder;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.reminder.ReminderDto;
import solutions.lunalabs.hermes.model.reminder.UserReminderDto;

/**
 * Two reminders for the user, due now: each pops up; the one confirmed is no longer incoming,
 * the other still is, and HOME counts it among the user's unconfirmed reminders. REMINDERS with the user picked, and the user's personal reminders, list only
 * those for the user, within their date range.
 */
class ReminderJobsTest {

    @Test
    void confirmedReminderIsNoLongerIncoming() throws Exception {
        // Read before this test adds anything, so the later check compares a difference and other
        // unconfirmed reminders on the server do not matter.
        ProgramDriver.login();
        int unconfirmed = unconfirmed();
        add("Reminder test: call the bank");
        add("Reminder test: pay the rent");
        // Both messages must be shown before one is confirmed, so that the other is still open
        // when the incoming list is read. The lambda yields null until both are found.
        waitFor(() -> popup("Reminder test: call the bank") != null && popup("Reminder test: pay the rent") != null ? true : null);

        confirm("Reminder test: call the bank");
        // the message closes at once; its confirmation reaches the server after it
        List<String> incoming = ProgramDriver.eventually(() -> {
            // Only this test's reminders are kept, so other reminders of the user do not change
            // the list compared below.
            List<String> names = ProgramDriver.sync(new GetIncomingReminders(1)).getReminderDtos().stream()
                    .map(ReminderDto::getName).filter(n -> n.startsWith("Reminder test")).collect(Collectors.toList());
            // While the confirmed reminder is still listed, its confirmation has not arrived yet,
            // so null keeps polling.
            return names.contains("Reminder test: call the bank") ? null : names;
        });
        assertEquals(List.of("Reminder test: pay the rent"), incoming);
        // Exactly one more than before: the rent reminder counts, and the confirmed bank reminder
        // does not.
        assertEquals(unconfirmed + 1, unconfirmed());
        // a reminder for another user only (no screen makes one for a user that is not stored)
        ReminderDto other = new ReminderDto();
        other.setName("Reminder test: another user's");
        // Starting now makes it due at once.
        other.setStartTime(System.currentTimeMillis());
        UserReminderDto recipient = new UserReminderDto();
        // A random id is never the logged-in user, so this reminder is for another user only.
        recipient.setUserId(UUID.randomUUID());
        other.setUserReminders(List.of(recipient));
        ProgramDriver.sync(new UpdateReminder(other));

        // REMINDERS lists it, but not with the user picked: then only the user's, counted so; and none
        // with the activation date range on the next day
        ProgramDriver.openTile(Module.REMINDERS, "Reminders");
        // With no user picked, the other user's reminder is listed. Its creator is the logged-in
        // user, who stored it.
        waitFor(() -> listed() != null && listed().contains("Reminder test: another user's, Admin Demo - admin") ? true : null);
        ProgramDriver.choose("#filterUser", ProgramDriver.USERNAME);
        // The list from listed() is sorted, so this compares contents, not table order.
        waitFor(() -> List.of("Reminder test: call the bank, Admin Demo - admin", "Reminder test: pay the rent, Admin Demo - admin").equals(listed()) ? true : null);
        otherDay("#filterDateRange", 1);
        // PERSONAL REMINDERS: the user's own, counted so, each telling who made it and whether the
        // user confirmed it; none with the activation date range on the day before
        ProgramDriver.openTile(Module.REMINDERS, "Personal reminders");
        waitFor(() -> List.of("Reminder test: call the bank, Admin Demo - admin, confirmed",
                "Reminder test: pay the rent, Admin Demo - admin").equals(listed()) ? true : null);
        // The reminders start today, so a range on the day before lists none of them.
        otherDay("#activationDateRange", -1);
        // Confirming the rent reminder closes its still-open message, which leaves neither
        // reminder incoming.
        confirm("Reminder test: pay the rent");
    }

    /**
     * The rows of this test's reminders that the open list shows, each as its name, its creator and
     * (where the list tells it) "confirmed", once its footer counts all the rows it shows; else null.
     */
    private static List<String> listed() {
        TableView<?> table = ProgramDriver.table(Lbl.forKey("createdByUC"));
        // With no table, n is -1. The footer "1--1 ..." never matches, so the result is null.
        int n = table == null ? -1 : table.getItems().size();
        // The footer must count exactly the rows the table holds. For example, 2 rows need "1-2
        // <ofAllSmall> 2". Otherwise the list is still loading or is paged, and the result is
        // null.
        if (!(find("#showingResultsLbl") instanceof Labeled footer) || !footer.getText().equals("1-" + n + " " + Lbl.forKey("ofAllSmall") + " " + n)) {
            return null;
        }
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // String.valueOf keeps a null name from throwing.
            if (String.valueOf(cell(table, "nameUC", i)).startsWith("Reminder test")) {
                // A list without a "confirmedUC" column yields null from cell(), so its rows never
                // say "confirmed".
                rows.add(cell(table, "nameUC", i) + ", " + cell(table, "createdByUC", i) + (cell(table, "confirmedUC", i) != null ? ", confirmed" : ""));
            }
        }
        return rows.stream().sorted().toList();
    }

    private static Object cell(TableView<?> table, String header, int row) {
        // Columns are matched by their localized header text. Null if no column has it.
        return table.getColumns().stream().filter(c -> Lbl.forKey(header).equals(c.getText())).findFirst().map(c -> c.getCellData(row)).orElse(null);
    }

    /** Narrows the open list to reminders activated on the day that many days from today, which lists none of this test's. */
    private static void otherDay(String range, int days) throws Exception {
        fx(() -> {
            HorizontalDateRangeInput dates = (HorizontalDateRangeInput) find(range);
            dates.setValue(LocalDate.now().plusDays(days));
            dates.getCheckBoxTo().fire();
            return null;
        });
        // Requires the footer to count zero rows and no test row to be left.
        waitFor(() -> List.of().equals(listed()) ? true : null);
    }

    /** HOME's count of the user's unconfirmed reminders, after logging in again (the dashboard reads its figures as it opens). */
    private static int unconfirmed() throws Exception {
        // Logging out makes the dashboard read its figures again on the next open.
        fx(() -> fire(ProgramDriver.drawerButton("LOGOUT").getButton()));
        // Either field being present means the login screen is shown.
        waitFor(() -> ProgramDriver.text("#username") != null || ProgramDriver.text("#domain") != null ? true : null);
        ProgramDriver.open(Module.HOME);
        String label = Lbl.forKey("unconfirmedReminders") + ": ";
        // The label carries the trailing ": ". Integer.valueOf throws if the text is not a number.
        return waitFor(() -> first(n -> n instanceof HorizontalLabelDisplay d && label.equals(d.getLabel())) instanceof HorizontalLabelDisplay d
                ? Integer.valueOf(d.getText()) : null);
    }

    /** ADD REMINDER: the name, the user as its recipient, due now. */
    private static void add(String name) throws Exception {
        Node addReminder = waitFor(() -> find("#addReminderBtn"));
        fx(() -> {
            // A primary-button release with click count 1 stands for the click on the add button.
            Event.fireEvent(addReminder, new MouseEvent(MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                    false, false, false, false, false, false, false, false, false, false, null));
            return null;
        });
        SelectedDtoEntitiesTable<?> users = waitFor(() -> (SelectedDtoEntitiesTable<?>) find("#tableUsers"));
        fx(() -> {
            ((HorizontalTextInput) first(n -> n instanceof HorizontalTextInput && "name".equals(n.getId()) && n.isVisible())).setText(name);
            return fire(users.getAddEntitiesBtn());
        });
        // Waits until the picker's results include the logged-in user's row.
        ActionableDtoRowHolder<?> user = waitFor(() -> ((TableView<?>) find("#resultsTable")).getItems().stream()
                .filter(h -> ((ActionableDtoRowHolder<?>) h).getEntity() instanceof UserSimpleDto u && ProgramDriver.USERNAME.equals(u.getUsername()))
                .map(h -> (ActionableDtoRowHolder<?>) h).findFirst().orElse(null));
        fx(() -> {
            user.getCheckBox().fire();
            return fire((ButtonBase) find("#confirmBtn"));
        });
        // The user must be the only recipient before the reminder is saved.
        waitFor(() -> users.getEntities().size() == 1 ? true : null);
        fx(() -> fire((ButtonBase) find("#edit")));
        // The users table disappearing means the form was saved and closed.
        waitFor(() -> find("#tableUsers") == null ? true : null);
    }

    /** CONFIRM on the reminder's message. */
    private static void confirm(String name) throws Exception {
        Parent message = waitFor(() -> popup(name));
        // The button is found by its localized text. orElseThrow fails the test if the message has
        // none.
        fx(() -> fire((ButtonBase) message.lookupAll(".button").stream()
                .filter(b -> Lbl.forKey("confirmUC").equals(((ButtonBase) b).getText())).findFirst().orElseThrow()));
        waitFor(() -> popup(name) == null ? true : null);
    }

    private static Parent popup(String name) {
        // Walks up from the title label to its PopupContainer. Null if no such title is shown.
        Node title = first(n -> n instanceof Label l && "titleLbl".equals(n.getId()) && name.equals(l.getText()));
        while (title != null && !(title instanceof PopupContainer)) {
            title = title.getParent();
        }
        return (Parent) title;
    }
}
