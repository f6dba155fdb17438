package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoRequest;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoResponse;

/**
 * Service for obtaining a list of incoming reminders. The limit in hours from the present time can be specified.
 * Returns RemindersDtoResponse.
 */
public class GetIncomingReminders extends AbstractSyncer<RemindersDtoRequest, RemindersDtoResponse> {

    /**
     * Boxed, so null can be passed, and it is forwarded as-is for the server to interpret.
     */
    private Integer nextHours;

    /**
     * nextHours is the window in hours counted from now; for example, 24 asks for reminders due
     * within a day.
     */
    public GetIncomingReminders(Integer nextHours) {
        this.nextHours = nextHours;
    }

    @Override
    protected String getUrlExtension() {
        return "reminder/get_incoming_reminders";
    }

    @Override
    protected RemindersDtoRequest getRequestObject() {
        // A fresh request is built on each call, holding only the hour limit.
        RemindersDtoRequest req = new RemindersDtoRequest();
        req.setNextHours(nextHours);
        return req;
    }
}
