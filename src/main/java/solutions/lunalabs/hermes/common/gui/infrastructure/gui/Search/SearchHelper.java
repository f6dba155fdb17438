/*
 * Builds a SearchPresenter with its field width, centred text, search listener and server-search
 * flag set in one call.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search;

import javafx.geometry.Pos;

import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.SearchListener;

public class SearchHelper {

    public static SearchPresenter createSearchField(SearchListener searchListener, Boolean searchOnServer) {
        return createSearchField(searchListener, null, null, null, searchOnServer);
    }

    public static SearchPresenter createSearchField(SearchListener searchListener, Double minWidth, Double prefWidth, Double maxWidth, Boolean searchOnServer) {
        // Each null width defaults to 300, so the two-argument overload gives a field fixed at 300
        // px. setWidth runs right after construction, so the presenter's text field must already
        // exist by then.
        if (minWidth == null) {
            minWidth = 300d;
        }
        if (prefWidth == null) {
            prefWidth = 300d;
        }
        if (maxWidth == null) {
            maxWidth = 300d;
        }

        SearchPresenter searchPresenter = new SearchPresenter();
        searchPresenter.setWidth(minWidth, prefWidth, maxWidth);
        searchPresenter.setPos(Pos.CENTER);
        searchPresenter.setSearchListener(searchListener);
        searchPresenter.setSearchOnServer(searchOnServer);

        return searchPresenter;
    }
}
