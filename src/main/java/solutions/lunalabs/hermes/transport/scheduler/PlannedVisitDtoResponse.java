/*
 * Holder for one planned visit or a list of them, with unavailable place and user reservations;
 * the lists use the simple DTO types, not the full ReservationDto found in
 * PlannedTeamVisitDtoResponse.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedVisitSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationSimpleDto;

@Data
public class PlannedVisitDtoResponse {

    private PlannedVisitDto plannedVisit;

    private List<PlannedVisitSimpleDto> plannedVisits;

    private List<ReservationSimpleDto> unavailablePlaceReservations;

    private List<ReservationSimpleDto> unavailableUserReservations;

}
