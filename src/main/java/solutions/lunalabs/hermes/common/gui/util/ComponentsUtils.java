/*
 * Adds default scroll and key handlers to JFoenix time and date pickers so the value can be
 * stepped without opening the popup. On a time picker, scrolling and the arrow keys move one
 * minute and the page keys one hour. On a date picker they move one day and one month. Each
 * handled event is consumed so it does not reach later handlers. These setters replace any
 * onScroll or onKeyReleased handler the picker already had.
 */
package solutions.lunalabs.hermes.common.gui.util;

import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTimePicker;

import java.time.LocalDate;
import java.time.LocalTime;

import javafx.scene.input.KeyCode;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class ComponentsUtils {

    public static void addDefaultListeners(JFXTimePicker timePicker) {
        timePicker.setOnScroll(event -> {
            if (event == null) return;

            // Scrolling down (negative deltaY) steps back and scrolling up steps forward; a zero
            // delta changes nothing and leaves the event unconsumed.
            if (event.getDeltaY() < 0) {
                LocalTime oldValue = timePicker.getValue();
                // LocalTime wraps at midnight, so one minute before 00:00 gives 23:59 with no date
                // involved.
                LocalTime newValue = oldValue.minusMinutes(1);
                timePicker.setValue(newValue);
                event.consume();

                if (log.isTraceEnabled()) {
                    log.trace("Time scroll down, old value: {}, new value: {}", oldValue, newValue);
                }
            } else if (event.getDeltaY() > 0) {
                LocalTime oldValue = timePicker.getValue();
                LocalTime newValue = oldValue.plusMinutes(1);
                timePicker.setValue(newValue);
                event.consume();

                if (log.isTraceEnabled()) {
                    log.trace("Time scroll up, old value: {}, new value: {}", oldValue, newValue);
                }
            }
        });

        // Acts on key release, so each press steps once; every branch reads the current value, so
        // the picker needs a value already set.
        timePicker.setOnKeyReleased(event -> {
            if (event == null) return;

            if (event.getCode() == KeyCode.DOWN) {
                timePicker.setValue(timePicker.getValue().minusMinutes(1));
                event.consume();
            } else if (event.getCode() == KeyCode.UP) {
                timePicker.setValue(timePicker.getValue().plusMinutes(1));
                event.consume();
            } else if (event.getCode() == KeyCode.PAGE_UP) {
                // Hours wrap the same way: 23:30 plus one hour is 00:30.
                timePicker.setValue(timePicker.getValue().plusHours(1));
                event.consume();
            } else if (event.getCode() == KeyCode.PAGE_DOWN) {
                timePicker.setValue(timePicker.getValue().minusHours(1));
                event.consume();
            }
        });
    }

    public static void addDefaultListeners(JFXDatePicker datePicker) {
        datePicker.setOnScroll(event -> {
            if (event == null) return;

            if (event.getDeltaY() < 0) {
                LocalDate oldValue = datePicker.getValue();
                LocalDate newValue = oldValue.minusDays(1);
                datePicker.setValue(newValue);
                event.consume();

                if (log.isTraceEnabled()) {
                    log.trace("Date scroll down, old value: {}, new value: {}", oldValue, newValue);
                }
            } else if (event.getDeltaY() > 0) {
                LocalDate oldValue = datePicker.getValue();
                LocalDate newValue = oldValue.plusDays(1);
                datePicker.setValue(newValue);
                event.consume();

                if (log.isTraceEnabled()) {
                    log.trace("Date scroll up, old value: {}, new value: {}", oldValue, newValue);
                }
            }
        });

        datePicker.setOnKeyReleased(event -> {
            if (event == null) return;

            if (event.getCode() == KeyCode.DOWN) {
                datePicker.setValue(datePicker.getValue().minusDays(1));
                event.consume();
            } else if (event.getCode() == KeyCode.UP) {
                datePicker.setValue(datePicker.getValue().plusDays(1));
                event.consume();
            } else if (event.getCode() == KeyCode.PAGE_UP) {
                // plusMonths clamps to the end of the month, so the 31st plus one month lands on
                // the 30th when the next month has 30 days.
                datePicker.setValue(datePicker.getValue().plusMonths(1));
                event.consume();
            } else if (event.getCode() == KeyCode.PAGE_DOWN) {
                datePicker.setValue(datePicker.getValue().minusMonths(1));
                event.consume();
            }
        });
    }
}
