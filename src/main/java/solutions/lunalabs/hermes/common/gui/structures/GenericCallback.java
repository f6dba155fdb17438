/*
 * List cell factory typed to the list's element type. A cell shows an empty text for null, a
 * String item as it is, and any other item through toText. An exception thrown while producing the
 * text leaves the cell empty instead of breaking the list's rendering.
 */
package solutions.lunalabs.hermes.common.gui.structures;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.util.Callback;

@Deprecated
public abstract class GenericCallback<T> implements Callback<ListView<T>, ListCell<T>> {

    @Override
    public ListCell<T> call(final ListView<T> param) {
        final ListCell<T> cell = new ListCell<T>() {
            @Override
            protected void updateItem(T item, boolean empty) {
                super.updateItem(item, empty);
                try {
                    if (item == null) {
                        setText("");
                    } else {
                        if (item instanceof String) {
                            setText((String) item);
                        } else {
                            final T value = (T) item;
                            setText(GenericCallback.this.toText(value));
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
