/*
 * Builds table cells that display LocalTime values as text with a formatter fixed at construction,
 * by default hours and minutes on a 24-hour clock. Empty or null cells have their text cleared,
 * because table cells are reused across rows.
 */
package solutions.lunalabs.blagajna.infrastructure.adapters;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class LocalTimeColumnCallBack<T>
        implements Callback<TableColumn<T, LocalTime>, TableCell<T, LocalTime>> {

    private final DateTimeFormatter dateTimeFormatter;

    public LocalTimeColumnCallBack() {
        dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm");
    }

    public LocalTimeColumnCallBack(String format) {
        // An invalid pattern makes ofPattern throw IllegalArgumentException here, at construction,
        // rather than when cells render.
        dateTimeFormatter = DateTimeFormatter.ofPattern(format);
    }

    @Override
    public TableCell<T, LocalTime> call(TableColumn<T, LocalTime> param) {
        TableCell<T, LocalTime> cell = new TableCell<T, LocalTime>() {
            @Override
            protected void updateItem(LocalTime item, boolean empty) {
                super.updateItem(item, empty);
                if (!empty && item != null) {
                    setText(getFormattedTime(item));
                } else {
                    setText(null);
                }
            }
        };
        return cell;
    }

    public String getFormattedTime(LocalTime localTime) {
        return dateTimeFormatter.format(localTime);
    }
}
