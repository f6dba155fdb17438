package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * Which day a delivery document reminder checks; the label is a translation key.
 */
@Getter
public enum DeliveryDocumentReminderCheckForTime {
    /**
     * Offers only the same day or the next day, with no later offsets.
     */
    SAME_DAY("sameDay"),
    NEXT_DAY("nextDay");

    private final String label;

    DeliveryDocumentReminderCheckForTime(String label) {
        this.label = label;
    }
}
