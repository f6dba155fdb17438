/*
 * Deactivates a planned visit by taking the request built by UpdatePlannedVisit and sending it to
 * the deactivate endpoint. It adds an optional flag for whether linked events are updated too.
 * With the one-argument constructor the flag remains null unless the Lombok-generated setter sets
 * it.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitDtoRequest;

public class DeactivatePlannedVisit extends UpdatePlannedVisit {

	@Setter
    private Boolean updateForLinkedEvents;
    
    public DeactivatePlannedVisit(PlannedVisitDto reservation) {
        super(reservation);
    }

    public DeactivatePlannedVisit(PlannedVisitDto reservation, Boolean updateForLinkedEvents) {
        super(reservation);
        setUpdateForLinkedEvents(updateForLinkedEvents);
    }
    
    @Override
    protected String getUrlExtension() {
        return "scheduler/deactivate_planned_visit";
    }

    @Override
    protected PlannedVisitDtoRequest getRequestObject() {
        // Reuses the parent's request so the visit data is sent the same way as for an update,
        // then sets the flag, which may be null.
        PlannedVisitDtoRequest req = super.getRequestObject();
        req.setUpdateForLinkedEvents(updateForLinkedEvents);
        
        return req;
    }
}
