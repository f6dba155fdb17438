package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * Day of the week; the label is a translation key.
 */
@Getter
public enum DayOfTheWeek {
    /**
     * Ordinals run from 0 for MONDAY to 6 for SUNDAY, and each label is the lowercase name.
     */
    MONDAY("monday"),
    TUESDAY("tuesday"),
    WEDNESDAY("wednesday"),
    THURSDAY("thursday"),
    FRIDAY("friday"),
    SATURDAY("saturday"),
    SUNDAY("sunday");

    private final String label;

    DayOfTheWeek(String label) {
        this.label = label;
    }
}
