/*
 * Whether an attendance log entry records an addition or a removal.
 */
package solutions.lunalabs.hermes.enums;

public enum AttendanceLogType {
    ADDED,
    REMOVED;
}
