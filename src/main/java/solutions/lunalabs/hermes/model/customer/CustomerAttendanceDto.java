/*
 * Groups three lists that together describe attendance: planned visits, attendances and actual
 * visits, each with its own element type. There is no builder, so it is filled through the
 * all-args constructor in field order or through setters.
 */
package solutions.lunalabs.hermes.model.customer;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.customer.simpledto.VisitSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedVisitSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CustomerAttendanceDto {

    private List<PlannedVisitSimpleDto> plannedVisits;
    private List<AttendeDto> attendances;
    private List<VisitSimpleDto> visits;
}
