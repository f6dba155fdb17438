/*
 * Reuses UpdateAttendance unchanged, passing the attendee and the linked-event flag straight
 * through, and swaps only the path for the delete-attendance one.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.model.scheduler.AttendeDto;

public class DeleteAttendance extends UpdateAttendance {
    public DeleteAttendance(final AttendeDto attende, final Boolean removeForLinkedEvents) {
        super(attende, removeForLinkedEvents);
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/delete_attendance";
    }
}
