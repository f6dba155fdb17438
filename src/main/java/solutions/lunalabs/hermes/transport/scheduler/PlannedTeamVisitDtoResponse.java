/*
 * Lombok-generated holder that returns planned team visits, one or many, with the place and user
 * reservations listed as unavailable and the customers listed as not inserted.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.simpledto.CustomerWithoutPreconditionDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationDto;

@Data
public class PlannedTeamVisitDtoResponse {

    private List<PlannedTeamVisitDto> plannedTeamVisits;

    private PlannedTeamVisitDto plannedTeamVisit;

    private List<ReservationDto> unavailablePlaceReservations;

    private List<ReservationDto> unavailableUserReservations;

    /**
     * Element type is a customer DTO, not a visit, so this list names customers rather than
     * visits.
     */
    private List<CustomerWithoutPreconditionDto> notInserted;

}
