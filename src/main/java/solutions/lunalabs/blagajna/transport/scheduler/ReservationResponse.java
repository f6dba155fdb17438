/*
 * Returns planned visits and team visits, singly or as lists, plus event list views and paging
 * data; Lombok adds accessors.
 */
package solutions.lunalabs.blagajna.transport.scheduler;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.scheduler.EventsListView;
import solutions.lunalabs.blagajna.model.scheduler.PlannedTeamVisit;
import solutions.lunalabs.blagajna.model.scheduler.PlannedVisit;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class ReservationResponse {
    private List<PlannedTeamVisit> plannedTeamVisits;
    private List<PlannedVisit> plannedVisits;
    private List<EventsListView> events;
    private PlannedTeamVisit plannedTeamVisit;
    private PlannedVisit plannedVisit;
    /**
     * PageInfo comes from the hermes base model, as in the other paged responses.
     */
    private PageInfo pageInfo;
}
