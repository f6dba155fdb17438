/*
 * Builds table cells that display LocalDateTime values as text with a formatter fixed at
 * construction, by default the date followed by the time to the second on a 24-hour clock. Empty
 * or null cells have their text cleared, because table cells are reused across rows.
 */
package solutions.lunalabs.blagajna.infrastructure.adapters;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class LocalDateTimeColumnCallback<T>
        implements Callback<TableColumn<T, LocalDateTime>, TableCell<T, LocalDateTime>> {

    private final DateTimeFormatter dateTimeFormatter;

    public LocalDateTimeColumnCallback() {
        dateTimeFormatter = DateTimeFormatter.ofPattern("dd. MM. yyyy, HH:mm:ss");
    }

    public LocalDateTimeColumnCallback(String format) {
        dateTimeFormatter = DateTimeFormatter.ofPattern(format);
    }

    @Override
    public TableCell<T, LocalDateTime> call(TableColumn<T, LocalDateTime> param) {
        TableCell<T, LocalDateTime> cell = new TableCell<T, LocalDateTime>() {
            @Override
            protected void updateItem(LocalDateTime item, boolean empty) {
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

    /**
     * Public so other code can format a value exactly as the column shows it.
     */
    public String getFormattedTime(LocalDateTime localDateTime) {
        return dateTimeFormatter.format(localDateTime);
    }
}
