/*
 * Holds one or more planned team visits, a guid, reservations listed as unavailable for places and
 * for users, and customers in notInserted; Lombok adds accessors.
 */
package solutions.lunalabs.blagajna.transport.scheduler;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.scheduler.PlannedTeamVisit;
import solutions.lunalabs.blagajna.model.scheduler.Reservation;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerWithoutPreconditionDto;

@Getter
@Setter
public class PlannedTeamVisitResponse {
    private String guid;
    private List<PlannedTeamVisit> plannedTeamVisits;
    private PlannedTeamVisit plannedTeamVisit;
    private List<Reservation> unavailablePlaceReservations;
    private List<Reservation> unavailableUserReservations;
    /**
     * Uses a customer DTO type from the hermes model, not the Customer model.
     */
    private List<CustomerWithoutPreconditionDto> notInserted;
}
