/*
 * Enumerates how work time was entered: manually, or by start/stop input or card.
 */
package solutions.lunalabs.hermes.enums;

public enum WorkTimeCreationType {
    MANUAL_INPUT,
    START_STOP_INPUT,
    START_STOP_CARD
}
