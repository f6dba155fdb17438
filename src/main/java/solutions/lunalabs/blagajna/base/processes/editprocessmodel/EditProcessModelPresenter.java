/*
 * Runs a popup editor for a process model, shown on the left as a tree of the model, its steps,
 * their actions and the actions' details, with a right pane that shows one of four reusable edit
 * panels for the selected node. A model is either started fresh from a name or loaded
 * asynchronously by id, and refreshTree rebuilds the whole tree from the model's nested lists each
 * time. When the selection moves off a node, attachValues passes that node's DTO to its panel's
 * attach method; name edits in a panel update the DTO and fire a value-changed event so the tree
 * label is redrawn. Saving writes back the open node, sends the whole model, rebuilds the tree
 * from the returned model and notifies the action listener. Deleting goes through a confirmation
 * prompt and then closes the view.
 */
package solutions.lunalabs.blagajna.base.processes.editprocessmodel;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeleteProcessModel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProcessModel;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProcessModel;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.UpdateListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.util.TreeViewStatePreserver;
import solutions.lunalabs.hermes.model.process.ProcessActionDetailsDto;
import solutions.lunalabs.hermes.model.process.ProcessActionDto;
import solutions.lunalabs.hermes.model.process.ProcessModelDto;
import solutions.lunalabs.hermes.model.process.ProcessStepDto;

public class EditProcessModelPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private SplitPane mainSplitPane;

    @FXML
    private VBox leftContent;

    @FXML
    private ScrollPane leftScroll;

    @FXML
    private TreeView<ProcessElementHolder> tree;

    @FXML
    private VBox rightContent;

    @FXML
    private ScrollPane rightScroll;

    @FXML
    private JFXButton edit;

    @FXML
    private JFXButton close;

    /**
     * Each panel is built once in initializePresenter and reused for every node of its kind, so
     * one instance holds the fields of whichever node was loaded into it last.
     */
    private EditPModContent editPModContent;
    private EditPModStepContent editPModStepContent;
    private EditPModActionContent editPModActionContent;
    private EditPModDetailContent editPModDetailContent;

    /**
     * The model being edited; the tree holders point at this model's own step, action and detail
     * objects, so values written back through them end up in what editClicked sends.
     */
    private ProcessModelDto processModel;

    /**
     * The same root item is kept for the life of the view; refreshTree only replaces its value and
     * children.
     */
    private TreeItem<ProcessElementHolder> root;

    /**
     * The node whose panel is shown, set by updateContent; the name listeners and editClicked act
     * on it. It is null until the first updateContent call.
     */
    private TreeItem<ProcessElementHolder> currentTreeItem;

    /**
     * Created only when saving, so before the first save refreshTree has no state to reset.
     */
    private TreeViewStatePreserver<ProcessElementHolder> treeViewStatePreserver;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {

        // Each name listener sets the title on the current holder's DTO and fires
        // valueChangedEvent so the TreeView re-renders the label from
        // ProcessElementHolder.toString without rebuilding the tree; each assumes currentTreeItem
        // holds that kind of DTO.
        UpdateListener<String> updateProcessNameListener = newName -> {
            currentTreeItem.getValue().getProcessModel().setTitle(newName);
            Event.fireEvent(currentTreeItem, new TreeItem.TreeModificationEvent<>(TreeItem.valueChangedEvent(), currentTreeItem));
        };
        editPModContent = new EditPModContent(getParentContainer(), rightScroll, updateProcessNameListener);

        UpdateListener<String> updateStepNameListener = newName -> {
            currentTreeItem.getValue().getProcessStep().setTitle(newName);
            Event.fireEvent(currentTreeItem, new TreeItem.TreeModificationEvent<>(TreeItem.valueChangedEvent(), currentTreeItem));
        };
        editPModStepContent = new EditPModStepContent(getParentContainer(), rightScroll, updateStepNameListener);

        UpdateListener<String> updateActionNameListener = newName -> {
            currentTreeItem.getValue().getProcessAction().setTitle(newName);
            Event.fireEvent(currentTreeItem, new TreeItem.TreeModificationEvent<>(TreeItem.valueChangedEvent(), currentTreeItem));
        };
        editPModActionContent = new EditPModActionContent(getParentContainer(), rightScroll, updateActionNameListener);

        UpdateListener<String> updateDetailNameListener = newName -> {
            currentTreeItem.getValue().getProcessActionDetails().setLbl(newName);
            Event.fireEvent(currentTreeItem, new TreeItem.TreeModificationEvent<>(TreeItem.valueChangedEvent(), currentTreeItem));
        };
        editPModDetailContent = new EditPModDetailContent(getParentContainer(), rightScroll, updateDetailNameListener);

        // The popup container itself does not scroll; scrolling is left to the two inner
        // ScrollPanes.
        container.setScrollable(false);
        container.setHScrollable(false);

        //Left tree panel
        //vbox
        leftContent.prefHeightProperty().bind(mainSplitPane.heightProperty());
        //scrollpane
        leftScroll.prefWidthProperty().bind(leftContent.widthProperty());
        leftScroll.prefHeightProperty().bind(leftContent.heightProperty());
        //treeview
        tree.prefWidthProperty().bind(leftScroll.widthProperty());
        tree.prefHeightProperty().bind(leftScroll.heightProperty());

        // Right content panel
        //vbox
        rightContent.prefHeightProperty().bind(mainSplitPane.heightProperty());
        //scrollpane
        rightScroll.prefWidthProperty().bind(rightContent.widthProperty());
        rightScroll.prefHeightProperty().bind(rightContent.heightProperty());


        // An empty holder stands in until a model is set, so the root shows "/" and selecting it
        // leaves the right pane blank.
        root = new TreeItem<>(new ProcessElementHolder());
        root.setExpanded(true);
        tree.setRoot(root);
        tree.setShowRoot(true);

        tree.getFocusModel().focus(0);

        // Raw listener with casts. The old node is written back before the new one is loaded
        // because a single panel instance serves every node of a kind, and loading the next node
        // into it comes first otherwise.
        tree.getSelectionModel().selectedItemProperty().addListener(new ChangeListener() {
            @Override
            public void changed(ObservableValue observable, Object oldValue, Object newValue) {
                if (oldValue != null) {
                    // Reselecting the same item skips the write-back but still reloads its panel
                    // below.
                    if (!oldValue.equals(newValue)) {
                        attachValues((TreeItem<ProcessElementHolder>) oldValue);
                    }
                }

                if (newValue != null) {
                    TreeItem<ProcessElementHolder> item = (TreeItem<ProcessElementHolder>) newValue;
                    updateContent(item);
                }
            }
        });

        setFocus(close);
    }

    /**
     * Dispatches on the first non-null DTO in the order model, step, action, detail; a holder with
     * none set, like the placeholder root, does nothing. The model panel's attach takes no
     * argument, unlike the other three.
     */
    private void attachValues(TreeItem<ProcessElementHolder> treeItem) {
        if (treeItem != null) {
            if (treeItem.getValue().getProcessModel() != null) {
                editPModContent.attachProcessValues();
            } else if (treeItem.getValue().getProcessStep() != null) {
                editPModStepContent.attachStepValues(treeItem.getValue().getProcessStep());
            } else if (treeItem.getValue().getProcessAction() != null) {
                editPModActionContent.attachActionValues(treeItem.getValue().getProcessAction());
            } else if (treeItem.getValue().getProcessActionDetails() != null) {
                editPModDetailContent.attachDetailValues(treeItem.getValue().getProcessActionDetails());
            }
        }
    }

    /**
     * The right pane is emptied first so a holder with no DTO leaves it blank; currentTreeItem is
     * recorded even when the item is null or empty.
     */
    private void updateContent(TreeItem<ProcessElementHolder> treeItem) {
        rightScroll.setContent(null);
        if (treeItem != null) {
            if (treeItem.getValue().getProcessModel() != null) {
                updateProcessContent(treeItem);
            } else if (treeItem.getValue().getProcessStep() != null) {
                updateStepContent(treeItem);
            } else if (treeItem.getValue().getProcessAction() != null) {
                updateActionContent(treeItem);
            } else if (treeItem.getValue().getProcessActionDetails() != null) {
                updateDetailContent(treeItem.getValue().getProcessActionDetails());
            }
        }
        this.currentTreeItem = treeItem;
    }

    private void updateProcessContent(TreeItem<ProcessElementHolder> rootTreeItem) {
        editPModContent.updateProcessContent(rootTreeItem);

        rightScroll.setContent(editPModContent);
    }

    private void updateStepContent(TreeItem<ProcessElementHolder> stepTreeItem) {
        editPModStepContent.updateStepContent(stepTreeItem);

        rightScroll.setContent(editPModStepContent);
    }

    private void updateActionContent(TreeItem<ProcessElementHolder> actionTreeItem) {
        editPModActionContent.updateActionContent(actionTreeItem);

        rightScroll.setContent(editPModActionContent);
    }

    private void updateDetailContent(ProcessActionDetailsDto detail) {
        editPModDetailContent.updateDetailContent(detail);

        rightScroll.setContent(editPModDetailContent);
    }

    /**
     * Builds an unsaved model with no guid, active, with empty step and step-status lists;
     * editClicked later treats the missing guid as a new model and calls added.
     */
    public void setProcessModel(String processName) {
        processModel = new ProcessModelDto();
        processModel.setTitle(processName);
        processModel.setActive(true);
        processModel.setSteps(new ArrayList<>());
        processModel.setStepStatuses(new ArrayList<>());

        refreshTree();
        tree.getSelectionModel().select(root);
        // select(root) only triggers the listener when the selection changes, so the explicit
        // updateContent covers the case where root was already selected.
        updateContent(currentTreeItem != null ? currentTreeItem : root);
    }

    /**
     * A null id leaves the view unchanged; the tree is filled only after GetProcessModel finishes
     * and runs its handler.
     */
    public void setProcessModel(UUID processModelId) {
        if (processModelId != null) {
            GetProcessModel get = new GetProcessModel(processModelId);
            get.asyncWithHandler(event -> {
                processModel = get.getValue().getProcessModel();
                refreshTree();
                tree.getSelectionModel().select(root);
                updateContent(currentTreeItem != null ? currentTreeItem : root);
            });
        }
    }

    /**
     * Rebuilds every node from scratch, walking steps, then each step's actions, then each
     * action's details in list order; each of those lists must be non-null to iterate. With a null
     * model the root keeps its previous value and gets no children.
     */
    private void refreshTree() {
        root.getChildren().clear();

        if (processModel != null) {
            ProcessElementHolder holder = new ProcessElementHolder();
            holder.setProcessModel(processModel);
            root.setValue(holder);

            for (ProcessStepDto step : processModel.getSteps()) {
                ProcessElementHolder stepHolder = new ProcessElementHolder();
                stepHolder.setProcessStep(step);
                TreeItem<ProcessElementHolder> stepTreeItem = createItem(stepHolder);
                root.getChildren().add(stepTreeItem);

                for (ProcessActionDto action : step.getActions()) {
                    ProcessElementHolder actionHolder = new ProcessElementHolder();
                    actionHolder.setProcessAction(action);
                    TreeItem<ProcessElementHolder> actionTreeItem = createItem(actionHolder);
                    stepTreeItem.getChildren().add(actionTreeItem);

                    for (ProcessActionDetailsDto detail : action.getDetails()) {
                        ProcessElementHolder detailHolder = new ProcessElementHolder();
                        detailHolder.setProcessActionDetails(detail);
                        TreeItem<ProcessElementHolder> detailTreeItem = createItem(detailHolder);
                        actionTreeItem.getChildren().add(detailTreeItem);
                    }
                }
            }
        }

        // The preserver was made from the tree in editClicked just before saving, so this reset
        // runs only on rebuilds after a save.
        if (treeViewStatePreserver != null) {
            treeViewStatePreserver.resetState();
        }
    }

    /**
     * Icons shrink with depth at 60% opacity: 25 px for steps, 20 for actions, 15 for details; a
     * model holder or empty holder gets no graphic.
     */
    private TreeItem<ProcessElementHolder> createItem(ProcessElementHolder holder) {
        TreeItem<ProcessElementHolder> item = new TreeItem<>();
        item.setValue(holder);

        ImageView imageView = new ImageView();
        imageView.setOpacity(0.6);
        if (holder.getProcessStep() != null) {
            imageView.setImage(Components.steps);
            imageView.setFitWidth(25);
            imageView.setFitHeight(25);
            item.setGraphic(imageView);
        } else if (holder.getProcessAction() != null) {
            imageView.setImage(Components.checkFile);
            imageView.setFitWidth(20);
            imageView.setFitHeight(20);
            item.setGraphic(imageView);
        } else if (holder.getProcessActionDetails() != null) {
            imageView.setImage(Components.locationArrow);
            imageView.setFitWidth(15);
            imageView.setFitHeight(15);
            item.setGraphic(imageView);
        }

        return item;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing is saved unless validateFields passes for this presenter.
        if (validateFields(this)) {
            // The open panel is written back here because otherwise that only happens when the
            // selection changes.
            attachValues(currentTreeItem);

            treeViewStatePreserver = new TreeViewStatePreserver<>(tree);

            // Captured before sending, since the returned model replaces processModel and would
            // carry a guid.
            final boolean isNew = processModel.getGuid() == null;
            UpdateProcessModel update = new UpdateProcessModel(processModel);
            update.asyncWithHandler(event -> {
                // The local model is replaced by the server's copy, so later edits work on the
                // returned objects.
                processModel = update.getValue().getProcessModel();
                refreshTree();
                updateContent(currentTreeItem != null ? currentTreeItem : root);

                if (getActionListener() != null) {
                    // This test runs on the model that was sent, not on the one returned by the
                    // server.
                    if (!isNew) {
                        getActionListener().edited();
                    } else {
                        getActionListener().added(processModel);
                    }
                }
                // The snackbar is shown whether or not an action listener is set.
                Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            });
        }
    }

    /**
     * The OK handler deletes only a model that has a guid; for an unsaved model confirming does
     * nothing and the view stays open. After deletion the listener is told via edited, not a
     * separate delete callback.
     */
    public void deleteProcess(ActionEvent actionEvent) {
        ConfirmationPromptPresenter prompt = new ConfirmationPromptPresenter();
        prompt.setTitle(Lbl.forKey("deleteUC"));
        prompt.setContent(Lbl.forKey("deleteProcessModel") + " " + processModel.getTitle() + "?");
        prompt.setOverridenDocumentationId("09980152-bfad-4df8-a7d2-840a3b25ec6a");
        prompt.setComponentReadableName(Lbl.forKey("deleteUC"));
        prompt.setYesButtonText(Lbl.forKey("deleteUC"));
        prompt.setOkClicked(event -> {
            if (processModel.getGuid() != null) {
                new DeleteProcessModel(processModel.getGuid())
                        .asyncWithHandler(workerEvent -> {
                            if (getActionListener() != null) {
                                getActionListener().edited();
                            }
                            closeView();
                            Components.showSnackbar(Lbl.forKey("infoDeleteSuccessful"));
                        });
            }
        });
        prompt.attachToView(getParentContainer());
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editProcessModelUC");
    }
}
