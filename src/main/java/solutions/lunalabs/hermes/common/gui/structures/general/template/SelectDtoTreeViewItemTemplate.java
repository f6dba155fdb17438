/*
 * Shows categories as a checkbox tree built from a flat list and returns the checked ones to a
 * ResultListener. Subclasses supply the hidden root's category and refresh, which runs on attach
 * and on every search; refreshTreeTable places each category under the item whose GUID matches its
 * parent. Every item is independent, so the listeners added here do all propagation: in
 * multi-select a check climbs to every ancestor and an uncheck clears every descendant, while in
 * single selection a check clears all other items. editClicked collects the checked categories,
 * adding their ancestors in multi-select, and passes them to the listener before closing.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.template;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.CheckBoxTreeItem;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.control.cell.CheckBoxTreeCell;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import org.apache.commons.lang.StringUtils;

import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ResultListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.model.CategoryDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public abstract class SelectDtoTreeViewItemTemplate<CAT extends CategoryDto> extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private StackPane searchContainer;
    @FXML
    private TreeView<CAT> tableCategories;

    /**
     * Hidden root whose children are the top-level categories.
     */
    private CheckBoxTreeItem<CAT> root;
    /**
     * Categories shown as checked when their items are created; read only in createChild, so it
     * must be set before the tree is built.
     */
    private List<CAT> selectedCategories;
    private ResultListener<CAT> resultListener;

    private SearchPresenter searchPresenter;

    /**
     * Null or false means multi-select.
     */
    private Boolean singleSelection;
    /**
     * When true, inactive categories are left out, and so are all their descendants, since their
     * parent never enters the tree.
     */
    private Boolean onlyActive = true; // default

    protected abstract CAT createCategory();

    protected abstract void refresh();

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        this.searchPresenter = SearchHelper.createSearchField(((searchString, searchOnServer) ->
                refresh()), true);
        this.searchPresenter.attachToView(searchContainer, false);

        // Independent, so checking an item does not cascade by the built-in tree rules; the
        // listeners decide propagation.
        root = new CheckBoxTreeItem<>(createCategory());
        root.getValue().setName(Lbl.forKey("categoriesUC"));
        root.setIndependent(true);
        root.setExpanded(true);
        // In single selection, checking the root clears every item, as the root is not a child of
        // itself; in multi-select, unchecking it clears the whole tree.
        root.selectedProperty().addListener((obs, oldVal, newVal) -> {

            if (BooleanUtils.isTrue(singleSelection)) {
                if (BooleanUtils.isTrue(newVal)) {
                    uncheckAllExceptItem(root, root);
                }
            } else if (!BooleanUtils.isTrue(newVal)) { // root odznačen -> odznači sve
                uncheckChildren(root);
            }
        });

        selectedCategories = new ArrayList<>();

        tableCategories.setRoot(root);
        tableCategories.setCellFactory(CheckBoxTreeCell.forTreeView());
        tableCategories.setShowRoot(false);
        tableCategories.getFocusModel().focus(0);

        setFocus(tableCategories);
    }

    @Override
    public void onAfterAttach() {
        super.onAfterAttach();
        refresh();
    }

    public void refreshTreeTable(List<CAT> categories) {
        root.getChildren().clear();
        // Adds categories in passes until a pass adds nothing, so a child listed before its parent
        // is placed in a later pass. Example: [B child of A, A top-level]: pass 1 fails on B and
        // adds A, pass 2 adds B under A, pass 3 adds nothing and ends. The addedToTree flag is set
        // on the DTOs and never cleared here, so it must be false on entry for a category to be
        // placed.
        Boolean treeUpdated = true;
        while (treeUpdated) {
            treeUpdated = false;

            for (CAT category : categories) {
                if (!BooleanUtils.isTrue(category.getAddedToTree())) {
                    if (category.getParentCategory() == null &&
                            (!BooleanUtils.isTrue(onlyActive) || BooleanUtils.isTrue(category.getActive()))) {
                        category.setAddedToTree(true);
                        createChild(category, root);
                        treeUpdated = true;
                    } else {
                        // A category whose parent is absent or filtered out never matches, is
                        // retried each pass without effect, and does not keep the loop going.
                        if(tryAddChild(category, tableCategories.getRoot().getChildren())) {
                            treeUpdated = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Depth-first search for the item whose GUID equals the category's parent GUID; the category
     * goes under the first match. The cast holds because createChild builds every item as a
     * CheckBoxTreeItem.
     */
    private Boolean tryAddChild(CAT category, ObservableList<TreeItem<CAT>> parents) {
        for (TreeItem<CAT> parent : parents) {
            if (category.getParentCategory() != null &&
                    category.getParentCategory().getGuid().equals(parent.getValue().getGuid()) &&
                    (!BooleanUtils.isTrue(onlyActive) || BooleanUtils.isTrue(category.getActive()))) {
                category.setAddedToTree(true);
                CheckBoxTreeItem<CAT> newChild = createChild(category, (CheckBoxTreeItem<CAT>) parent);
                // During a search, a case-insensitive name match expands its ancestors so it is
                // visible.
                if (StringUtils.isNotEmpty(searchPresenter.getSearchString())) {
                    // this is used only when there is search result, and children are visible
                    if (newChild.getValue().getName().toLowerCase().contains(searchPresenter.getSearchString().toLowerCase())) {
                        expandParents(newChild);
                    }
                }
                return true;
            } else if (BooleanUtils.isNotEmpty(parent.getChildren())) {
                if(tryAddChild(category, parent.getChildren())) {
                    return true;
                }
            }
        }
        return false;
    }

    private CheckBoxTreeItem<CAT> createChild(CAT category, CheckBoxTreeItem<CAT> parent) {
        CheckBoxTreeItem<CAT> newChild = new CheckBoxTreeItem<>(category);
        newChild.setIndependent(true);

        // Single selection: a check clears the root and every other item. Multi-select: a check
        // checks all ancestors and an uncheck clears all descendants.
        newChild.selectedProperty().addListener((obs, oldVal, newVal) -> {
            if (BooleanUtils.isTrue(singleSelection)) { // odznaci roota mičuć se klikujejo djeca
                if (BooleanUtils.isTrue(newVal)) {
                    root.setSelected(false);
                    uncheckAllExceptItem(newChild, root);
                }
            } else if (BooleanUtils.isTrue(newVal)) {
                checkParents(newChild);
            } else {
                uncheckChildren(newChild);
            }

        });
        // The item is attached before it may be checked below; in multi-select the listener's
        // checkParents walks getParent, which would be null on a detached item.
        parent.getChildren().add(newChild);

        for (CAT selected : selectedCategories) {
            // jel je vec prije ta kategorija odabrana, jel je u introu dobio vec select categories
            if (ObjectUtils.sameGuids(selected, category)) {
                // Checking fires the listener above, so in multi-select a preselected category
                // also checks its ancestors; without a search its ancestors are expanded.
                newChild.setSelected(true);
                if (StringUtils.isEmpty(searchPresenter.getSearchString())) {
                    // this is used when expanding cetegories when there is no search result
                    expandParents(newChild);
                }
            }
        }
        return newChild;
    }

    private void checkParents(CheckBoxTreeItem<CAT> item) {
        TreeItem<CAT> parent = item;
        // Checks every ancestor up to and including the hidden root, whose listener does nothing
        // on a check in multi-select.
        while (parent != root) {
            parent = parent.getParent();

            ((CheckBoxTreeItem<CAT>)parent).setSelected(true);
        }
    }

    private void uncheckChildren(CheckBoxTreeItem<CAT> item) {
        // Unchecks descendants deepest first; each uncheck also fires that item's own listener.
        for (TreeItem<CAT> child : item.getChildren()) {
            if(BooleanUtils.isNotEmpty(child.getChildren())) {
                uncheckChildren((CheckBoxTreeItem<CAT>)child);
            }
            ((CheckBoxTreeItem<CAT>)child).setSelected(false);
        }
    }

    // uncheck all items below parent except the given item
    private void uncheckAllExceptItem(CheckBoxTreeItem<CAT> item, CheckBoxTreeItem<CAT> parent) {
        // Walks the whole subtree below parent, so when called with root it clears every item
        // except item; the cleared items' listeners react only to a check, so nothing cascades.
        for (TreeItem<CAT> child : parent.getChildren()) {
            if (!item.equals(child)) {
                ((CheckBoxTreeItem<CAT>) child).setSelected(false);
            }

            if (BooleanUtils.isNotEmpty(child.getChildren())) {
                uncheckAllExceptItem(item, (CheckBoxTreeItem<CAT>) child);
            }
        }
    }

    private void expandParents(TreeItem<CAT> item) {
        TreeItem<CAT> parent = item.getParent();
        // Expands every ancestor, the hidden root included.
        while (parent != null) {
            parent.setExpanded(true);
            parent = parent.getParent();
        }
    }

    public void setSelectedCategories(List<CAT> selectedCategories) {
        // Replaces the list reference; it affects only items created afterwards by
        // refreshTreeTable.
        this.selectedCategories = selectedCategories;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        getSelectedItems(actionEvent);
    }

    // getting selected items
    public void getSelectedItems(ActionEvent actionEvent) {
        // Starts from the root's children, so the hidden root is never returned. The map is keyed
        // by GUID, so an ancestor reached from several checked items appears once, and the list
        // follows HashMap order, not tree order.
        HashMap<UUID, CAT> selectedItemsHashMap = getSelectedItemsHash(new HashMap<>(), tableCategories.getRoot().getChildren());
        List<CAT> selectedItems = new ArrayList<>();
        for (Map.Entry<UUID, CAT> entry : selectedItemsHashMap.entrySet()){
            selectedItems.add(entry.getValue());
        }

        // With no listener set, nothing happens and the view stays open. In single selection more
        // than one checked item blocks closing, while zero checked items pass as an empty list.
        if (resultListener != null) {
            if (BooleanUtils.isTrue(singleSelection) && selectedItems.size() > 1) {
                Components.showSnackbarRed(Lbl.forKey("infoSelectOnlyOneCategory"));
            } else {
                resultListener.handle(selectedItems);
                this.closeView();
            }
        }
    }

    // get selected items recursively
    private HashMap<UUID, CAT> getSelectedItemsHash(HashMap<UUID, CAT> selectedItems, ObservableList<TreeItem<CAT>> children ) {

        // Children are visited before their parent; in multi-select each checked item also adds
        // all its ancestors below the root, even unchecked ones.
        for(TreeItem<CAT> item: children){
            if(BooleanUtils.isNotEmpty(item.getChildren())) {
                selectedItems = getSelectedItemsHash(selectedItems, item.getChildren());
            }
            if(((CheckBoxTreeItem)item).isSelected()) {
                selectedItems.put(item.getValue().getGuid(), (CAT)item.getValue());

                if (!BooleanUtils.isTrue(singleSelection)) {
                    TreeItem<CAT> parent = item.getParent();

                    while (parent != root) {
                        selectedItems.put(parent.getValue().getGuid(), (CAT)parent.getValue());
                        parent = parent.getParent();
                    }
                }
            }
        }
        return selectedItems;
    }

    public void setForSingleSelection() {
        // No method here sets singleSelection back, so the mode stays single for this instance.
        this.singleSelection = true;
    }

    public void setResultListener(ResultListener<CAT> resultListener) {
        this.resultListener = resultListener;
    }

    public void setOnlyActive(Boolean showOnlyActive) {
        this.onlyActive = showOnlyActive;
    }

    @Override
    public Pane getContainer(){ return container; }
}
