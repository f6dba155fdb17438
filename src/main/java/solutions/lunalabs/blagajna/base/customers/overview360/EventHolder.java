/*
 * Groups up to three visit DTOs: a planned team visit, a planned visit and an actual visit. Lombok
 * generates getters, setters, a no-args constructor and an all-args constructor taking them in
 * field order.
 */
package solutions.lunalabs.blagajna.base.customers.overview360;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.customer.simpledto.VisitSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedTeamVisitSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedVisitSimpleDto;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class EventHolder {
    private PlannedTeamVisitSimpleDto plannedTeamVisitSimpleDto;
    private PlannedVisitSimpleDto plannedVisitSimpleDto;
    private VisitSimpleDto visitSimpleDto;

}
