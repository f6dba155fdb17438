/*
 * Extends ReservationDto with the counts, limits, timings and flags of a group visit, plus a
 * group, reservation types and elements.
 */
package solutions.lunalabs.hermes.model.scheduler;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.groups.AnyGroupDto;
import solutions.lunalabs.hermes.model.library.ElementDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PlannedTeamVisitDto extends ReservationDto {

    /**
     * These Integer counts are only stored; none is computed from another here.
     */
    private Integer freeSpace;
    private Integer registered;
    private Integer attendance;
    private Integer tempAttendance;
    private Integer minAttendance;
    private Long potentialCancellationTime;
    private Long latestHepalRemoveAttendeeTime;
    private Boolean allowAttendeeSignoff;
    private Boolean allowBulkSignupForCustomers;
    private Boolean limitSignupForListedSubscriptions;
    private Boolean notifyPeopleInQueue;
    private AnyGroupDto anyGroup;
    /**
     * toBuilder() copies these list references, so a copy shares reservationTypes and elements
     * with the original.
     */
    private List<String> reservationTypes;
    private List<ElementDto> elements;
}
