/*
 * Adds double-click handling to a TableView: every row the table creates gets a mouse handler that
 * passes that row's item to the one registered listener.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.containers;

import javafx.collections.ObservableList;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;

public class RowClickableTableView<S> extends TableView<S> {

    private RowClickListener<S> rowClickListener;

    public RowClickableTableView() {
        this.setupRowFactory();
    }

    public RowClickableTableView(ObservableList<S> items) {
        super(items);

        this.setupRowFactory();
    }

    private void setupRowFactory() {
        this.setRowFactory(tv -> {
            TableRow<S> row = new TableRow<>();
            row.setOnMouseClicked(event -> {
                // The listener runs only for a click count of exactly 2 on a non-empty row with a
                // non-null item; the listener is read at click time, so it can be set or replaced
                // after rows exist, and a null listener ignores clicks.
                if (event.getClickCount() == 2 && (!row.isEmpty())) {
                    if(row.getItem() != null && this.rowClickListener != null) {
                        this.rowClickListener.doubleClicked(row.getItem());
                    }
                }
            });

            return row;
        });
    }

    public void setRowClickListener(RowClickListener<S> rowClickListener) {
        this.rowClickListener = rowClickListener;
    }

    public interface RowClickListener<A> {
        void doubleClicked(A object);
    }
}
