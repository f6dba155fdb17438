/*
 * Kinds of scheduling conflict: time, place, user or closed place.
 */
package solutions.lunalabs.hermes.enums;

public enum ConflictType {
    TIME_MISMATCH,
    PLACE_CONFLICT,
    USER_CONFLICT,
    PLACE_CLOSED;
}
