/*
 * Cell factory for a ListView of plain objects. Each cell shows an empty text for null, a String
 * as it is, and any other item through the subclass's toText, treated as T. Any exception while
 * building the text leaves the cell text empty.
 */
package solutions.lunalabs.hermes.common.gui.structures;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

public abstract class ButtonCellCallback<T> implements Callback<ListView<Object>, ListCell<Object>> {

    @Override
    public ListCell<Object> call(final ListView<Object> param) {
        final ListCell<Object> cell = new ListCell<Object>() {
            @Override
            protected void updateItem(Object item, boolean empty) {
                super.updateItem(item, empty);
                try {
                    if (item == null) {
                        setText("");
                    } else {
                        if (item instanceof String) {
                            setText((String) item);
                        } else {
                            // The cast is unchecked, so a wrong type fails only where toText uses
                            // the value, and that failure is caught below.
                            final T value = (T) item;
                            setText(ButtonCellCallback.this.toText(value));
                        }
                    }
                } catch (Exception e) {
                    setText("");
                }
            }
        };
        return cell;
    }

    public abstract String toText(final T value);

}
