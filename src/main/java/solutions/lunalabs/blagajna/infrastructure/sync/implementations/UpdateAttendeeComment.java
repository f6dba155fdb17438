/*
 * Reuses UpdateAttendance's single-attendee request building and only redirects it to the attendee
 * comment endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.model.scheduler.AttendeDto;

public class UpdateAttendeeComment extends UpdateAttendance{

    public UpdateAttendeeComment(AttendeDto attende) {
        super(attende);
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/update_attendee_comment";
    }
}
