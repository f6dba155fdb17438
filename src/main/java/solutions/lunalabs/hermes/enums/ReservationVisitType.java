/*
 * Tells whether a reservation is for a personal visit or for a team visit.
 */
package solutions.lunalabs.hermes.enums;

public enum ReservationVisitType {

    PERSONAL_VISIT,
    TEAM_VISIT;

}
