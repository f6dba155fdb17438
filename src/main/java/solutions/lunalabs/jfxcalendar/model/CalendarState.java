/*
 * Bundles the selected date, the visible time span and the view mode into one value. Only the
 * constructor sets these fields, and the class has no setters, so whoever receives the object
 * cannot alter it.
 */
package solutions.lunalabs.jfxcalendar.model;

import java.time.LocalDate;
import java.time.LocalDateTime;

import solutions.lunalabs.jfxcalendar.enums.CalendarViewMode;

/**
 * Object that holds the Calendar state.
 */
public class CalendarState {

    private LocalDate selectedDate;
    /**
     * Bounds of the visible window are full date-times, not dates, so a day or week view can begin
     * and end partway through a day.
     */
    private LocalDateTime visibleStartTime;
    private LocalDateTime visibleEndTime;
    private CalendarViewMode calendarViewMode;

    public LocalDate getSelectedDate() {
        return selectedDate;
    }

    public LocalDateTime getVisibleStartTime() {
        return visibleStartTime;
    }

    public LocalDateTime getVisibleEndTime() {
        return visibleEndTime;
    }

    public CalendarViewMode getCalendarViewMode() {
        return calendarViewMode;
    }

    /**
     * Arguments are stored exactly as given, with no check on null values or on start coming
     * before end.
     */
    public CalendarState(LocalDate selectedDate, LocalDateTime visibleStartTime,
                         LocalDateTime visibleEndTime, CalendarViewMode calendarViewMode) {
        this.selectedDate = selectedDate;
        this.visibleStartTime = visibleStartTime;
        this.visibleEndTime = visibleEndTime;
        this.calendarViewMode = calendarViewMode;
    }
}
