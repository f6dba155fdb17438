package solutions.lunalabs.hermes.common.gui.structures.general.containers;

import javafx.scene.control.TableView;

import lombok.Setter;

/**
 * {@code PageableTableView} is a subclass of {@link TableView} whose sorting can be replaced by a registered
 * {@link SortListener}. Without a listener it sorts like a regular {@link TableView}.
 *
 * @param <S> the type of the objects contained within the items list
 */
public class PageableTableView<S> extends TableView<S> {

    @Setter
    private SortListener sortListener;

    @Override
    public void sort() {
        // A registered listener fully replaces the built-in sort, e.g. to re-sort on a server, and
        // must reorder the items itself.
        if (sortListener != null) {
            sortListener.sort();
        } else {
            super.sort();
        }
    }

    public interface SortListener {
        void sort();
    }

}
