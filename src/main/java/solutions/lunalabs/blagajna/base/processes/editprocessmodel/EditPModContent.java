/*
 * A JavaFX form for editing one ProcessModelDto: its name, description and active flag, plus two
 * tables listing the model's steps and step statuses, each with add, reorder and per-row remove
 * buttons. The constructor loads the FXML and sets up the table columns. updateProcessContent must
 * run before any button is used, because it sets root and processModel and wires the add and
 * reorder handlers. Step edits change both the model's step list and the step tree items under
 * root, while status edits change only the model's status list. attachProcessValues writes the
 * form fields back into the same model object.
 */
package solutions.lunalabs.blagajna.base.processes.editprocessmodel;

import com.jfoenix.controls.JFXButton;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValueBase;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TreeItem;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.base.processes.editprocessmodel.stepstatus.EditPModStepStatusPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.ColorColumnCallBack;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.UpdateListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.reorderitems.ReorderItemsPresenter;
import solutions.lunalabs.hermes.model.process.ProcessModelDto;
import solutions.lunalabs.hermes.model.process.ProcessStepDto;
import solutions.lunalabs.hermes.model.process.ProcessStepStatusDto;

/**
 * Lombok generates a getter and setter for every field, including the injected controls and the
 * backing row lists.
 */
@Getter
@Setter
public class EditPModContent extends VBox {

    @FXML
    private VBox processContent;

    @FXML
    private HorizontalTextDtoInput processName;

    @FXML
    private HorizontalTextAreaDtoInput processDescription;

    @FXML
    private HorizontalCheckboxDtoInput processActive;

    @FXML
    private TableView<ActionableDtoRowHolder<ProcessStepDto>> tableSteps;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessStepDto>, Integer> colStepSeq;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessStepDto>, String> colStepName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessStepDto>, JFXButton> colStepRemove;

    @FXML
    private JFXButton addStepBtn;

    @FXML
    private JFXButton reorderStepsBtn;

    @FXML
    private TableView<ActionableDtoRowHolder<ProcessStepStatusDto>> tableStatuses;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessStepStatusDto>, Integer> colStatusSeq;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessStepStatusDto>, Color> colStatusColor;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProcessStepStatusDto>, JFXButton> colStatusRemove;

    @FXML
    private JFXButton addStatusBtn;

    @FXML
    private JFXButton reorderStatusBtn;

    /**
     * Filled by updateProcessContent; the value of root holds the model being edited, and its
     * children are the step tree items kept in step with the steps table.
     */
    private ScrollPane parentScroll;
    private TreeItem<ProcessElementHolder> root;
    /**
     * Backing lists for the two tables; they are cleared and rebuilt from the model's lists rather
     * than edited row by row.
     */
    private ObservableList<ActionableDtoRowHolder<ProcessStepDto>> steps;
    private ObservableList<ActionableDtoRowHolder<ProcessStepStatusDto>> statuses;

    private Pane parentContainer;
    private ProcessModelDto processModel;

    public EditPModContent(Pane parentContainer, ScrollPane parentScroll, UpdateListener<String> nameChangeListener) {
        LFXMLLoader.loadRoot("EditPModContent.fxml", this);
        this.parentContainer = parentContainer;

        // The content's preferred size follows the scroll pane's width and height.
        processContent.prefWidthProperty().bind(parentScroll.widthProperty());
        processContent.prefHeightProperty().bind(parentScroll.heightProperty());

        // prepare steps table
        colStepSeq.setCellValueFactory(
                param -> new ReadOnlyObjectWrapper(param.getValue().getEntity().getSeqNo()));

        // The title is read once when the cell value is created, so later title changes show only
        // after the table is rebuilt.
        colStepName.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));

        // PropertyValueFactory finds the row holder's button through reflection, so each row shows
        // the remove button created for it in addStepToTable.
        colStepRemove.setCellValueFactory(
                new PropertyValueFactory<>("button")
        );
        steps = FXCollections.observableArrayList();
        tableSteps.setItems(steps);

        // prepare step statuses table
        colStatusSeq.setCellValueFactory(
                param -> new ReadOnlyObjectWrapper(param.getValue().getEntity().getSeqNo()));

        colStatusColor.setCellFactory(new ColorColumnCallBack<>());
        // Color is parsed from the status's stored string each time getValue is called, for
        // example "0xffffffff" for a new status; a row with no entity gets null. This observable
        // never fires change events.
        colStatusColor.setCellValueFactory(
                param -> new ObservableValueBase<Color>() {
                    @Override
                    public Color getValue() {
                        if (param.getValue().getEntity() != null) {
                            return Color
                                    .valueOf(param.getValue().getEntity().getColorValue());
                        }
                        return null;
                    }
                }
        );

        colStatusRemove.setCellValueFactory(
                new PropertyValueFactory<>("button")
        );
        statuses = FXCollections.observableArrayList();
        tableStatuses.setItems(statuses);

        // on change listeners
        processName.setOnTextChange( event -> nameChangeListener.updated(processName.getText()));
    }

    /**
     * Setting the buttons' handlers here replaces any earlier handler, so loading another model
     * never leaves two handlers on one button.
     */
    public void updateProcessContent(TreeItem<ProcessElementHolder> rootTreeItem) {

        this.root = rootTreeItem;
        this.processModel = rootTreeItem.getValue().getProcessModel();
        processName.setText(processModel.getTitle());
        processDescription.setText(processModel.getDescription());
        processActive.setSelected(processModel.isActive());

        refreshStepsTable(rootTreeItem);
        refreshStatusTable(rootTreeItem);

        addStepBtn.setOnAction( e -> addStepClicked());
        reorderStepsBtn.setOnAction( e -> reorderStepsClicked());
        addStatusBtn.setOnAction( e -> addStatusClicked());
        reorderStatusBtn.setOnAction( e -> reorderStatusesClicked());
    }

    /**
     * Clearing first keeps rows from doubling on each refresh; every rebuilt row gets a new remove
     * button bound to its own step.
     */
    private void refreshStepsTable(TreeItem<ProcessElementHolder> rootTreeItem) {
        this.steps.clear();
        for (ProcessStepDto step : rootTreeItem.getValue().getProcessModel().getSteps()) {
            addStepToTable(step, rootTreeItem);
        }
    }

    private void refreshStatusTable(TreeItem<ProcessElementHolder> rootTreeItem) {
        this.statuses.clear();
        for (ProcessStepStatusDto status : rootTreeItem.getValue().getProcessModel().getStepStatuses()) {
            addStatusToTable(status, rootTreeItem);
        }
    }

    /**
     * Sequence numbers restart at 1 in list order; after removing the second of three steps, the
     * remaining two become 1 and 2.
     */
    private void refreshStepsSequence(TreeItem<ProcessElementHolder> rootTreeItem) {
        int i = 0;
        for (ProcessStepDto step : rootTreeItem.getValue().getProcessModel().getSteps()) {
            i++;
            step.setSeqNo(i);
        }
    }

    private void refreshStatusSequence(TreeItem<ProcessElementHolder> rootTreeItem) {
        int i = 0;
        for (ProcessStepStatusDto status : rootTreeItem.getValue().getProcessModel().getStepStatuses()) {
            i++;
            status.setSeqNo(i);
        }
    }

    /**
     * The new step's sequence number is the current count plus one, so with three steps it gets 4.
     * It is added to the model, the tree and the table at once, without a dialog.
     */
    public void addStepClicked() {
        ProcessStepDto newStep = new ProcessStepDto(
                this.processModel.getSteps().size()+1,
                new ArrayList<>(),
                this.processModel.getGuid(),
                null
        );
        newStep.setTitle(Lbl.forKey("placeholderStepName"));

        this.processModel.getSteps().add(newStep);

        ProcessElementHolder holder = new ProcessElementHolder();
        holder.setProcessStep(newStep);
        TreeItem<ProcessElementHolder> item = createItem(holder);
        root.getChildren().add(item);
        root.setExpanded(true);

        addStepToTable(newStep, root);
    }

    /**
     * Unlike steps, a new status opens an editor and reaches the model only when the presenter
     * reports it through added; edited does nothing here.
     */
    public void addStatusClicked() {
        ProcessStepStatusDto newStatus = new ProcessStepStatusDto(
                this.processModel.getStepStatuses().size()+1,
                "0xffffffff",
                this.processModel.getGuid(),
                null
        );
        EditPModStepStatusPresenter statusPresenter = new EditPModStepStatusPresenter();
        statusPresenter.setStepStatus(newStatus);
        statusPresenter.setActionListener(new ActionListener<ProcessStepStatusDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(ProcessStepStatusDto element) {
                processModel.getStepStatuses().add(element);
                addStatusToTable(newStatus, root);
            }
        });
        statusPresenter.attachToView(parentContainer);
    }

    /**
     * Builds a tree node for a step, with the steps icon at 25 by 25 and 0.6 opacity.
     */
    private TreeItem<ProcessElementHolder> createItem(ProcessElementHolder holder) {
        TreeItem<ProcessElementHolder> item = new TreeItem<>();
        item.setValue(holder);
        ImageView imageView = new ImageView();
        imageView.setOpacity(0.6);
        imageView.setImage(Components.steps);
        imageView.setFitWidth(25);
        imageView.setFitHeight(25);
        item.setGraphic(imageView);
        return item;
    }

    /**
     * Removing a step deletes it from the model, deletes the first tree child whose step equals
     * it, renumbers the remaining steps and rebuilds the table.
     */
    private void addStepToTable(ProcessStepDto step, TreeItem<ProcessElementHolder> rootTreeItem) {
        JFXButton removeBtn = Components.buttonRemove();
        removeBtn.setOnAction(
                e -> {
                    rootTreeItem.getValue().getProcessModel().getSteps().remove(step);
                    rootTreeItem.getChildren().stream()
                            .filter(n -> n.getValue().getProcessStep().equals(step))
                            .findFirst()
                            .ifPresent(foundItem -> rootTreeItem.getChildren().remove(foundItem));

                    refreshStepsSequence(rootTreeItem);
                    refreshStepsTable(rootTreeItem);
                }
        );
        steps.add(ActionableDtoRowHolder.create(step, removeBtn));
    }

    /**
     * Status removal touches only the model list and the table, since statuses have no tree items;
     * renumbering runs before the rebuild so the table shows the new numbers.
     */
    private void addStatusToTable(ProcessStepStatusDto status, TreeItem<ProcessElementHolder> rootTreeItem) {
        JFXButton removeBtn = Components.buttonRemove();
        removeBtn.setOnAction(
                e -> {
                    rootTreeItem.getValue().getProcessModel().getStepStatuses().remove(status);
                    refreshStatusSequence(rootTreeItem);
                    refreshStatusTable(rootTreeItem);
                }
        );
        statuses.add(ActionableDtoRowHolder.create(status, removeBtn));
    }

    /**
     * Does nothing when there are no steps. On a result, the reordered list replaces the model's
     * list, the table is rebuilt in that order, and the tree children are sorted by each step's
     * position.
     */
    public void reorderStepsClicked() {
        if (this.processModel.getSteps() != null &&
            this.processModel.getSteps().size() > 0) {
            ReorderItemsPresenter<ProcessStepDto> reorderPresenter = new ReorderItemsPresenter<>();
            reorderPresenter.setItems(this.processModel.getSteps());
            reorderPresenter.setResulListener( reorderedItems -> {
                this.processModel.setSteps(reorderedItems);
                refreshStepsTable(this.root);
                this.root.getChildren().sort( Comparator.comparing( n -> n.getValue().getProcessStep().getPosition()));
            });
            reorderPresenter.attachToView(parentContainer);
        }
    }

    /**
     * Does nothing when there are no statuses. A reorder result replaces the model's status list
     * and rebuilds the table; no tree items are involved.
     */
    public void reorderStatusesClicked() {
        if (this.processModel.getStepStatuses() != null &&
                this.processModel.getStepStatuses().size() > 0) {
            ReorderItemsPresenter<ProcessStepStatusDto> reorderPresenter = new ReorderItemsPresenter<>();
            reorderPresenter.setItems(this.processModel.getStepStatuses());
            reorderPresenter.setResulListener( reorderedItems -> {
                this.processModel.setStepStatuses(reorderedItems);
                refreshStatusTable(this.root);
            });
            reorderPresenter.attachToView(parentContainer);
        }
    }

    /**
     * Statuses are copied from the table rows, so the model takes the table's order. Steps are not
     * copied, because step actions already change the model's list directly.
     */
    public void attachProcessValues() {
        this.processModel.setTitle(this.processName.getText());
        this.processModel.setDescription(this.processDescription.getText());
        this.processModel.setActive(this.processActive.isSelected());
        this.processModel.setStepStatuses(this.statuses.stream()
                .map(ActionableDtoRowHolder::getEntity).collect(Collectors.toList()));
    }

}
