package solutions.lunalabs.hermes.common.gui.util;

import javafx.scene.control.skin.TableViewSkin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javafx.collections.ListChangeListener;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import solutions.lunalabs.hermes.common.gui.ErrorHandler;

public class TableUtil {

    /**
     * Stays null if the skin lacks the method, and then autoFitTable throws a
     * NullPointerException.
     */
    private static Method colToFitMethod;

    static {
        try {
            // Uses the internal TableViewSkin method through reflection, since no public API fits
            // a column to its content.
            colToFitMethod = TableViewSkin.class.getDeclaredMethod("resizeColumnToFitContent", TableColumn.class, int.class);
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
        for(final var column: tableView.getColumns()) {
            try {
                // The table's skin must already be a TableViewSkin, so call this after the table
                // is shown. A maxRows of -1 measures all rows.
                colToFitMethod.invoke(tableView.getSkin(), column, -1);
            } catch(IllegalAccessException | InvocationTargetException e) {
                ErrorHandler.handle(e);
            }
        }
    }

}
