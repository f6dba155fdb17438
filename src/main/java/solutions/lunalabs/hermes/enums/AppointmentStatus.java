/*
 * Appointment states: created, appointed or canceled.
 */
package solutions.lunalabs.hermes.enums;

public enum AppointmentStatus {
    APPOINTED,
    CANCELED,
    CREATED;
}
