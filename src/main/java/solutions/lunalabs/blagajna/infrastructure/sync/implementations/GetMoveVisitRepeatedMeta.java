/*
 * Asks for metadata about moving a planned visit to a new time, place and user, for the
 * repeated-visit case. Eight immutable constructor values are copied one to one into a new
 * PlannedVisitMoveMetaDtoRequest by getRequestObject. Unlike the other syncers here, it also
 * overrides getResponseType and returns the response class explicitly.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitMoveMetaDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitMoveMetaDtoResponse;

public class GetMoveVisitRepeatedMeta extends AbstractSyncer<PlannedVisitMoveMetaDtoRequest, PlannedVisitMoveMetaDtoResponse> {

    private final String visitGuid;
    private final String teamVisitGuid;
    private final Long movedToStart;
    private final Long movedToFinish;
    private final String placeGuid;
    private final String userGuid;
    private final String name;
    /**
     * This field is sent under a different name: it becomes the request's
     * checkRepeatedGroupForConflicts flag.
     */
    private final Boolean updateForLinkedEvents;
    
    public GetMoveVisitRepeatedMeta(String visitGuid, String teamVisitGuid, Long movedToStart, 
            Long movedToFinish, String placeGuid, String userGuid, String name, 
            Boolean updateForLinkedEvents) {
        
        this.visitGuid = visitGuid;
        this.teamVisitGuid = teamVisitGuid;
        // The start and finish are boxed Longs that are passed through unchanged, so either may be
        // null.
        this.movedToStart = movedToStart;
        this.movedToFinish = movedToFinish;
        this.placeGuid = placeGuid;
        this.userGuid = userGuid;
        this.name = name;
        this.updateForLinkedEvents = updateForLinkedEvents;
    }
    
    @Override
    protected String getUrlExtension() {
        return "scheduler/get_move_visit_meta";
    }

    @Override
    protected Class<PlannedVisitMoveMetaDtoResponse> getResponseType() {
        // Returns the concrete class literal, so the response type is available as a runtime Class
        // object in addition to the generic parameter.
        return PlannedVisitMoveMetaDtoResponse.class;
    }

    @Override
    protected PlannedVisitMoveMetaDtoRequest getRequestObject() {
        var req = new PlannedVisitMoveMetaDtoRequest();
        req.setVisitGuid(visitGuid);
        req.setTeamVisitGuid(teamVisitGuid);
        req.setMovedToStart(movedToStart);
        req.setMovedToFinish(movedToFinish);
        req.setPlaceGuid(placeGuid);
        req.setUserGuid(userGuid);
        req.setName(name);
        // The constructor's updateForLinkedEvents value is the one placed here, so changing this
        // mapping changes what the server receives for conflict checking.
        req.setCheckRepeatedGroupForConflicts(updateForLinkedEvents);

        return req;
    }
}
