/*
 * Builds a string column for SelectedDtoEntityHolder rows, taking its header from
 * Lbl.forKey(label) and its cell values from the given factory.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.tables;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.model.BaseDtoModel;

public class TableHelper {

    /**
     * No width or style is set; the caller adds the column to a table.
     */
    public static <T extends BaseDtoModel> TableColumn<SelectedDtoEntityHolder<T>, String> createColumn(String label, Callback<TableColumn.CellDataFeatures<SelectedDtoEntityHolder<T>, String>, ObservableValue<String>> factory) {
        TableColumn<SelectedDtoEntityHolder<T>, String> col = new TableColumn<>(Lbl.forKey(label));
        col.setCellValueFactory(factory);

        return col;
    }
}
