/*
 * Builds a request that finishes a planned visit. The visit and a location are taken through
 * Lombok-generated setters rather than a constructor.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitDtoResponse;

@Setter
public class FinishPlannedVisit extends AbstractSyncer<PlannedVisitDtoRequest, PlannedVisitDtoResponse> {

    /**
     * Both fields start as null, and getRequestObject copies whatever is set when it runs, so the
     * setters must be called before the request is built.
     */
    private PlannedVisitDto plannedVisit;
    private String location;

    @Override
    protected String getUrlExtension() {
        return "scheduler/finish_planned_visit";
    }

    @Override
    protected PlannedVisitDtoRequest getRequestObject() {
        PlannedVisitDtoRequest req = new PlannedVisitDtoRequest();
        req.setPlannedVisit(plannedVisit);
        req.setLocation(location);
        return req;
    }
}
