/*
 * Enumerates the two keys a listing can be ordered by: creation time or name.
 */
package solutions.lunalabs.hermes.enums;

public enum OrderType {
    CREATED_AT,
    NAME
}
