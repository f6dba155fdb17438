/*
 * Builds one row of a clickable project-structure tree: a work order row, a nested row for each of
 * its sub-orders, and under each sub-order a nested row for each of its work diaries. Each setter
 * fills the labels and creates child holders of this same class inside childsContainer. Each
 * setter also installs a mouse-release handler that opens the matching overview presenter in the
 * pane that was passed in. That pane is handed down unchanged, so a click on any row in the tree
 * opens its overview in the same place. The code calls one setter on each holder, straight after
 * construction; initialize only adds the hover highlight.
 */
package solutions.lunalabs.blagajna.base.projects.balancesheets.balancesheetoverview.projectstructureholder;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.projects.workdiaries.workdiaryoverview.WorkDiaryOverviewPresenter;
import solutions.lunalabs.blagajna.base.projects.workorders.workorderoverview.WorkOrderOverviewPresenter;
import solutions.lunalabs.blagajna.base.projects.worksuborders.worksubordersoverview.WorkSubOrderOverviewPresenter;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.model.project.projectstructuredto.WorkOrderStructureDto;
import solutions.lunalabs.hermes.model.project.projectstructuredto.WorkSubOrderStructureDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiarySimpleDto;

public class ProjectStructureHolderPresenter extends BasicPresenter {
    // Main container
    @FXML
    private HBox fieldsContainer;

    @FXML
    private VBox labelsContainer;

    // Main fields
    @FXML
    private Label name;

    @FXML
    private Label code;

    // Child holders
    @FXML
    private VBox childsContainer;

    // Parent container
    private StackPane parentContainer;

    // Objects to hold that are passed
    private WorkOrderStructureDto workOrderStructure;
    private WorkSubOrderStructureDto workSubOrderStructure;
    private WorkDiarySimpleDto workDiary;

    public void initialize(URL location, ResourceBundle resources) {
        // The style list can hold the same class more than once, and remove drops only one copy,
        // so each handler checks with contains before adding to keep a single entry per class.
        fieldsContainer.setOnMouseEntered(event -> {
            fieldsContainer.getStyleClass().remove("whiteSmokeBackground");
            if (!fieldsContainer.getStyleClass().contains("softBlueBackground"))
                fieldsContainer.getStyleClass().add("softBlueBackground");
        });
        fieldsContainer.setOnMouseExited(event -> {
            fieldsContainer.getStyleClass().remove("softBlueBackground");
            if (!fieldsContainer.getStyleClass().contains("whiteSmokeBackground"))
                fieldsContainer.getStyleClass().add("whiteSmokeBackground");
        });
    }

    /**
     * Work order rows show only the full code, so the name label is taken out of the layout rather
     * than left blank. Each sub-order gets its own holder, which in turn builds its work diary
     * holders, so one call builds the whole three-level subtree.
     */
    public void setWorkOrderStructure(WorkOrderStructureDto workOrderStructure, Pane parentContainer) {
        this.workOrderStructure = workOrderStructure;

        // Remove name
        labelsContainer.getChildren().remove(name);
        code.setText(this.workOrderStructure.getWorkOrder().getFullCode());

        // Create subOrder holders
        for (WorkSubOrderStructureDto workSubOrder : workOrderStructure.getWorkSubOrderStructures()) {
            ProjectStructureHolderPresenter holder = new ProjectStructureHolderPresenter();
            holder.setWorkSubOrderStructure(workSubOrder, parentContainer);
            holder.attachToView(childsContainer);
        }

        // Set on mouse click
        fieldsContainer.setOnMouseReleased(event -> {
            WorkOrderOverviewPresenter workOrderOverviewPresenter = new WorkOrderOverviewPresenter();
            workOrderOverviewPresenter.setWorkOrder(workOrderStructure.getWorkOrder().getGuid());
            workOrderOverviewPresenter.attachToView(parentContainer);
            // Consuming the event stops handlers on enclosing nodes from also reacting to the same
            // click.
            event.consume();
        });
    }

    /**
     * Sub-order rows are the only rows that keep the name label, and they show both name and full
     * code.
     */
    public void setWorkSubOrderStructure(WorkSubOrderStructureDto workSubOrderStructure, Pane parentContainer) {
        this.workSubOrderStructure = workSubOrderStructure;

        name.setText(this.workSubOrderStructure.getWorkSubOrder().getName());
        code.setText(this.workSubOrderStructure.getWorkSubOrder().getFullCode());

        // Create workDiary holders
        for (WorkDiarySimpleDto workDiary : workSubOrderStructure.getWorkDiaries()) {
            ProjectStructureHolderPresenter holder = new ProjectStructureHolderPresenter();
            holder.setWorkDiary(workDiary, parentContainer);
            holder.attachToView(childsContainer);
        }

        // Set on mouse click
        fieldsContainer.setOnMouseReleased(event -> {
            WorkSubOrderOverviewPresenter workSubOrderOverviewPresenter = new WorkSubOrderOverviewPresenter();
            workSubOrderOverviewPresenter.setWorkSubOrder(workSubOrderStructure.getWorkSubOrder().getGuid());
            workSubOrderOverviewPresenter.attachToView(parentContainer);
            event.consume();
        });
    }

    /**
     * Work diary rows are leaves: they create no child holders and show only the diary's full
     * code.
     */
    public void setWorkDiary(WorkDiarySimpleDto workDiary, Pane parentContainer) {
        this.workDiary = workDiary;

        // Remove name
        labelsContainer.getChildren().remove(name);
        code.setText(this.workDiary.getFullCode());

        // Set on mouse click
        fieldsContainer.setOnMouseReleased(event -> {
            WorkDiaryOverviewPresenter workDiaryOverviewPresenter = new WorkDiaryOverviewPresenter();
            workDiaryOverviewPresenter.setWorkDiary(workDiary.getGuid());
            workDiaryOverviewPresenter.attachToView(parentContainer);
            event.consume();
        });
    }
}
