/*
 * Sends one user reminder to the reminder/update_user_reminder endpoint through the AbstractSyncer
 * base. A new RemindersDtoRequest wrapping that reminder is built each time the base asks for the
 * body, and the response is typed as a UserReminderDto.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.reminder.UserReminderDto;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoRequest;

public class UpdateUserReminder extends AbstractSyncer<RemindersDtoRequest, UserReminderDto>{

    private UserReminderDto userReminder;

    public UpdateUserReminder(UserReminderDto userReminder){
        this.userReminder = userReminder;
    }

    @Override
    protected String getUrlExtension() {
        return "reminder/update_user_reminder";
    }

    @Override
    protected RemindersDtoRequest getRequestObject() {
        RemindersDtoRequest req = new RemindersDtoRequest();
        req.setUserReminder(userReminder);

        return req;
    }
}
