/*
 * Shows an item release note for takeover and confirms it once every listed material has been
 * checked. initializePresenter wires the columns, the select-all header box, double-click toggling
 * and the virtual warehouse picker. setItemRelease then loads the note asynchronously and fills
 * the shared materials list, which setSaveButton, handleSelectAllEvent and takeoverClicked all
 * walk. The table shows materials through a filtered and sorted view, so rows added to that list
 * appear without further calls. A finished confirmation closes the view and notifies the optional
 * event listener.
 */
package solutions.lunalabs.blagajna.base.stock.itemreleasetakeovers.edititemreleasetakeover;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.stock.virtualwarehouses.selectvirtualwarehouse.SelectVirtualWarehousePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmItemRelease;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetItemRelease;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.stock.ItemReleaseNoteDto;
import solutions.lunalabs.hermes.model.stock.VirtualWarehouseDto;
import solutions.lunalabs.hermes.model.stock.WSOAvailableMaterialDto;
import solutions.lunalabs.hermes.model.stock.simpledto.VirtualWarehouseSimpleDto;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditItemReleaseTakeoverPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private LabelDisplay identifierLbl;
    @FXML
    private LabelDisplay releaseDateLbl;
    @FXML
    private LabelDisplay warehouseLbl;
    @FXML
    private LabelDisplay employeeLbl;
    @FXML
    private LabelDisplay comment;
    @FXML
    private TableView<ActionableDtoRowHolder<WSOAvailableMaterialDto>> resultTable;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOAvailableMaterialDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOAvailableMaterialDto>, String> colDescription;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOAvailableMaterialDto>, String> colQuantity;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOAvailableMaterialDto>, String> colUnitOfMeasure;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOAvailableMaterialDto>, JFXCheckBox> colConfirm;
    @FXML
    private Label unallocatedMaterialLbl;
    @FXML
    private HorizontalTextFieldSearchDtoButton<VirtualWarehouseDto> virtualWarehouse;
    @FXML
    private JFXButton closeViewBtn;
    @FXML
    private JFXButton takeoverBtn;

    /**
     * Set by the setItemRelease handler from the server response and null until that load
     * completes; takeoverClicked sends nothing while it is null.
     */
    private ItemReleaseNoteDto itemReleaseNote;

    /**
     * Source list behind the table; it keeps the load order, since header sorting acts only on the
     * sorted view built over it.
     */
    private ObservableList<ActionableDtoRowHolder<WSOAvailableMaterialDto>> materials;

    /**
     * Its predicate accepts every row, so the table shows all materials.
     */
    private FilteredList<ActionableDtoRowHolder<WSOAvailableMaterialDto>> filteredData;

    /**
     * Built in code rather than FXML and added to the table only after a loaded material has
     * unallocated quantity.
     */
    private TableColumn<ActionableDtoRowHolder<WSOAvailableMaterialDto>, String> colUnallocatedQuantity;

    /**
     * Header graphic of the confirm column; its state is copied to every row box when clicked.
     */
    private JFXCheckBox confirmAllCb;

    /**
     * Optional; takeoverClicked checks it for null before calling it.
     */
    private EventListener eventListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Stays disabled until setSaveButton finds every row checked.
        takeoverBtn.setDisable(true);

        container.getInnerVbox().setMinWidth(800);

        container.forceOneColumnOfEditingFields();
        FormattingUtil.wrapLabeled(comment.getData(), true, 1000);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItem().getName()));
        colDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItem().getDescription()));
        colQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getQuantity())));
        colUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItem().getMerskaEnota()));
        // Resolves the holder's checkBox property reflectively, so each cell shows the row's own
        // checkbox node, which the other methods read and toggle.
        colConfirm.setCellValueFactory(new PropertyValueFactory<>("checkBox"));

        confirmAllCb = new JFXCheckBox();
        confirmAllCb.setAlignment(Pos.CENTER);
        confirmAllCb.setOnAction(event -> handleSelectAllEvent());
        colConfirm.setGraphic(confirmAllCb);

        // Header text comes from the label key; the errorText style class marks the values in this
        // column.
        colUnallocatedQuantity = new TableColumn(Lbl.forKey("unallocatedQuantityShort"));
        // Null or zero quantities show as an empty cell, so only rows that block the takeover show
        // a number.
        colUnallocatedQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(displayUnallocatedValue(cellData.getValue().getEntity().getUnallocatedQuantity())));
        colUnallocatedQuantity.setMinWidth(120);
        colUnallocatedQuantity.setMaxWidth(120);
        colUnallocatedQuantity.getStyleClass().addAll("leftAlign", "errorText");

        materials = FXCollections.observableArrayList();
        filteredData = new FilteredList<>(materials, p -> true);
        SortedList<ActionableDtoRowHolder<WSOAvailableMaterialDto>> sortedData = new SortedList<>(filteredData);
        // Binding the comparator lets header clicks sort the displayed view without reordering
        // materials.
        sortedData.comparatorProperty().bind(resultTable.comparatorProperty());
        resultTable.setItems(sortedData);
        // Double-click toggles the selected row's box. Setting the state in code fires no action
        // event, so setSaveButton is called here directly.
        resultTable.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<WSOAvailableMaterialDto> selectedItem = resultTable.getSelectionModel().getSelectedItem();
                // Rows disabled for unallocated quantity cannot be toggled this way either.
                if (selectedItem != null && !selectedItem.getCheckBox().isDisable()) {
                    selectedItem.getCheckBox().setSelected(!selectedItem.getCheckBox().isSelected());
                    setSaveButton();
                }
            }
        });

        // Opens a single-select picker; the chosen simple DTO is mapped with Dozer to a full
        // VirtualWarehouseDto, which takeoverClicked later writes into the note.
        virtualWarehouse.getSearchButton().setOnAction(event -> {
            SelectVirtualWarehousePresenter selectVirtualWhPresenter = new SelectVirtualWarehousePresenter();
            selectVirtualWhPresenter.disableMultiselect();
            selectVirtualWhPresenter.setItemSelectedListener(new DtoItemSelectedListener<VirtualWarehouseSimpleDto>() {
                @Override
                public void selectedItem(VirtualWarehouseSimpleDto singleItem) {
                    virtualWarehouse.setSelectedObject(Dozer.mapIt(singleItem, VirtualWarehouseDto.class));
                    virtualWarehouse.setText(singleItem.getName());
                }
            });
            selectVirtualWhPresenter.attachToView(getParentContainer());
        });

        setFocus(closeViewBtn);
    }

    /**
     * For example null gives "", zero gives "", and any other value is formatted by DecimalUtil.
     */
    private String displayUnallocatedValue(BigDecimal value) {
        if (value == null || DecimalUtil.isZero(value)) {
            return "";
        }
        return DecimalUtil.formatBigDecimal(value);
    }


    /**
     * The header box is disabled whenever a row has unallocated quantity, so a user click reaches
     * this loop only when every row box is enabled.
     */
    private void handleSelectAllEvent() {
        for (ActionableDtoRowHolder<WSOAvailableMaterialDto> holder : materials) {
            holder.getCheckBox().setSelected(confirmAllCb.isSelected());
        }
        setSaveButton();
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("itemReleaseTakeoverUC");
    }

    @Override
    public void editClicked(ActionEvent event) {
        // nothing
    }

    /**
     * Enables the takeover button only when every row is checked and returns at the first
     * unchecked row. With an empty list the loop finds nothing unchecked, so the button is
     * enabled. The isDisable checks avoid setting a state that is already in place.
     */
    private void setSaveButton() {
        for (ActionableDtoRowHolder<WSOAvailableMaterialDto> holder : materials) {
            if (!holder.getCheckBox().isSelected()) {
                if (!takeoverBtn.isDisable()) {
                    takeoverBtn.setDisable(true);
                }
                return;
            }
        }
        if (takeoverBtn.isDisable()) {
            takeoverBtn.setDisable(false);
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * A null guid leaves the view unchanged. The handler runs when the request completes and casts
     * the worker's value to ItemReleaseDtoResponse, reading both the note and its available
     * materials from it.
     */
    public void setItemRelease(String itemReleaseNoteGuid) {
        if (itemReleaseNoteGuid != null) {
            GetItemRelease getItemRelease = new GetItemRelease(itemReleaseNoteGuid);
            getItemRelease.asyncWithHandler(workerEvent -> {
                itemReleaseNote = ((ItemReleaseDtoResponse) getItemRelease.getValue()).getItemReleaseNote();
                if (itemReleaseNote != null) {
                    identifierLbl.setText(itemReleaseNote.getIdentification());
                    releaseDateLbl.setText(DateTimeUtil.formatMillisToLocalDate(itemReleaseNote.getReleaseDate()));
                    warehouseLbl.setText(itemReleaseNote.getWarehouse().getName());
                    employeeLbl.setText(StringUtils.getPersonName(itemReleaseNote.getEmployee()));
                    comment.setText(itemReleaseNote.getComment());

                    // Clearing first keeps a repeated load from duplicating rows.
                    materials.clear();
                    for (WSOAvailableMaterialDto material : ((ItemReleaseDtoResponse) getItemRelease.getValue()).getAvailableMaterials()) {
                        JFXCheckBox cb = new JFXCheckBox();
                        cb.setMinHeight(30);
                        cb.setSelected(false);
                        // Each row box recomputes the takeover button on every user click.
                        cb.setOnAction(event -> setSaveButton());
                        ActionableDtoRowHolder<WSOAvailableMaterialDto> holder = ActionableDtoRowHolder.createCheckBoxRow(material, cb);
                        // A row with any unallocated quantity can never be confirmed: its checkbox
                        // and the select-all box are disabled, so the takeover button stays
                        // disabled for this note. A null unallocated quantity counts as none,
                        // as in the display helper.
                        if (material.getUnallocatedQuantity() != null && material.getUnallocatedQuantity().compareTo(BigDecimal.ZERO) > 0) {
                            // The contains check means the column is inserted once, at index 3,
                            // however many rows have unallocated quantity.
                            if (!resultTable.getColumns().contains(colUnallocatedQuantity)) {
                                resultTable.getColumns().add(3, colUnallocatedQuantity);
                            }
                            confirmAllCb.setDisable(true);
                            holder.getCheckBox().setDisable(true);
                            unallocatedMaterialLbl.setVisible(true);
                        }
                        materials.add(holder);
                    }
                }
            });
        }
    }

    /**
     * Repeats the all-checked rule that setSaveButton applies to the button and shows a snackbar
     * instead of sending when any row is unchecked; validateFields must then pass before anything
     * is sent.
     */
    public void takeoverClicked() {
        for (ActionableDtoRowHolder<WSOAvailableMaterialDto> holder : materials) {
            if (!holder.getCheckBox().isSelected()) {
                Components.showSnackbar(Lbl.forKey("infoAllItemsMustBeConfirmed"));
                return;
            }
        }
        if (validateFields(this)) {
            if (itemReleaseNote != null) {
                // The picked virtual warehouse, or whatever the field holds if none was picked,
                // goes into the note before it is sent.
                itemReleaseNote.setVirtualWarehouse(virtualWarehouse.getSelectedObject());
                ConfirmItemRelease confirmItemRelease = new ConfirmItemRelease(itemReleaseNote);
                confirmItemRelease.asyncWithHandler(workerEvent -> {
                    // On completion the view closes before the snackbar shows and the listener
                    // runs, so the listener acts after this popup is gone.
                    closeView();
                    Components.showSnackbar(Lbl.forKey("takeoverComplete"));
                    if (eventListener != null) {
                        eventListener.handle();
                    }
                });
            }
        }

    }

}
