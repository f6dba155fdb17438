/*
 * Passes the attendee list to UpdateAttendance and overrides only the URL extension, so it differs
 * from its parent solely in the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.model.scheduler.AttendeDto;

public class ConfirmAttendance extends UpdateAttendance {

    public ConfirmAttendance(List<AttendeDto> attendes) {
        super(attendes);
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/confirm_attendance";
    }
}
