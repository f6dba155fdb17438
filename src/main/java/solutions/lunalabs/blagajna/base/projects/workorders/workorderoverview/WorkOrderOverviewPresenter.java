/*
 * Shows one work order's details with a table of its work sub-orders, and opens editors for
 * either. setWorkOrder stores the GUID and calls refresh, which asynchronously fetches the work
 * order with its sub-orders, replaces the table rows and fills the labels through updateFields.
 * Double-clicking a sub-order row, or calling editWorkOrder, attaches an edit presenter to
 * parentContainer, and its listener calls refresh so the view reloads after a save.
 * initializePresenter must run before setWorkOrder because refresh's handler writes into the
 * sub-order list created there. Clicking any detail label or the notes copies its text to the
 * clipboard.
 */
package solutions.lunalabs.blagajna.base.projects.workorders.workorderoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.projects.workorders.editworkorder.EditWorkOrderPresenter;
import solutions.lunalabs.blagajna.base.projects.worksuborders.editworksuborder.EditWorkSubOrderPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkOrder;
import solutions.lunalabs.blagajna.model.project.workorder.WorkOrder;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.transport.project.workorder.WorkOrderDtoResponse;

public class WorkOrderOverviewPresenter extends LPresenter {
    @FXML private LabelDisplay fullCode;
    @FXML private LabelDisplay start;
    @FXML private LabelDisplay finish;
    @FXML private LabelDisplay sequence;
    @FXML private LabelDisplay offerNumber;
    @FXML private LabelDisplay projectName;
    @FXML private LabelDisplay projectCode;
    @FXML private LabelDisplay projectType;
    @FXML private LabelDisplay customer;
    @FXML private LabelDisplay responsiblePersonName;
    @FXML private HorizontalTextAreaDtoInput notes;

    @FXML private TableView<ActionableDtoRowHolder<WorkSubOrderSimpleDto>> tableWorkSubOrders;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, Date> colStart;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, Date> colFinish;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, String> colFullCode;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, String> colName;
    @FXML private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, String> colResponsiblePerson;

    @FXML private StackPane container;
    @FXML private StackPane parentContainer;
    @FXML private JFXButton closeViewBtn;

    /**
     * workOrder and project hold the last fetched response; editWorkOrder reads workOrder, so it
     * only works after a refresh has completed.
     */
    private WorkOrderSimpleDto workOrder;
    private ProjectSimpleDto project;
    /**
     * Set by setWorkOrder; refresh calls toString on it, so it must be non-null before any
     * refresh.
     */
    private UUID guid;
    private EditWorkOrderPresenter editWorkOrderPresenter;
    /**
     * Backing list for the table; refresh clears it and refills it, and the filtered and sorted
     * views on top of it update automatically.
     */
    private ObservableList<ActionableDtoRowHolder<WorkSubOrderSimpleDto>> workSubOrders;
    private FilteredList<ActionableDtoRowHolder<WorkSubOrderSimpleDto>> workSubOrdersFilteredData;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Each handler reads the label text at click time, so it copies whatever updateFields last
        // wrote.
        copyToClipboardHandler(fullCode.getData());
        copyToClipboardHandler(start.getData());
        copyToClipboardHandler(finish.getData());
        copyToClipboardHandler(sequence.getData());
        copyToClipboardHandler(offerNumber.getData());
        copyToClipboardHandler(projectName.getData());
        copyToClipboardHandler(projectCode.getData());
        copyToClipboardHandler(projectType.getData());
        copyToClipboardHandler(customer.getData());
        copyToClipboardHandler(responsiblePersonName.getData());
        // The notes text area gets the same click-to-copy behaviour, and its caption label is
        // removed.
        notes.getTextArea().setOnMouseClicked(event -> Components.copyToClipboard(notes.getText()));
        notes.removeLabel();

        //Podrinjene delovne naloge.
        DateColumnCallback<ActionableDtoRowHolder<WorkSubOrderSimpleDto>> cbWorkSubOrder = new DateColumnCallback<>("dd. MM. yyyy");
        // One DateColumnCallback instance with the "dd. MM. yyyy" pattern renders both date
        // columns.
        colStart.setCellFactory(cbWorkSubOrder);
        colStart.setCellValueFactory(param -> {
            // Start and finish are nullable millisecond values; for null the factory returns null
            // instead of a wrapper, so no date is rendered.
            Long time = param.getValue().getEntity().getStart();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });

        colFinish.setCellFactory(cbWorkSubOrder);
        colFinish.setCellValueFactory(param -> {
            Long time = param.getValue().getEntity().getFinish();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colFullCode.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFullCode()));
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colResponsiblePerson.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getResponsiblePersonName()));

        // Only a double-click opens the editor; if no row is selected, the null row is skipped.
        tableWorkSubOrders.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {
                ActionableDtoRowHolder<WorkSubOrderSimpleDto> selectedRow = tableWorkSubOrders.getSelectionModel().getSelectedItem();
                WorkSubOrderSimpleDto selectedItem = selectedRow != null ? selectedRow.getEntity() : null;
                if (selectedItem != null) {
                    // Each double-click creates a new editor for the clicked sub-order's GUID.
                    // Both edited and added call refresh, so the table and labels reload from the
                    // server.
                    EditWorkSubOrderPresenter subOrderPresenter = new EditWorkSubOrderPresenter();
                    subOrderPresenter.setParentContainer(parentContainer);
                    subOrderPresenter.setWorkSubOrder(selectedItem.getGuid());
                    subOrderPresenter.setActionListener(new ActionListener() {
                        @Override
                        public void edited() {
                            refresh();
                        }

                        @Override
                        public void added(Object element) {
                            refresh();
                        }
                    });
                    subOrderPresenter.attachToView(parentContainer);
                }
            }
        });
        workSubOrders = FXCollections.observableArrayList();

        // The predicate p -> true keeps every row, so the filtered view currently shows all
        // sub-orders.
        workSubOrdersFilteredData = new FilteredList<>(workSubOrders, p -> true);

        // Wrap the FilteredList in a SortedList.
        SortedList<ActionableDtoRowHolder<WorkSubOrderSimpleDto>> sortedData = new SortedList<>(workSubOrdersFilteredData);

        // No comparator is set on the SortedList, so rows appear in the order the response
        // returned them.
        tableWorkSubOrders.setItems(sortedData);
        // Gives initial keyboard focus to the close button.
        setFocus(closeViewBtn);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("workOrderUC");
    }

    /**
     * Turns the view into a popup: it starts fully transparent and fades in, and the inner
     * container is capped at 1500 by 800 with white background and black border styles.
     */
    public void setPopUp() {
        parentContainer.getStyleClass().add("popup");
        parentContainer.setOpacity(0);
        Animations.fadeIn(parentContainer.opacityProperty());
        container.setMaxWidth(1500);
        container.getStyleClass().add("whiteBackground");
        container.getStyleClass().add("blackborder");
        container.setMaxHeight(800);
    }

    /**
     * Stores the GUID that refresh uses on this call and on every later reload triggered by the
     * editors.
     */
    public void setWorkOrder(UUID guid) {
        this.guid = guid;
        refresh();
    }

    /**
     * Runs after setWorkOrder and after any editor reports a save. The handler runs when the fetch
     * completes.
     */
    private void refresh() {
        GetWorkOrder get = new GetWorkOrder(guid.toString());
        get.includeWorkSubOrders();
        get.asyncWithHandler( event -> {
            WorkOrderDtoResponse response = get.getValue();
            workOrder = response.getWorkOrder();
            // Clearing before adding removes rows that no longer belong to the work order, and
            // also avoids duplicating rows on a reload.
            workSubOrders.clear();
            workSubOrders.addAll(ActionableDtoRowHolder.createAll(response.getWorkSubOrders()));
            // project is assigned before updateFields because updateFields reads the project name
            // and code.
            project = response.getProject();
            updateFields();
        });
    }

    private void updateFields() {
        fullCode.setText(workOrder.getFullCode());
        start.setText(DateTimeUtil.formatMillisToLocalDate(workOrder.getStart()));
        finish.setText(DateTimeUtil.formatMillisToLocalDate(workOrder.getFinish()));
        // The sequence is converted with toString, so the response must carry a non-null sequence,
        // and a non-null project, for the fields to fill.
        sequence.setText(workOrder.getSequence().toString());
        offerNumber.setText(workOrder.getOfferNumber());
        projectName.setText(project.getName());
        projectCode.setText(project.getCode());
        projectType.setText(workOrder.getProjectTypeString());
        customer.setText(workOrder.getCustomerName());
        responsiblePersonName.setText(workOrder.getResponsiblePersonName());

        notes.setText(workOrder.getWorkDescription());
    }

    /**
     * Attaches click-to-copy to a LabelDisplay's inner label.
     */
    private void copyToClipboardHandler(Label label) {
        label.setOnMouseClicked(event -> Components.copyToClipboard(label.getText()));
    }

    /**
     * Opens the editor for the currently shown work order inside parentContainer. Only edited
     * triggers a refresh; added is left empty because this editor works on an existing work order.
     */
    public void editWorkOrder(ActionEvent actionEvent) {
        editWorkOrderPresenter = new EditWorkOrderPresenter();
        editWorkOrderPresenter.setWorkOrder(workOrder.getGuid());
        editWorkOrderPresenter.setParentContainer(parentContainer);
        editWorkOrderPresenter.setActionListener(new ActionListener<WorkOrder>() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void added(WorkOrder workOrder) { }
        });
        editWorkOrderPresenter.attachToView(parentContainer);
    }
}
