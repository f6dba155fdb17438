/*
 * Callback through which the finish dialog hands back the edited attendee list and the full
 * attendee list.
 */
package solutions.lunalabs.blagajna.base.urnik.week.finishplannedvisit;

import java.util.List;

import solutions.lunalabs.hermes.model.scheduler.AttendeDto;

public interface FinishPlannedVisitListener {

    void editedElements(List<AttendeDto> attende, List<AttendeDto> allAttende);

}
