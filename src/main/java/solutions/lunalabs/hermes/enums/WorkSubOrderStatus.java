/*
 * Enumerates work sub-order states: open, finished and locked.
 */
package solutions.lunalabs.hermes.enums;

public enum WorkSubOrderStatus {
    OPEN,
    FINISHED,
    LOCKED
}
