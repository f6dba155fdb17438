/*
 * Holds the parameters of a reservation query: identifiers, a search string, flags, time bounds, a
 * filter, paging and sort info. Lombok's @Data supplies the accessors, equals, hashCode and
 * toString.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.scheduler.EventsSortInfo;

@Data
public class ReservationDtoRequest {
    private String guid;
    private UUID excludeCustomerGuid;
    private UUID userId;
    private UUID placeId;
    private String searchString;
    /**
     * Flags and time values use boxed types, so each can be null when a request leaves it unset.
     */
    private Boolean active;
    private Boolean addEmployeeWorkPlanInfo;
    private Boolean filterByType;
    private RequestFilter requestFilter;
    private Boolean fetchFilterValues;
    private Long weekTime;
    private Long start;
    private Long finish;
    private String plannedTeamVisitGuid;
    private String plannedVisitGuid;
    private PageInfo pageInfo;
    private EventsSortInfo sortInfo;
    private Boolean afterPlannedTeamVisit;

    public ReservationDtoRequest() {
    }
}
