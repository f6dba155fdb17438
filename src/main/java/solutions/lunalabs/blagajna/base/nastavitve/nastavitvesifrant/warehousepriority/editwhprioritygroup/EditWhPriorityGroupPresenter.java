/*
 * Dialog for creating or editing a warehouse priority group, which has a name, an active flag and
 * an ordered list of warehouses where the row position is the priority. initializePresenter builds
 * the table columns and starts in add mode. setWhPriorityGroup with a non-null group loads it into
 * the fields and switches to edit mode. Warehouses are added one at a time through a single-select
 * warehouse picker, and removing a row renumbers the rest. The edit button copies the field values
 * into the DTO, reports added or edited to the action listener and closes the view.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.warehousepriority.editwhprioritygroup;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.stock.warehouses.selectwarehouse.SelectWarehousePresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.stock.WhPriorityGroupDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WhPriorityElementSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditWhPriorityGroupPresenter extends CloseablePresenter {

    @FXML private StackPane container;
    @FXML private HorizontalTextInput name;
    @FXML private SelectedDtoEntitiesTable<WhPriorityElementSimpleDto> tableWhPriorities;
    @FXML private HorizontalCheckboxDtoInput active;
    @FXML private JFXButton edit;
    @FXML private JFXButton close;

    private WhPriorityGroupDto whPriorityGroup;

    /**
     * Decides whether editClicked builds a fresh DTO and calls added, or updates the held one and
     * calls edited; only updateFields changes it after initialization.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        this.newEntry = true;

        tableWhPriorities.setAddLbl(Lbl.forKey("addWarehouseUC"));
        tableWhPriorities.setOnAddButtonClick(this::addWarehouse);
        // Removing a row leaves a gap in the sequence numbers, so the remaining rows are
        // renumbered from 1.
        tableWhPriorities.setOnRemoveAction(this::refreshSequences);

        TableColumn<SelectedDtoEntityHolder<WhPriorityElementSimpleDto>, Number> colWhSeq
                = new TableColumn<>(Lbl.forKey("priority"));
        // Elements whose sequence is still null show 0 rather than an empty cell.
        colWhSeq.setCellValueFactory(cellData -> (new SimpleIntegerProperty(
                cellData.getValue().getEntity().getSequence() != null ?
                cellData.getValue().getEntity().getSequence() : 0)));
        colWhSeq.setMinWidth(80);
        colWhSeq.setMaxWidth(80);
        colWhSeq.getStyleClass().add("centerAlign");
        // Inserted at index 0 so priority is the first column, ahead of name and address at
        // positions 1 and 2.
        tableWhPriorities.getColumns().add(0, colWhSeq);

        TableColumn<SelectedDtoEntityHolder<WhPriorityElementSimpleDto>, String> colWhName
                = new TableColumn<>(Lbl.forKey("warehouse"));
        colWhName.setCellValueFactory(cellData ->
                (new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseName())));
        colWhName.setPrefWidth(200);
        tableWhPriorities.addColumn(1, colWhName);

        TableColumn<SelectedDtoEntityHolder<WhPriorityElementSimpleDto>, String> colWhAddress
                = new TableColumn<>(Lbl.forKey("address"));
        colWhAddress.setCellValueFactory(cellData ->
                (new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseAddress())));
        colWhAddress.setPrefWidth(200);
        tableWhPriorities.addColumn(2, colWhAddress);


        setFocus(name.getTextField());

    }

    /**
     * Numbers the elements 1 to n in table order; for example, after removing the second of three
     * rows, the rows numbered 1 and 3 become 1 and 2. The explicit refresh is needed because the
     * cell value factory builds a new property from the getter, so the table does not see
     * setSequence on its own.
     */
    private void refreshSequences() {
        int i = 0;
        for (WhPriorityElementSimpleDto element : tableWhPriorities.getEntities()) {
            i++;
            element.setSequence(i);
        }
        tableWhPriorities.getEntitiesTable().refresh();
    }


    /**
     * Collects the ids already in the table and passes them to the picker as selected, so the user
     * sees which warehouses are taken.
     */
    public void addWarehouse(ActionEvent actionEvent) {
        List<UUID> selectedWhIds = new ArrayList<>();
        tableWhPriorities.getEntities().forEach(n -> selectedWhIds.add(n.getWarehouseId()));
        SelectWarehousePresenter selectPresenter = new SelectWarehousePresenter();
        selectPresenter.setSelectedGuids(selectedWhIds);
        selectPresenter.disableMultiselect();
        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseSimpleDto>() {
            @Override
            public void selectedItem(WarehouseSimpleDto wh) {
                // The ids were captured when the picker opened, so picking a warehouse that is
                // already listed adds nothing.
                if (selectedWhIds.stream().noneMatch(n -> n.equals(wh.getGuid()))) {
                    WhPriorityElementSimpleDto newElement = new WhPriorityElementSimpleDto();
                    newElement.setWarehouseId(wh.getGuid());
                    newElement.setWarehouseName(wh.getName());
                    newElement.setWarehouseAddress(StringUtils.getAddress(wh));
                    // The new element is appended with the next number; with two rows present it
                    // gets sequence 3.
                    newElement.setSequence(tableWhPriorities.getItems().size() + 1);
                    tableWhPriorities.addEntity(newElement);
                }
            }
        });
        selectPresenter.attachToView(container);
    }

    /**
     * Creates a DTO if none is held, then copies the name, the active flag and the table's entity
     * list into it.
     */
    private void attachValues() {
        if (this.whPriorityGroup == null) { this.whPriorityGroup = new WhPriorityGroupDto(); }
        this.whPriorityGroup.setName(name.getText());
        this.whPriorityGroup.setActive(active.isSelected());
        this.whPriorityGroup.setWhPriorityElements(tableWhPriorities.getEntities());
    }


    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (newEntry) {
            // In add mode a fresh DTO is created before copying, so nothing left from an earlier
            // state is carried into the added group.
            whPriorityGroup = new WhPriorityGroupDto();
            attachValues();
            getActionListener().added(whPriorityGroup);
            closeView(actionEvent);
        } else {
            // In edit mode the DTO given to setWhPriorityGroup is changed in place and edited()
            // carries no argument, so the listener sees the changes through its own reference.
            attachValues();
            getActionListener().edited();
            closeView(actionEvent);
        }
    }

    @Override
    public Pane getContainer() { return container; }


    // GETTERS & SETTERS

    public void setWhPriorityGroup(WhPriorityGroupDto whPriorityGroup) {
        this.whPriorityGroup = whPriorityGroup;
        updateFields();
    }

    /**
     * A non-null group switches to edit mode, fills the name, checkbox and table, and labels the
     * button as save. A null group switches back to add mode with the add label.
     */
    private void updateFields() {
        if (this.whPriorityGroup != null) {
            this.newEntry = false;
            name.setText(whPriorityGroup.getName());
            active.setSelected(BooleanUtils.isTrue(whPriorityGroup.getActive()));
            tableWhPriorities.addEntities(whPriorityGroup.getWhPriorityElements());
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            this.newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    @Override
    public String getComponentReadableName() { return Lbl.forKey("editWarehousePriorityUC"); }

}
