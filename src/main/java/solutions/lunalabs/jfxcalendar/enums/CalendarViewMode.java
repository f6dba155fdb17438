/*
 * Calendar view modes, each tied to a fixed integer from 0 (day) to 2 (month).
 */
package solutions.lunalabs.jfxcalendar.enums;

public enum CalendarViewMode {
    DAY(0),
    WEEK(1),
    MONTH(2);

    private final int value;

    CalendarViewMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
