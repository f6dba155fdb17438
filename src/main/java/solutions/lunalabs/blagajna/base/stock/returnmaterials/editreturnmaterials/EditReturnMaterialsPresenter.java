/*
 * Builds a popup form for returning materials from a work sub-order's virtual warehouse to a
 * chosen warehouse. setData fills the header labels and asynchronously loads the sub-order's
 * materials into the table. addMaterials opens a multi-select picker whose choices are merged into
 * the same list, skipping any item whose guid is already there. Each row carries its own quantity
 * field and remove button. editClicked validates the form, builds an ItemReturnNoteDto from the
 * rows in attachValues, and updateMaterials sends it asynchronously before notifying the listener
 * and closing.
 */
package solutions.lunalabs.blagajna.base.stock.returnmaterials.editreturnmaterials;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.stock.warehouseitems.WarehouseItemSimpleDtoHolder;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwarehouseitem.SelectWarehouseItemPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouses.selectwarehouse.SelectWarehousePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkSubOrderMaterials;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ReturnMaterials;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.ItemReturnNoteDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ReturnedItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.VirtualWarehouseSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.transport.stock.WarehouseItemDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditReturnMaterialsPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalLabelDisplay virtualWarehouseLbl;
    @FXML
    private HorizontalLabelDisplay workSubOrderLbl;
    @FXML
    private HorizontalTextFieldSearchDtoButton<WarehouseSimpleDto> warehouseBox;
    @FXML
    private HorizontalTextAreaDtoInput comment;

    @FXML
    private TableView<WarehouseItemSimpleDtoHolder> resultTable;
    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colName;
    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colDescription;
    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colQuantityLeft;
    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, JFXTextField> colQuantity;
    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colUnitOfMeasure;
    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, JFXButton> colRemoveItem;

    @FXML
    private JFXButton saveBttn;

    /**
     * workSubOrder and virtualWarehouse are set only in setData. warehouse is set by the warehouse
     * picker and cleared by the clear button, and all three are copied into the note on save.
     */
    private VirtualWarehouseSimpleDto virtualWarehouse;
    private WorkSubOrderSimpleDto workSubOrder;
    private WarehouseSimpleDto warehouse;

    /**
     * This is the backing list for the table, and every row added or removed goes through it. The
     * table shows it through filteredData and a sorted view.
     */
    private ObservableList<WarehouseItemSimpleDtoHolder> warehouseItems;
    /**
     * The predicate accepts every row, so the filter currently lets the whole list through.
     */
    private FilteredList<WarehouseItemSimpleDtoHolder> filteredData;

    private SelectWarehousePresenter selectWarehousePresenter;
    private EventListener eventListener;
    /**
     * The note is created on the first save attempt and reused on later attempts. Its returned
     * items are rebuilt each time.
     */
    private ItemReturnNoteDto itemReturnNote;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        container.getInnerVbox().setMinWidth(800.0);
        container.forceOneColumnOfEditingFields();

        // Typing is disabled, so a warehouse can only come from the picker opened by clicking the
        // text field or the search button.
        warehouseBox.setEditable(false);
        warehouseBox.getTextField().setOnMouseReleased(e -> openWarehouseSelect());
        warehouseBox.getSearchButton().setOnMouseReleased(e -> openWarehouseSelect());
        // Clearing resets both the shown name and the warehouse field, and disables the save
        // button until another warehouse is picked.
        warehouseBox.getClearButton().setOnAction(e -> {
            warehouseBox.getTextField().setText("");
            warehouse = null;
            saveBttn.setDisable(true);
        });

        colName.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getName()));
        colDescription.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getDescription()));
        // Shows the item's current quantity as read-only text. The editable amount lives in
        // colQuantity.
        colQuantityLeft.setCellValueFactory((cellData) -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getWarehouseItem().getCurrentQuantity())));
        // PropertyValueFactory reads the holder's "quantity" property by reflection. That property
        // is the JFXTextField itself, so the cell displays the control.
        colQuantity.setCellValueFactory(new PropertyValueFactory<>("quantity"));
        colUnitOfMeasure.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getMerskaEnota()));
        colRemoveItem.setCellValueFactory(new PropertyValueFactory<>("remove"));
        colRemoveItem.setMinWidth(50.0);
        colRemoveItem.setMaxWidth(50.0);

        warehouseItems = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(warehouseItems, p -> true);
        // The sorted view binds its comparator to the table, so clicking a column header reorders
        // only the view and leaves warehouseItems in insertion order.
        SortedList<WarehouseItemSimpleDtoHolder> sortedData = new SortedList<>(filteredData);
        sortedData.comparatorProperty().bind(resultTable.comparatorProperty());
        resultTable.setItems(sortedData);

        setFocus(warehouseBox.getTextField());
    }

    /**
     * If either argument is null nothing happens, and the labels and table stay empty.
     * addMaterials and attachValues read workSubOrder and virtualWarehouse, which are assigned
     * only here.
     */
    public void setData(WorkSubOrderSimpleDto selectedWorkSubOrder, VirtualWarehouseSimpleDto selectedVirtualWarehouse) {

        if (selectedWorkSubOrder != null && selectedVirtualWarehouse != null) {
            workSubOrder = selectedWorkSubOrder;
            String workSubOrderText = workSubOrder.getFullCode();
            // When the sub-order has a name, the label becomes the full code, a space, then the
            // name.
            if (StringUtils.notEmpty(workSubOrder.getName())) {
                workSubOrderText += " " + workSubOrder.getName();
            }
            workSubOrderLbl.setText(workSubOrderText);

            virtualWarehouse = selectedVirtualWarehouse;
            virtualWarehouseLbl.setText(virtualWarehouse.getName());

            // The load request is keyed by the guids as strings. The handler casts the result to
            // WarehouseItemDtoResponse and merges its items into the table.
            GetWorkSubOrderMaterials getItems = new GetWorkSubOrderMaterials(workSubOrder.getGuid().toString(), virtualWarehouse.getGuid().toString());
            getItems.asyncWithHandler(t -> {
                List<WarehouseItemSimpleDto> warehouseItems = ((WarehouseItemDtoResponse)getItems.getValue()).getWarehouseItemSimpleDtos();
                updateTable(warehouseItems);
            });

        }
    }

    /**
     * Merges items into the table by guid. Rows already present keep their typed quantities. For
     * example, if the table holds A and B and newItems holds A and C, only C is added.
     */
    private void updateTable(List<WarehouseItemSimpleDto> newItems) {

        // This is a snapshot of the current rows taken before the loop. Duplicates are checked
        // only against rows that existed when the call started.
        List<WarehouseItemSimpleDto> existingItems = new ArrayList<>();
        for (WarehouseItemSimpleDtoHolder whItem : warehouseItems) {
            existingItems.add(whItem.getWarehouseItem());
        }

        for (WarehouseItemSimpleDto whItem : newItems) {
            if (!existingItems.stream().anyMatch(n -> n.getGuid().equals(whItem.getGuid()))) {
                WarehouseItemSimpleDtoHolder holder = new WarehouseItemSimpleDtoHolder();
                holder.setWarehouseItem(whItem);

                JFXTextField qty = new JFXTextField();
                FormattingUtil.numericDecimalFormatter(qty);
                qty.setAlignment(Pos.CENTER_RIGHT);
                // The quantity field defaults to the item's full current quantity, so by default
                // the whole remaining amount would be returned.
                qty.setText(DecimalUtil.formatBigDecimal(whItem.getCurrentQuantity()));

                holder.setQuantity(qty);

                JFXButton removeBttn = Components.buttonRemove();
                // The handler captures this row's holder. Removing it from warehouseItems drops
                // the row from the table through the filtered and sorted views.
                removeBttn.setOnAction(e -> {
                    warehouseItems.remove(holder);
                });

                holder.setRemove(removeBttn);

                warehouseItems.add(holder);
            }
        }
    }

    private void openWarehouseSelect() {

        // A fresh single-select picker is created on each click. A selection sets the displayed
        // name and the warehouse field, and enables saving.
        selectWarehousePresenter = new SelectWarehousePresenter();
        selectWarehousePresenter.disableMultiselect();
        selectWarehousePresenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseSimpleDto>() {
            @Override
            public void selectedItem(WarehouseSimpleDto item) {
                warehouseBox.getTextField().setText(item.getName());
                warehouse = item;
                saveBttn.setDisable(false);
            }
        });
        selectWarehousePresenter.attachToView(getParentContainer());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("returnMaterialsUC");
    }

    /**
     * Opens a multi-select item picker scoped to the sub-order and virtual warehouse, with the
     * table's current rows preselected. The chosen items are merged by updateTable, which only
     * adds rows. Deselecting an item in the picker therefore leaves its row in place.
     */
    public void addMaterials(ActionEvent actionEvent) {

        SelectWarehouseItemPresenter presenter = new SelectWarehouseItemPresenter();
        presenter.setWorkSubOrder(workSubOrder.getGuid().toString(), true);
        presenter.setVirtualWarehouse(virtualWarehouse.getGuid().toString());
        presenter.enableMultiselect();

        List<WarehouseItemSimpleDto> existingItems = new ArrayList<>();
        for (WarehouseItemSimpleDtoHolder whItem : warehouseItems) {
            existingItems.add(whItem.getWarehouseItem());
        }

        // The picker works with WarehouseItemDto, so the table's simple DTOs are mapped with Dozer
        // for preselection. The choices are mapped back to WarehouseItemSimpleDto before merging.
        List<WarehouseItemDto> existingItemsDto = existingItems.stream().map(n -> Dozer.mapIt(n, WarehouseItemDto.class)).collect(Collectors.toList());
        presenter.setSelectedItems(existingItemsDto);

        presenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseItemDto>() {
            @Override
            public void selectedItems(List<WarehouseItemDto> warehouseItemsDto) {

                List<WarehouseItemSimpleDto> warehouseItems = warehouseItemsDto.stream().map(n -> Dozer.mapIt(n, WarehouseItemSimpleDto.class)).collect(Collectors.toList());
                updateTable(warehouseItems);
            }
        });

        presenter.attachToView(getParentContainer());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The checks short-circuit. attachValues runs only if validateFields passes, and
        // updateMaterials runs only if attachValues returns true.
        if (validateFields(this) && attachValues()) {
            updateMaterials();
        }
    }

    /**
     * Fills the note from the form and rows. It returns false after a snackbar when the table is
     * empty or any row's quantity is invalid.
     */
    private Boolean attachValues() {

        if (itemReturnNote == null) {
            itemReturnNote = new ItemReturnNoteDto();
        }

        itemReturnNote.setWorkSubOrder(workSubOrder);
        itemReturnNote.setVirtualWarehouse(virtualWarehouse);
        itemReturnNote.setWarehouse(warehouse);
        itemReturnNote.setComment(comment.getText());

        // A new list is used on each attempt, so a retry after an error does not keep items added
        // on an earlier attempt.
        itemReturnNote.setReturnedItems(new ArrayList<>());

        if (warehouseItems.size() > 0) {
            boolean error = false;

            // The loop keeps going after a bad row, so every invalid field is marked at once
            // rather than only the first.
            for (WarehouseItemSimpleDtoHolder holder : warehouseItems) {
                ReturnedItemSimpleDto newItem = new ReturnedItemSimpleDto();

                try {
                    BigDecimal value = DecimalUtil.getBigDecimal(holder.getQuantity().getText());
                    // A valid amount must be above zero and at most the current quantity. With a
                    // current quantity of 5, the values 0 and 5.5 are rejected and 5 is accepted.
                    // Text that cannot be parsed also ends up in the catch block.
                    if (value.compareTo(BigDecimal.ZERO) > 0 && value.compareTo(holder.getWarehouseItem().getCurrentQuantity()) <= 0) {
                        newItem.setQuantity(value);
                        newItem.setWarehouseItemId(holder.getWarehouseItem().getGuid().toString());
                        itemReturnNote.getReturnedItems().add(newItem);

                        // Removes the red border a row may have received on an earlier failed
                        // attempt, now that its value is valid.
                        if (holder.getQuantity().getStyleClass().contains("redborder")) {
                            holder.getQuantity().getStyleClass().remove("redborder");
                        }

                    } else {
                        // An out-of-range value is sent through the same catch path as a parse
                        // error, so both get the same marking.
                        throw new Exception();
                    }
                } catch (Exception e) {
                    error = true;
                    if (!holder.getQuantity().getStyleClass().contains("redborder")) {
                        holder.getQuantity().getStyleClass().add("redborder");
                    }
                }
            }

            // Valid rows have already been added to the note. Returning false still keeps the note
            // from being sent.
            if (error) {
                Components.showSnackbarRed(Lbl.forKey("someFieldsHaveIncorrectValues"));
                return false;
            }

        } else {
            Components.showSnackbar(Lbl.forKey("infoSelectAtLeastOneWarehouseItem"));
            return false;
        }

        return true;
    }

    private void updateMaterials() {

        // On completion the handler shows a success message, notifies the listener if one was set,
        // and closes the view.
        new ReturnMaterials(itemReturnNote).asyncWithHandler(t -> {

            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            if (eventListener != null) {
                eventListener.handle();
            }
            closeView();
        });
    }

    @Override
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
