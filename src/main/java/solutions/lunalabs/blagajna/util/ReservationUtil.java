/*
 * Joins a reservation's subscription types into one comma-separated string, and decides whether an
 * attendee's sequence places them beyond a planned visit's free space.
 */
package solutions.lunalabs.blagajna.util;

import solutions.lunalabs.blagajna.model.scheduler.Attende;
import solutions.lunalabs.blagajna.model.scheduler.PlannedTeamVisit;
import solutions.lunalabs.hermes.model.scheduler.ReservationDto;

public class ReservationUtil {

    private ReservationUtil() {
    }

    public static String getReservationSubscriptions(ReservationDto reservationDto) {
        if (reservationDto.getSubscriptionTypes().isEmpty()) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String st : reservationDto.getSubscriptionTypes()) {
                sb.append(st).append(", ");
            }
            if (sb.length() < 2) {
                return sb.toString();
            }
            // Removes the trailing ", " after the last entry, e.g. [A, B] builds "A, B, " and
            // returns "A, B".
            sb.replace(sb.length() - 2, sb.length(), "");
            return sb.toString();
        }
    }

    /**
     * Checks if the attendee is in the queue for the planned team visit.
     */
    public static boolean isAttendeeInQueue(Attende attende, PlannedTeamVisit visit) {
        // A null visit, free space or attendee means not queued; otherwise free space 3 with
        // sequence 4 means queued.
        if (visit == null || visit.getFreeSpace() == null) {
            return false;
        } else if (attende == null) {
            return false;
        } else return visit.getFreeSpace() < attende.getSequence();
    }
}
