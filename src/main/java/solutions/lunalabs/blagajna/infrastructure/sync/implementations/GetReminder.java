/*
 * Configures an AbstractSyncer for a reminder. The path stays fixed, and the caller's guid string
 * is carried in a RemindersDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoRequest;
import solutions.lunalabs.hermes.transport.reminders.RemindersDtoResponse;

public class GetReminder extends AbstractSyncer<RemindersDtoRequest, RemindersDtoResponse> {

    private String guid;

    public GetReminder(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "reminder/get_reminder";
    }

    @Override
    protected RemindersDtoRequest getRequestObject() {
        // A new request object is built on every call, and the guid field is passed to setGuid as
        // it stands, null included.
        RemindersDtoRequest req = new RemindersDtoRequest();
        req.setGuid(this.guid);
        return req;
    }
}
