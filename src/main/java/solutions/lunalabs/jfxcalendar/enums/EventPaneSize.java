package solutions.lunalabs.jfxcalendar.enums;

/**
 * Calendar event pane size enumerator.
 */
public enum EventPaneSize {
    /**
     * Sizes run from smallest to largest.
     */
    SMALL,
    MEDIUM,
    LARGE
}
