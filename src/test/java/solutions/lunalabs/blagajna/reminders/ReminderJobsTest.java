package solutions.lunalabs.blagajna.reminders;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static solutions.lunalabs.ProgramDriver.find;
import static solutions.lunalabs.ProgramDriver.fire;
import static solutions.lunalabs.ProgramDriver.first;
import static solutions.lunalabs.ProgramDriver.fx;
import static solutions.lunalabs.ProgramDriver.waitFor;

import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Label;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.ProgramDriver;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetIncomingReminders;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPersonalReminders;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateReminder;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.reminder.ReminderDto;
import solutions.lunalabs.hermes.model.reminder.ReminderSimpleDto;
import solutions.lunalabs.hermes.model.reminder.UserReminderDto;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoResponse;

/**
 * Two reminders for the user, due now: each pops up; the one confirmed is no longer incoming,
 * the other still is. The user's personal reminders are only those for the user.
 */
class ReminderJobsTest {

    @Test
    void confirmedReminderIsNoLongerIncoming() throws Exception {
        ProgramDriver.login();
        add("Reminder test: call the bank");
        add("Reminder test: pay the rent");
        waitFor(() -> popup("Reminder test: call the bank") != null && popup("Reminder test: pay the rent") != null ? true : null);

        confirm("Reminder test: call the bank");
        // the message closes at once; its confirmation reaches the server after it
        List<String> incoming = ProgramDriver.eventually(() -> {
            List<String> names = ProgramDriver.sync(new GetIncomingReminders(1)).getReminderDtos().stream()
                    .map(ReminderDto::getName).filter(n -> n.startsWith("Reminder test")).collect(Collectors.toList());
            return names.contains("Reminder test: call the bank") ? null : names;
        });
        assertEquals(List.of("Reminder test: pay the rent"), incoming);
        // the personal reminders are the user's own, counted so (not one for another user only); they
        // tell who made the confirmed one, and when it was confirmed
        ReminderDto other = new ReminderDto();
        other.setName("Reminder test: another user's");
        other.setStartTime(System.currentTimeMillis());
        UserReminderDto recipient = new UserReminderDto();
        recipient.setUserId(UUID.randomUUID());
        other.setUserReminders(List.of(recipient));
        ProgramDriver.sync(new UpdateReminder(other));
        RemindersDtoResponse personal = ProgramDriver.sync(new SearchPersonalReminders(null, null, null,
                PageInfo.builder().pageNumber(1).elementsPerPage(100).build()));
        assertFalse(personal.getReminders().stream().anyMatch(r -> other.getName().equals(r.getName())));
        assertEquals(personal.getReminders().size(), personal.getPageInfo().getTotalElements());
        ReminderSimpleDto confirmed = personal.getReminders().stream()
                .filter(r -> "Reminder test: call the bank".equals(r.getName())).findFirst().orElseThrow();
        assertEquals("Admin Demo - admin", confirmed.getCreatorText());
        assertNotNull(confirmed.getUserConfirmedTime());
        confirm("Reminder test: pay the rent");
    }

    /** ADD REMINDER: the name, the user as its recipient, due now. */
    private static void add(String name) throws Exception {
        Node addReminder = waitFor(() -> find("#addReminderBtn"));
        fx(() -> {
            Event.fireEvent(addReminder, new MouseEvent(MouseEvent.MOUSE_RELEASED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                    false, false, false, false, false, false, false, false, false, false, null));
            return null;
        });
        SelectedDtoEntitiesTable<?> users = waitFor(() -> (SelectedDtoEntitiesTable<?>) find("#tableUsers"));
        fx(() -> {
            ((HorizontalTextInput) first(n -> n instanceof HorizontalTextInput && "name".equals(n.getId()) && n.isVisible())).setText(name);
            return fire(users.getAddEntitiesBtn());
        });
        ActionableDtoRowHolder<?> user = waitFor(() -> ((TableView<?>) find("#resultsTable")).getItems().stream()
                .filter(h -> ((ActionableDtoRowHolder<?>) h).getEntity() instanceof UserSimpleDto u && ProgramDriver.USERNAME.equals(u.getUsername()))
                .map(h -> (ActionableDtoRowHolder<?>) h).findFirst().orElse(null));
        fx(() -> {
            user.getCheckBox().fire();
            return fire((ButtonBase) find("#confirmBtn"));
        });
        waitFor(() -> users.getEntities().size() == 1 ? true : null);
        fx(() -> fire((ButtonBase) find("#edit")));
        waitFor(() -> find("#tableUsers") == null ? true : null);
    }

    /** CONFIRM on the reminder's message. */
    private static void confirm(String name) throws Exception {
        Parent message = waitFor(() -> popup(name));
        fx(() -> fire((ButtonBase) message.lookupAll(".button").stream()
                .filter(b -> Lbl.forKey("confirmUC").equals(((ButtonBase) b).getText())).findFirst().orElseThrow()));
        waitFor(() -> popup(name) == null ? true : null);
    }

    private static Parent popup(String name) {
        Node title = first(n -> n instanceof Label l && "titleLbl".equals(n.getId()) && name.equals(l.getText()));
        while (title != null && !(title instanceof PopupContainer)) {
            title = title.getParent();
        }
        return (Parent) title;
    }
}
