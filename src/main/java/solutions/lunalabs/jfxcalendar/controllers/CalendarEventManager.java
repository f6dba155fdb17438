/*
 * Keeps calendar events in one observable list and answers date queries against it. Events are
 * added one at a time or replaced all at once. Removal matches by equality or by equal payload.
 * Each getEventsOn call builds a new list, so later changes to the stored events do not reach an
 * earlier result, and edits to a result do not reach the store.
 */
package solutions.lunalabs.jfxcalendar.controllers;

import java.time.LocalDate;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import solutions.lunalabs.jfxcalendar.model.CalendarEvent;

public class CalendarEventManager<T> {
    private final ObservableList<CalendarEvent<T>> eventList;

    public CalendarEventManager() {
        eventList = FXCollections.observableArrayList();
    }

    public void addEvent(CalendarEvent<T> event) {
        eventList.add(event);
    }

    public void replaceAllEvents(List<CalendarEvent<T>> events) {
        // Clearing and then adding leaves exactly the given events, and observers see two changes:
        // a removal, then an addition.
        eventList.clear();
        eventList.addAll(events);
    }

    public void removeEvent(CalendarEvent<T> event) {
        // Only the first match is removed; without the break, the for-each would go on after the
        // removal and its iterator would throw ConcurrentModificationException.
        for (CalendarEvent<T> e : eventList) {
            // A different event object also matches when its non-null data equals the argument's
            // data.
            if (e.equals(event) || (e.getData() != null && e.getData().equals(event.getData()))) {
                eventList.remove(e);
                break;
            }
        }
    }

    public ObservableList<CalendarEvent<T>> getEventsOn(LocalDate localDate) {
        // Uses strict matching by default.
        return getEventsOn(localDate, true);
    }

    /**
     * Strict mode keeps events for which isOnDate holds, and otherwise those for which
     * isAnyPartOnDate holds, in stored order.
     */
    public ObservableList<CalendarEvent<T>> getEventsOn(LocalDate localDate, boolean strict) {
        ObservableList<CalendarEvent<T>> currentEventList = FXCollections.observableArrayList();
        for (CalendarEvent<T> event : eventList) {
            if (strict) {
                if (event.isOnDate(localDate)) {
                    currentEventList.add(event);
                }
            } else {
                if (event.isAnyPartOnDate(localDate)) {
                    currentEventList.add(event);
                }
            }
        }
        return currentEventList;
    }
}
