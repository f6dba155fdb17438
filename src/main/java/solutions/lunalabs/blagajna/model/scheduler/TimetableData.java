/*
 * Holder that pairs a user with one calendar item: a personal visit, a team visit, a list of
 * reservations, or a Reservation built from either visit kind. Every field here is transient, so
 * JPA never loads or saves these references; only what BaseModel maps reaches the table.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.hermes.enums.ReservationVisitType;

@Entity
@Getter
@Setter
public class TimetableData extends BaseModel {

    @Transient
    private User user;

    @Transient
    private PlannedVisit plannedVisit;

    @Transient
    private PlannedTeamVisit plannedTeamVisit;

    @Transient
    private Reservation reservation;

    @Transient
    private List<Reservation> reservations;

    public TimetableData() {}

    public TimetableData(User user, PlannedVisit plannedVisit) {
        this.user = user;
        this.plannedVisit = plannedVisit;
    }

    public TimetableData(User user, PlannedTeamVisit plannedTeamVisit) {
        this.user = user;
        this.plannedTeamVisit = plannedTeamVisit;
    }

    public TimetableData(User user, List<Reservation> reservations) {
        this.user = user;
        this.reservations = reservations;
    }

    /**
     * Builds a new Reservation from whichever visit is given, copying guid, name, start and finish
     * and tagging the visit kind. When both are passed, plannedVisit wins and the result is
     * PERSONAL_VISIT. When both are null, reservation stays an empty Reservation rather than null.
     */
    public TimetableData(User user, PlannedVisit plannedVisit, PlannedTeamVisit plannedTeamVisit) {
        this.user = user;

        this.reservation = new Reservation();

        if (plannedVisit != null) {
            this.reservation.setGuid(plannedVisit.getGuid());
            this.reservation.setName(plannedVisit.getName());
            this.reservation.setStart(plannedVisit.getStart());
            this.reservation.setFinish(plannedVisit.getFinish());
            this.reservation.setReservationVisitType(ReservationVisitType.PERSONAL_VISIT);
        } else if (plannedTeamVisit != null) {
            this.reservation.setGuid(plannedTeamVisit.getGuid());
            this.reservation.setName(plannedTeamVisit.getName());
            this.reservation.setStart(plannedTeamVisit.getStart());
            this.reservation.setFinish(plannedTeamVisit.getFinish());
            this.reservation.setReservationVisitType(ReservationVisitType.TEAM_VISIT);
        } 
    }
    
}
