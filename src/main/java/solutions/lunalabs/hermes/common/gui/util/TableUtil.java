package solutions.lunalabs.hermes.common.gui.util;

import javafx.scene.control.skin.TableColumnHeader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javafx.collections.ListChangeListener;
import javafx.scene.control.TableView;

import solutions.lunalabs.hermes.common.gui.ErrorHandler;

public class TableUtil {

    /**
     * Stays null if the header lacks the method, and then autoFitTable throws a
     * NullPointerException.
     */
    private static Method colToFitMethod;

    static {
        try {
            // Uses the protected TableColumnHeader method through reflection, since no public API
            // fits a column to its content.
            colToFitMethod = TableColumnHeader.class.getDeclaredMethod("resizeColumnToFitContent", int.class);
            colToFitMethod.setAccessible(true);
        } catch(NoSuchMethodException e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Refits columns on every change to the items list.
     */
    public static void addItemListenerForAutoFit(final TableView tableView) {
        tableView.getItems().addListener(new ListChangeListener<>() {
            @Override
            public void onChanged(ListChangeListener.Change c) {
                autoFitTable(tableView);
            }
        });
    }

    public static void autoFitTable(final TableView tableView) {
        // The column headers exist once the table has its skin, so call this after the table is
        // shown. Only the headers of the table's columns are fitted, not the root header that
        // holds them. A maxRows of -1 measures all rows.
        for(final var header: tableView.lookupAll(".column-header")) {
            if(header instanceof TableColumnHeader columnHeader && tableView.getColumns().contains(columnHeader.getTableColumn())) {
                try {
                    colToFitMethod.invoke(header, -1);
                } catch(IllegalAccessException | InvocationTargetException e) {
                    ErrorHandler.handle(e);
                }
            }
        }
    }

}
