/*
 * Sends an updated reminder through AbstractSyncer. The reminder stored at construction is wrapped
 * into a new RemindersDtoRequest each time getRequestObject runs, while the endpoint path comes
 * from getUrlExtension.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.reminder.ReminderDto;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoRequest;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoResponse;

public class UpdateReminder extends AbstractSyncer<RemindersDtoRequest, RemindersDtoResponse> {
    private ReminderDto reminder;

    public UpdateReminder(ReminderDto reminder) {
        this.reminder = reminder;
    }

    @Override
    protected String getUrlExtension() {
        return "reminder/update_reminder";
    }

    @Override
    protected RemindersDtoRequest getRequestObject() {
        RemindersDtoRequest req = new RemindersDtoRequest();
        req.setReminder(reminder);
        return req;
    }
}
