/*
 * Deactivates a planned team visit by reusing the request that UpdatePlannedTeamVisit builds and
 * sending it to the deactivate endpoint instead. It adds an optional flag for whether linked
 * events are updated as well. With the one-argument constructor, that flag stays null unless the
 * Lombok-generated setter is called.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.transport.scheduler.PlannedTeamVisitDtoRequest;

public class DeactivatePlannedTeamVisit extends UpdatePlannedTeamVisit {

	@Setter
    private Boolean updateForLinkedEvents;
    
    public DeactivatePlannedTeamVisit(PlannedTeamVisitDto reservation) {
        super(reservation);
    }

    public DeactivatePlannedTeamVisit(PlannedTeamVisitDto reservation, Boolean updateForLinkedEvents) {
        super(reservation);
        setUpdateForLinkedEvents(updateForLinkedEvents);
    }
    
    @Override
    protected String getUrlExtension() {
        return "scheduler/deactivate_planned_team_visit";
    }

    @Override
    protected PlannedTeamVisitDtoRequest getRequestObject() {
        // Starts from the parent's request so the visit data is sent exactly as for an update,
        // then adds only the linked-events flag.
        PlannedTeamVisitDtoRequest req = super.getRequestObject();
        req.setUpdateForLinkedEvents(updateForLinkedEvents);
        
        return req;
    }
}
