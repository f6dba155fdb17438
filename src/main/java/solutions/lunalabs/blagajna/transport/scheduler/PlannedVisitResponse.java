/*
 * Mirrors the team visit response for planned visits, without guid or notInserted; Lombok adds
 * accessors.
 */
package solutions.lunalabs.blagajna.transport.scheduler;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.scheduler.PlannedVisit;
import solutions.lunalabs.blagajna.model.scheduler.Reservation;

@Getter
@Setter
public class PlannedVisitResponse {
    private List<PlannedVisit> plannedVisits;
    private PlannedVisit plannedVisit;
    /**
     * Place and user reservations are kept in separate lists.
     */
    private List<Reservation> unavailablePlaceReservations;
    private List<Reservation> unavailableUserReservations;
}
