/*
 * Gives the two states of a reservation: still open, or finished.
 */
package solutions.lunalabs.hermes.enums;

public enum ReservationStatus {

    OPEN,
    FINISHED;

}
