/*
 * Sends an updated planned team visit through AbstractSyncer, adding an optional guid and naming
 * the response class explicitly. The request is assembled only when getRequestObject runs, so
 * setGuid must be called before then for the guid to be included.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.transport.scheduler.PlannedTeamVisitDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.PlannedTeamVisitDtoResponse;

public class UpdatePlannedTeamVisit extends AbstractSyncer<PlannedTeamVisitDtoRequest, PlannedTeamVisitDtoResponse> {
    private PlannedTeamVisitDto plannedTeamVisit;

    /**
     * Lombok generates setGuid; if it is never called, the request carries a null guid.
     */
    @Setter
    private String guid;

    public UpdatePlannedTeamVisit(PlannedTeamVisitDto plannedTeamVisit) {
        this.plannedTeamVisit = plannedTeamVisit;
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/update_planned_team_visit_v2";
    }

    /**
     * Returns the response class to the base syncer; among the syncers here, only this one and
     * UpdatePlannedVisit override it.
     */
    @Override
    protected Class<PlannedTeamVisitDtoResponse> getResponseType() {
        return PlannedTeamVisitDtoResponse.class;
    }

    @Override
    protected PlannedTeamVisitDtoRequest getRequestObject() {
        PlannedTeamVisitDtoRequest req = new PlannedTeamVisitDtoRequest();
        req.setPlannedTeamVisit(plannedTeamVisit);
        req.setGuid(guid);
        return req;
    }
}
