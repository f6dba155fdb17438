/*
 * Returns a page of simplified planned visits along with its page info, using generated getters
 * and setters only.
 */
package solutions.lunalabs.hermes.model.scheduler;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.scheduler.simpledto.SimplePlannedVisitDto;

@Getter
@Setter
public class SimplePlannedVisitDtoResponse {

    private List<SimplePlannedVisitDto> plannedVisits;
    private PageInfo pageInfo;
}
