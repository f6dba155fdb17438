/*
 * Pairs a user with what fills their timetable: a personal visit, a team visit, a list of
 * reservations, or one reservation built from a visit. Each constructor sets the user and only
 * what it takes, leaving the other fields null; the three-argument form copies a visit into a new
 * reservation.
 */
package solutions.lunalabs.hermes.model.scheduler;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.ReservationVisitType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;

@Setter
@Getter
public class TimetableDataDto extends BaseDtoModel {

    private UserSimpleDto user;
    private PlannedVisitDto plannedVisit;
    private PlannedTeamVisitDto plannedTeamVisit;
    private ReservationDto reservation;
    private List<ReservationDto> reservations;

    public TimetableDataDto() {
    }

    public TimetableDataDto(UserSimpleDto user, PlannedVisitDto plannedVisit) {
        this.user = user;
        this.plannedVisit = plannedVisit;
    }

    public TimetableDataDto(UserSimpleDto user, PlannedTeamVisitDto plannedTeamVisit) {
        this.user = user;
        this.plannedTeamVisit = plannedTeamVisit;
    }

    public TimetableDataDto(UserSimpleDto user, List<ReservationDto> reservations) {
        this.user = user;
        this.reservations = reservations;
    }

    /**
     * Always creates a reservation, and the personal visit wins when both are given: passing both
     * copies only the personal visit's guid, name, start and finish and tags it PERSONAL_VISIT.
     * With both null the reservation stays empty, and the visit fields themselves are never set.
     */
    public TimetableDataDto(UserSimpleDto user, PlannedVisitDto plannedVisit, PlannedTeamVisitDto plannedTeamVisit) {
        this.user = user;
        reservation = new ReservationDto();
        if (plannedVisit != null) {
            reservation.setGuid(plannedVisit.getGuid());
            reservation.setName(plannedVisit.getName());
            reservation.setStart(plannedVisit.getStart());
            reservation.setFinish(plannedVisit.getFinish());
            reservation.setReservationVisitType(ReservationVisitType.PERSONAL_VISIT);
        } else if (plannedTeamVisit != null) {
            reservation.setGuid(plannedTeamVisit.getGuid());
            reservation.setName(plannedTeamVisit.getName());
            reservation.setStart(plannedTeamVisit.getStart());
            reservation.setFinish(plannedTeamVisit.getFinish());
            reservation.setReservationVisitType(ReservationVisitType.TEAM_VISIT);
        }
    }
}
