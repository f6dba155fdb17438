package solutions.lunalabs.hermes.common.gui.util;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

/**
 * Remembers which items of a tree are expanded and which one is selected, by their position (the
 * child indices from the root), so the state can be put back after the tree is rebuilt with new
 * items in the same places.
 */
public class TreeViewStatePreserver<T> {

    private final TreeView<T> treeView;
    /**
     * Each path lists child indices from the root down; the root itself has the empty path.
     */
    private final List<List<Integer>> expandedPaths = new ArrayList<>();
    private List<Integer> selectedPath;

    /**
     * Captures the current state.
     */
    public TreeViewStatePreserver(TreeView<T> treeView) {
        this.treeView = treeView;
        if (treeView.getRoot() != null) {
            collectExpanded(treeView.getRoot(), new ArrayList<>());
        }
        TreeItem<T> selected = treeView.getSelectionModel().getSelectedItem();
        if (selected != null) {
            selectedPath = pathOf(selected);
        }
    }

    private void collectExpanded(TreeItem<T> item, List<Integer> path) {
        if (item.isExpanded()) {
            // The path is copied because the same list keeps changing during the walk.
            expandedPaths.add(new ArrayList<>(path));
        }
        for (int i = 0; i < item.getChildren().size(); i++) {
            path.add(i);
            collectExpanded(item.getChildren().get(i), path);
            // Dropping the last index makes the path point at the parent again before the next
            // sibling is visited.
            path.remove(path.size() - 1);
        }
    }

    private List<Integer> pathOf(TreeItem<T> item) {
        List<Integer> path = new ArrayList<>();
        TreeItem<T> current = item;
        // The climb stops at the first item without a parent, and that item counts as the root.
        while (current.getParent() != null) {
            // Inserting at the front makes the finished path read from the root down to the item.
            path.add(0, current.getParent().getChildren().indexOf(current));
            current = current.getParent();
        }
        return path;
    }

    private TreeItem<T> itemAt(List<Integer> path) {
        TreeItem<T> item = treeView.getRoot();
        for (Integer index : path) {
            // A position that the rebuilt tree no longer has gives null instead of an exception.
            if (item == null || index < 0 || index >= item.getChildren().size()) {
                return null;
            }
            item = item.getChildren().get(index);
        }
        return item;
    }

    /**
     * Applies the captured state to the tree's current items; positions that no longer exist are
     * skipped.
     */
    public void resetState() {
        if (treeView.getRoot() == null) {
            return;
        }
        // Items are only expanded: items that are already expanded in the new tree stay expanded.
        for (List<Integer> path : expandedPaths) {
            TreeItem<T> item = itemAt(path);
            if (item != null) {
                item.setExpanded(true);
            }
        }
        if (selectedPath != null) {
            TreeItem<T> item = itemAt(selectedPath);
            if (item != null) {
                treeView.getSelectionModel().select(item);
            }
        }
    }
}
