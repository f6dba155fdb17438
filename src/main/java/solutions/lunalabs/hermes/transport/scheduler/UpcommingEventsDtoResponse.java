/*
 * Lombok @Data response returning upcoming events as two separate lists, one of individual planned
 * visits and one of planned team visits.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;

@Data
public class UpcommingEventsDtoResponse {
    /**
     * Neither list has an initializer, so each stays null until it is set.
     */
    private List<PlannedVisitDto> plannedVisits;
    private List<PlannedTeamVisitDto> plannedTeamVisits;
}
