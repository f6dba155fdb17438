/*
 * Loads a planned visit from "scheduler/get_planned_visit". It places the constructor's id in a
 * fresh ReservationDtoRequest each time getRequestObject runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;

public class GetPlannedVisit extends AbstractSyncer<ReservationDtoRequest, ReservationDtoResponse> {
    private String id;

    public GetPlannedVisit(String id) {
        this.id = id;
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/get_planned_visit";
    }

    @Override
    protected ReservationDtoRequest getRequestObject() {
        ReservationDtoRequest req = new ReservationDtoRequest();
        // Only this field is set; GetPlannedTeamVisit shares the request type but fills
        // plannedTeamVisitGuid.
        req.setPlannedVisitGuid(id);
        return req;
    }
}
