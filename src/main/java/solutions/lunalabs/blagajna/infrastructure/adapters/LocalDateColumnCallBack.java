/*
 * Builds table cells that display LocalDate values as text with a formatter fixed at construction,
 * by default day, month and year separated by dots and spaces. Empty or null cells have their text
 * cleared, which matters because table cells are reused across rows.
 */
package solutions.lunalabs.blagajna.infrastructure.adapters;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class LocalDateColumnCallBack<T>
        implements Callback<TableColumn<T, LocalDate>, TableCell<T, LocalDate>> {

    private final DateTimeFormatter dateTimeFormatter;

    public LocalDateColumnCallBack() {
        dateTimeFormatter = DateTimeFormatter.ofPattern("dd. MM. yyyy");
    }

    public LocalDateColumnCallBack(String format) {
        // An invalid pattern makes ofPattern throw IllegalArgumentException here, at construction,
        // rather than when cells render.
        dateTimeFormatter = DateTimeFormatter.ofPattern(format);
    }

    @Override
    public TableCell<T, LocalDate> call(TableColumn<T, LocalDate> param) {
        TableCell<T, LocalDate> cell = new TableCell<T, LocalDate>() {
            @Override
            protected void updateItem(LocalDate item, boolean empty) {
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

    public String getFormattedTime(LocalDate localDate) {
        return dateTimeFormatter.format(localDate);
    }
}
