/*
 * Lombok's @Data turns this into a plain holder of getters, setters, equals, hashCode and toString
 * for one place, a list of places, planned team visits, planned visits and upcoming reservations;
 * no field is initialised, so each starts null.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationDto;

@Data
public class PlaceDtoResponse {

    private PlaceDto place;

    private List<PlaceDto> places;

    private List<PlannedTeamVisitDto> plannedTeamVisits;

    private List<PlannedVisitDto> plannedVisits;

    private List<ReservationDto> upcomingReservations;

}
