/*
 * Request holder that pairs one planned team visit with a guid and two flags.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import lombok.Data;

import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;

@Data
public class PlannedTeamVisitDtoRequest {

    private PlannedTeamVisitDto plannedTeamVisit;

    private String guid;

    /**
     * Boolean wrappers, so each flag can be null as well as true or false.
     */
    private Boolean notify;

    private Boolean updateForLinkedEvents;

}
