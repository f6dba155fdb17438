/*
 * Reuses everything from UpdateAttendance, passing both constructor arguments straight to it, and
 * only swaps the endpoint path for the reorder one.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.model.scheduler.AttendeDto;

public class ReorderAttendance extends UpdateAttendance {

    public ReorderAttendance(List<AttendeDto> attendees, Boolean removeForLinkedEvents) {
        super(attendees, removeForLinkedEvents);
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/reorder_attendance";
    }
}
