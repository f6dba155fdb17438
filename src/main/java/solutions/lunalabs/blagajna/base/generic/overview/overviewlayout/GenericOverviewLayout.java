/*
 * Builds an overview screen from an FXML layout given as a base64 string, then swaps placeholder
 * labels in that layout for real nodes. The constructor writes the decoded layout to a temporary
 * file, loads it with the shared label bundle, and records every container that directly holds a
 * Label. replaceNodes later uses that recorded list to rebuild each container's children, matching
 * labels to nodes by id.
 */
package solutions.lunalabs.blagajna.base.generic.overview.overviewlayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.Accordion;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.Pane;

import lombok.Getter;

import solutions.lunalabs.blagajna.base.generic.holders.DisplayWithCellData;
import solutions.lunalabs.blagajna.util.FilesUtil;
import solutions.lunalabs.hermes.common.Labels;
import solutions.lunalabs.hermes.utils.StringUtils;

public class GenericOverviewLayout {

    @Getter private final Parent root;
    /**
     * Each container that directly holds at least one Label, listed once, in depth-first order;
     * filled once in the constructor and read by replaceNodes.
     */
    private final List<Parent> labelParents = new ArrayList<>();

    /**
     * The temp-file step sits outside the try, so an IOException there reaches the caller as is,
     * while loader failures are rethrown unchecked.
     */
    public GenericOverviewLayout(String base64) throws IOException {
        final File file = FilesUtil.createTempFileFromBase64(base64, "fxml");
        final GenericOverviewLayout instance = this;

        try {
            final FXMLLoader fxmlLoader = new FXMLLoader(file.toURI().toURL(), Labels.getInstance().getBundle());
            fxmlLoader.setController(instance);
            root = fxmlLoader.load();
            fillParentLabelMap(root);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void fillParentLabelMap(Parent root) {
        getAllLabelParents(root, labelParents);
    }

    /**
     * Depth-first walk that adds each label-holding container to parents, with no duplicates.
     */
    private void getAllLabelParents(Parent parent, List<Parent> parents) {
        // An Accordion is walked through the content of its TitledPanes rather than its own
        // children list, so labels inside pane content are reached.
        if (parent instanceof Accordion) {
            final Accordion accordion = (Accordion) parent;
            final ObservableList<TitledPane> panes = accordion.getPanes();
            for (TitledPane pane : panes) {
                if (pane.getContent() instanceof Parent) {
                    getAllLabelParents((Parent) pane.getContent(), parents);
                }
            }
        } else {
            final ObservableList<Node> childrenUnmodifiable = parent.getChildrenUnmodifiable();
            goThroughChildren(childrenUnmodifiable, parents);
        }
    }

    /**
     * Label is itself a Parent, so a Label is first recursed into and then its own parent is
     * recorded.
     */
    private void goThroughChildren(List<Node> nodes, List<Parent> parents) {
        for (Node node : nodes) {
            if (node instanceof Parent) {
                getAllLabelParents((Parent) node, parents);
            }
            if (node instanceof Label) {
                final Parent labelParent = node.getParent();
                // The contains check keeps a container with several labels from being listed more
                // than once.
                if (!parents.contains(labelParent)) {
                    parents.add(labelParent);
                }
            }
        }
    }

    /**
     * Works on the labelParents collected at construction, so later changes to the scene graph are
     * not seen here.
     */
    public void replaceNodes(List<DisplayWithCellData> cellDataList) {
        final List<DisplayWithCellData> cellDataListClone = new ArrayList<>(cellDataList);
        final Map<String, Node> labelIdNodeMap = new HashMap<>();

        for (DisplayWithCellData d : cellDataListClone) {
            final String labelId = d.getDisplay().getOverviewLabelId();

            if (StringUtils.empty(labelId)) {
                continue;
            }

            final Node node = d.getNode();

            if (node == null) {
                continue;
            }

            // If two entries share a label id, the later one overwrites the earlier.
            labelIdNodeMap.put(labelId, node);
        }

        for (Parent parent : labelParents) {
            final List<Node> append = new ArrayList<>();

            // Non-labels and labels without an id are kept as they are; a label with an id is
            // replaced by its mapped node, or dropped when there is none.
            for (Node n : parent.getChildrenUnmodifiable()) {
                if (!(n instanceof Label)) {
                    append.add(n);
                    continue;
                }
                final String id = n.getId();

                if (StringUtils.empty(id)) {
                    append.add(n);
                    continue;
                }

                // remove gives each node to at most one label: with two labels "total" in
                // different containers, only the first container visited gets the node, and the
                // second label is dropped.
                final Node nodeToAppend = labelIdNodeMap.remove(id);
                if (nodeToAppend != null) {
                    append.add(nodeToAppend);
                }
            }
            // Only Pane subclasses expose a mutable children list, so other containers are left
            // unchanged even though their append list was built.
            boolean isPane = Pane.class.isAssignableFrom(parent.getClass());
            if (isPane) {
                ((Pane) parent).getChildren().clear();
                ((Pane) parent).getChildren().addAll(append);
            }
        }
    }
}
