package solutions.lunalabs.jfxcalendar.model;

import java.time.LocalDate;
import java.time.LocalDateTime;

import javafx.scene.image.Image;

import lombok.Getter;
import lombok.Setter;

/**
 * One event of the calendar, carrying any data object of the caller.
 */
@Getter
public class CalendarEvent<T> {

    private final String title;
    @Setter
    private String description;
    private final LocalDateTime startTime;
    private final LocalDateTime finishTime;

    @Setter
    private T data;
    /**
     * Icon shown instead of the completed or missed mark.
     */
    @Setter
    private Image customImage;
    @Setter
    private boolean completed;
    @Setter
    private boolean missed;

    public CalendarEvent(String title, String description, LocalDateTime startTime, LocalDateTime finishTime) {
        this.title = title;
        this.description = description;
        this.startTime = startTime;
        this.finishTime = finishTime;
    }

    /**
     * True when the event starts on the date.
     */
    public boolean isOnDate(LocalDate date) {
        // A null start is on no date. An event over several days counts only on its start day
        // here.
        return startTime != null && startTime.toLocalDate().equals(date);
    }

    /**
     * True when any part of the event, from its start day to its finish day, falls on the date.
     */
    public boolean isAnyPartOnDate(LocalDate date) {
        if (startTime == null) {
            return false;
        }
        LocalDate first = startTime.toLocalDate();
        // A finish that is null, equal to the start or before it makes the event one day long, on
        // its start day.
        LocalDate last = finishTime != null && finishTime.isAfter(startTime) ? finishTime.toLocalDate() : first;
        // Both ends count. An event from 3 to 5 March is on 3, 4 and 5 March.
        return !date.isBefore(first) && !date.isAfter(last);
    }
}
