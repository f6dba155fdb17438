package solutions.lunalabs.jfxcalendar.listeners;

import java.util.EventListener;

import solutions.lunalabs.jfxcalendar.model.CalendarEvent;

/**
 * Calendar event select listener is triggered when a {@link CalendarEvent} is selected.
 */
public interface EventSelectListener<T> extends EventListener {
    /**
     * Function that is called when the event is selected.
     *
     * @param event the selected {@link CalendarEvent}.
     */
    void handle(CalendarEvent<T> event);
}
