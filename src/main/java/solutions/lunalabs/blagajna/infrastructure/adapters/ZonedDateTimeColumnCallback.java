/*
 * Builds table cells that display ZonedDateTime values as text, by default year first and down to
 * the second. The default pattern has no zone or offset, so each value appears in its own zone's
 * local time without marking which zone that is. Empty or null cells have their text cleared,
 * because cells are reused.
 */
package solutions.lunalabs.blagajna.infrastructure.adapters;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class ZonedDateTimeColumnCallback<T>
        implements Callback<TableColumn<T, ZonedDateTime>, TableCell<T, ZonedDateTime>> {

    private DateTimeFormatter formatter;

    public ZonedDateTimeColumnCallback() {
        formatter = DateTimeFormatter.ofPattern("yyyy. MM. dd. HH:mm:ss");
    }

    public ZonedDateTimeColumnCallback(String format) {
        formatter = DateTimeFormatter.ofPattern(format);
    }

    @Override
    public TableCell<T, ZonedDateTime> call(TableColumn<T, ZonedDateTime> param) {
        TableCell<T, ZonedDateTime> cell = new TableCell<T, ZonedDateTime>() {
            @Override
            protected void updateItem(ZonedDateTime item, boolean empty) {
                super.updateItem(item, empty);
                if (!empty && item != null) {
                    setText(formatter.format(item));
                } else {
                    setText(null);
                }
            }
        };
        return cell;
    }
}
