/*
 * Callback that receives a CalendarState holding the selected date, the visible range and the view
 * mode.
 */
package solutions.lunalabs.jfxcalendar.listeners;

import java.util.EventListener;

import solutions.lunalabs.jfxcalendar.model.CalendarState;

public interface CalendarDateListener extends EventListener {
    void handle(CalendarState date);
}
