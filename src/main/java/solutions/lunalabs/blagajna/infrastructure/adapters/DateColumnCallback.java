package solutions.lunalabs.blagajna.infrastructure.adapters;

import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Builds table cells that show a Date as text, by default in the form "05. 03. 2024".
 */
public class DateColumnCallback<T>
        implements Callback<TableColumn<T, Date>, TableCell<T, Date>> {

    /**
     * Kept as a pattern rather than a formatter, so no SimpleDateFormat instance is ever shared
     * between cells.
     */
    private final String format;

    public DateColumnCallback() {
        this("dd. MM. yyyy");
    }

    public DateColumnCallback(String format) {
        // Checked here, so an invalid pattern fails when the callback is built.
        new SimpleDateFormat(format);
        this.format = format;
    }

    @Override
    public TableCell<T, Date> call(TableColumn<T, Date> param) {
        return new TableCell<T, Date>() {
            @Override
            protected void updateItem(Date item, boolean empty) {
                // Calling super first keeps the cell's item and empty state current before the
                // text is set.
                super.updateItem(item, empty);
                // A non-empty row whose date is null also shows blank text.
                if (!empty && item != null) {
                    // SimpleDateFormat is not thread-safe, so each cell update makes its own.
                    setText(new SimpleDateFormat(format).format(item));
                } else {
                    // Clearing the text stops a reused cell from showing an earlier row's date.
                    setText(null);
                }
            }
        };
    }
}
