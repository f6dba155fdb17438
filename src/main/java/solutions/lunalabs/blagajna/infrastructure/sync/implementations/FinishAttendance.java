/*
 * Reuses UpdateAttendance for a planned team visit and changes only the endpoint path; the request
 * object comes from the inherited getRequestObject.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;

public class FinishAttendance extends UpdateAttendance {

    public FinishAttendance(PlannedTeamVisitDto plannedTeamVisit) {
        super(plannedTeamVisit);
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/finis_plannned_team_visit";
    }
}
