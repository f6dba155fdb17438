/*
 * Sends an updated planned visit through AbstractSyncer together with an optional
 * skip-notification flag. The visit is fixed at construction, while the flag may be set
 * afterwards; both are copied into a new request each time getRequestObject runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitDtoResponse;

public class UpdatePlannedVisit extends AbstractSyncer<PlannedVisitDtoRequest, PlannedVisitDtoResponse> {
    private final PlannedVisitDto plannedVisit;
    /**
     * Boxed, so it stays null when setSkipNotification is never called, and the request then
     * carries null rather than false.
     */
    private Boolean skipNotification;

    public UpdatePlannedVisit(PlannedVisitDto plannedVisit) {
        this.plannedVisit = plannedVisit;
    }

    public void setSkipNotification(Boolean skipNotification) {
        this.skipNotification = skipNotification;
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/update_planned_visit_v2";
    }

    /**
     * Supplies the response class explicitly to the base syncer.
     */
    @Override
    protected Class<PlannedVisitDtoResponse> getResponseType() {
        return PlannedVisitDtoResponse.class;
    }

    @Override
    protected PlannedVisitDtoRequest getRequestObject() {
        PlannedVisitDtoRequest req = new PlannedVisitDtoRequest();
        req.setPlannedVisit(plannedVisit);
        req.setSkipNotification(skipNotification);
        return req;
    }
}
