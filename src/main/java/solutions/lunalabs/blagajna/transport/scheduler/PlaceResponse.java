/*
 * Bundles one place or a list of places with planned team visits, planned visits and upcoming
 * reservations; Lombok generates each accessor.
 */
package solutions.lunalabs.blagajna.transport.scheduler;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.scheduler.Place;
import solutions.lunalabs.blagajna.model.scheduler.PlannedTeamVisit;
import solutions.lunalabs.blagajna.model.scheduler.PlannedVisit;
import solutions.lunalabs.blagajna.model.scheduler.Reservation;

@Getter
@Setter
public class PlaceResponse {
    /**
     * Both place and places may be set, or either left null.
     */
    private Place place;
    private List<Place> places;
    private List<PlannedTeamVisit> plannedTeamVisits;
    private List<PlannedVisit> plannedVisits;
    private List<Reservation> upcomingReservations;
}
