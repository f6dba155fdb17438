package solutions.lunalabs.blagajna.base.stock.stocktransfers.editstocktransfer;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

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
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.stock.warehouseitems.WarehouseItemSimpleDtoHolder;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwarehouseitem.SelectWarehouseItemPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouses.selectwarehouse.SelectWarehousePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CancelStockTransfer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmStockTransfer;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetStockTransferNote;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateStockTransfer;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.StockTransferNoteStatus;
import solutions.lunalabs.hermes.model.stock.StockTransferNoteDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.simpledto.StockTransferItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditStockTransferPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private ViewTitle title;

    @FXML
    private HorizontalTextFieldSearchDtoButton<WarehouseSimpleDto> sourceWarehouse;

    @FXML
    private HorizontalTextFieldSearchDtoButton<WarehouseSimpleDto> targetWarehouse;

    @FXML
    private HorizontalTextAreaDtoInput comment;

    @FXML
    private VBox rightSideContainer;

    @FXML
    private Label canceledLbl;

    @FXML
    private VBox addItemsContainer;

    @FXML
    private JFXButton addWarehouseItemsBtn;

    @FXML
    private TableView<WarehouseItemSimpleDtoHolder> tableItems;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colName;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colDescription;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colCurrentQuantity;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colQuantity;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colUnitOfMeasure;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colRemoveItem;

    @FXML
    private JFXButton saveBtn;

    @FXML
    private JFXButton confirmBtn;

    @FXML
    private JFXButton cancelBtn;

    // Private fields
    private StockTransferNoteDto stockTransferNote;
    private ObservableList<WarehouseItemSimpleDtoHolder> warehouseItems;
    private FilteredList<WarehouseItemSimpleDtoHolder> filteredData;
    private Boolean newEntry;
    private EventListener eventListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;

        // Setup container
        container.getInnerVbox().setMinWidth(800);
        container.forceOneColumnOfEditingFields();
        // Every action control starts detached. updateButtons later adds only the ones that fit
        // the note's state, so a note still loading never briefly shows save.
        addItemsContainer.getChildren().clear();
        container.getActionButtons().remove(saveBtn);
        container.getActionButtons().remove(confirmBtn);
        container.getActionButtons().remove(cancelBtn);

        // Add listeners for selecting warehouses
        sourceWarehouse.getTextField().setOnMouseClicked(event -> openWarehouseSelect(true));
        sourceWarehouse.getSearchButton().setOnAction(event -> openWarehouseSelect(true));
        // Clearing the source also empties the table, because the listed items belong to that
        // warehouse.
        sourceWarehouse.getClearButton().setOnAction(event -> {
            sourceWarehouse.getTextField().setText("");
            sourceWarehouse.setSelectedObject(null);
            warehouseItems.clear();
        });
        targetWarehouse.getTextField().setOnMouseClicked(event -> openWarehouseSelect(false));
        targetWarehouse.getSearchButton().setOnAction(event -> openWarehouseSelect(false));

        // Setup comment field
        comment.getTextArea().setMinHeight(50);
        comment.getTextArea().setMaxHeight(50);
        comment.setMaxLength(1000);

        // Setup table columns and table
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getName()));
        colDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getDescription()));
        colCurrentQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getWarehouseItem().getCurrentQuantity())));
        // The quantity and remove cells look up the holder's "quantity" and "remove" properties by
        // name, so those holder accessors must keep these names.
        colQuantity.setCellValueFactory(new PropertyValueFactory<>("quantity"));
        colUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getMerskaEnota()));
        colRemoveItem.setCellValueFactory(new PropertyValueFactory<>("remove"));
        colRemoveItem.setMinWidth(50);
        colRemoveItem.setMaxWidth(50);
        warehouseItems = FXCollections.observableArrayList();
        // The predicate always returns true, so every item is shown. Sorting follows the table
        // header through the bound comparator.
        filteredData = new FilteredList<>(warehouseItems, p -> true);
        SortedList<WarehouseItemSimpleDtoHolder> sortedData = new SortedList<>(filteredData);
        sortedData.comparatorProperty().bind(tableItems.comparatorProperty());
        tableItems.setItems(sortedData);

        // Focus to a first field
        setFocus(sourceWarehouse.getTextField());
    }

    /**
     * Initialize fields and table with stock transfer note dto data.
     * @param guid guid of the stock transfer note, empty for a new note
     */
    public void setStockTransferNote(String guid) {
        // For an existing note the fields are filled only after the asynchronous load returns.
        // Until then the view keeps its new-entry setup.
        if (StringUtils.notEmpty(guid)) {
            GetStockTransferNote get = new GetStockTransferNote(guid);
            get.asyncWithHandler(event -> {
                stockTransferNote = get.getValue().getStockTransferNote();
                refreshTable(get.getValue().getWarehousItems());
                updateFields();
            });
        } else {
            updateFields();
        }
    }

    /**
     * Initialize components with stock transfer note data.
     * Update all values, components statuses and coloring.
     */
    private void updateFields() {
        // A note counts as existing only once the server has assigned a guid. A locally created
        // object without one is still handled as a new entry.
        if (stockTransferNote != null && stockTransferNote.getGuid() != null) {
            newEntry = false;
            // Title
            title.setLabel(Lbl.forKey("stockTransferUC"));
            // Prevent removing items from an already created note
            tableItems.getColumns().remove(colRemoveItem);
            // Gather data
            sourceWarehouse.disableEditing();
            sourceWarehouse.setText(stockTransferNote.getSourceWarehouse().getName());
            sourceWarehouse.setSelectedObject(stockTransferNote.getSourceWarehouse());
            targetWarehouse.disableEditing();
            targetWarehouse.setText(stockTransferNote.getTargetWarehouse().getName());
            targetWarehouse.setSelectedObject(stockTransferNote.getTargetWarehouse());
            comment.setEditable(false);
            comment.setText(stockTransferNote.getComment());
            // Current stock is meaningless for a note that is already saved, so only the
            // transferred quantity is kept, under a plain "quantity" header.
            tableItems.getColumns().remove(colCurrentQuantity);
            colQuantity.setText(Lbl.forKey("quantity"));
            // Show canceled label
            if (stockTransferNote.getStatus().equals(StockTransferNoteStatus.CANCELED)) {
                canceledLbl.setVisible(true);
            } else {
                canceledLbl.setVisible(false);
            }
        } else {
            newEntry = true;
        }
        updateButtons();
    }

    /**
     * Update buttons based on status of stock transfer note.
     * Buttons can allow user to confirm/cancel the stock transfer note or to save new.
     */
    private void updateButtons() {
        if (stockTransferNote != null && stockTransferNote.getGuid() != null) {
            // Dto exists
            container.getActionButtons().remove(saveBtn);
            addItemsContainer.getChildren().clear();
            if (stockTransferNote.getStatus().equals(StockTransferNoteStatus.CREATED)) {
                // Created > check if current user is allowed to confirm this note
                if (userEligibleToConfirm() && !container.getActionButtons().contains(confirmBtn)) {
                    container.getActionButtons().add(confirmBtn);
                }
                if (!container.getActionButtons().contains(cancelBtn)) {
                    container.getActionButtons().add(cancelBtn);
                }
            } else {
                // Canceled or confirmed > remove all buttons
                container.getActionButtons().remove(confirmBtn);
                container.getActionButtons().remove(cancelBtn);
            }
        } else {
            // Dto is new and not yet initialized
            // Update buttons and other components for saving state
            if (!addItemsContainer.getChildren().contains(addWarehouseItemsBtn)) {
                addItemsContainer.getChildren().add(addWarehouseItemsBtn);
            }
            if (!container.getActionButtons().contains(saveBtn)) {
                container.getActionButtons().add(saveBtn);
            }
        }
    }

    /**
     * Check if current user is allowed to confirm stock transfer note.
     * If the note has a list of target warehouse user ids, only those users can confirm it.
     * @return true if the current user may confirm the note
     */
    private boolean userEligibleToConfirm() {
        // An empty or absent user list places no restriction. Otherwise the current user's guid
        // must be in the list.
        if (!BooleanUtils.isEmpty(stockTransferNote.getTargetWarehouseUserIds()) &&
                !stockTransferNote.getTargetWarehouseUserIds().contains(UserSessionV2.getInstance().getUser().getGuid())) {
            return false;
        }

        return true;
    }

    /**
     * Build up table with warehouse items. These are items from source warehouse.
     * Check all stock items and fill the table.
     * @param items warehouse items of the note
     */
    private void refreshTable(List<WarehouseItemSimpleDto> items) {
        warehouseItems.clear();
        for (WarehouseItemSimpleDto item : items) {
            addItemToTable(item);
        }
    }

    /**
     * Add warehouse item to table with warehouse items.
     * Construct holder for warehouse item and it's quantity.
     * @param item warehouse item to add
     */
    private void addItemToTable(WarehouseItemSimpleDto item) {
        // Create instance container for this item
        WarehouseItemSimpleDtoHolder holder = new WarehouseItemSimpleDtoHolder();
        holder.setWarehouseItem(item);
        // Create optional quantity textfield
        JFXTextField qty = new JFXTextField();
        FormattingUtil.numericDecimalFormatter(qty);
        qty.setAlignment(Pos.CENTER_RIGHT);
        // Loaded rows show the saved quantity as read-only text.
        qty.setEditable(false);
        holder.setQuantity(qty);
        holder.getQuantity().setText(DecimalUtil.formatBigDecimal(item.getTakenQuantity()));
        // Remove warehouse item
        holder.setRemove(Components.buttonRemove());
        holder.getRemove().setOnAction(event -> warehouseItems.remove(holder));
        // Add to list
        warehouseItems.add(holder);
    }

    /**
     * Open select warehouse popup.
     * Fill warehouse; when the source warehouse changes, clear table of previous warehouse items.
     * @param isSource true when selecting the source warehouse
     */
    private void openWarehouseSelect(Boolean isSource) {
        SelectWarehousePresenter selectWarehousePresenter = new SelectWarehousePresenter();
        selectWarehousePresenter.disableMultiselect();
        if (isSource) {
            // Only the source choice is limited to the user's own warehouses. Any warehouse may be
            // picked as the target.
            selectWarehousePresenter.setFilterByWarehouseUser(true);
        }
        selectWarehousePresenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseSimpleDto>() {
            @Override
            public void selectedItem(WarehouseSimpleDto item) {
                if (isSource) {
                    sourceWarehouse.getTextField().setText(item.getName());
                    sourceWarehouse.setSelectedObject(item);
                    // Items from the previous source warehouse are dropped even if the same
                    // warehouse is chosen again.
                    warehouseItems.clear();
                } else {
                    targetWarehouse.getTextField().setText(item.getName());
                    targetWarehouse.setSelectedObject(item);
                }
            }
        });
        selectWarehousePresenter.attachToView(getParentContainer());
    }

    /**
     * Add warehouse items of the source warehouse to the table.
     * Check if source warehouse is selected first and then open popup.
     * Map dtos to simple dtos, fill table with new items and handle user delete clicks.
     * @param actionEvent click event
     */
    public void addWarehouseItems(ActionEvent actionEvent) {
        // Check is warehouse selected first
        if (sourceWarehouse.getSelectedObject() != null) {
            SelectWarehouseItemPresenter presenter = new SelectWarehouseItemPresenter();
            presenter.enableMultiselect();
            presenter.setWarehouse(sourceWarehouse.getSelectedObject().getGuid().toString());
            // This list is built once, when the popup opens. The listener below skips these ids,
            // so picking an item already in the table does not add a duplicate row.
            List<UUID> existingItemIds = warehouseItems.stream().map(n -> n.getWarehouseItem().getGuid()).collect(Collectors.toList());
            presenter.setSelectedGuids(existingItemIds);
            presenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseItemDto>() {
                @Override
                public void selectedItems(List<WarehouseItemDto> selectedMaterialsDto) {
                    List<WarehouseItemSimpleDto> selectedMaterials = selectedMaterialsDto.stream().map(n -> Dozer.mapIt(n, WarehouseItemSimpleDto.class)).collect(Collectors.toList());
                    for (WarehouseItemSimpleDto whItem : selectedMaterials) {
                        // Each new row gets an editable quantity field, unlike rows loaded from an
                        // existing note, which are read only.
                        if (!existingItemIds.contains(whItem.getGuid())) {
                            // Create instance container for this item
                            WarehouseItemSimpleDtoHolder holder = new WarehouseItemSimpleDtoHolder();
                            holder.setWarehouseItem(whItem);
                            // Create optional quantity textfield
                            JFXTextField qty = new JFXTextField();
                            FormattingUtil.numericDecimalFormatter(qty);
                            qty.setAlignment(Pos.CENTER_RIGHT);
                            holder.setQuantity(qty);
                            // Remove warehouse material
                            JFXButton removeBttn = Components.buttonRemove();
                            removeBttn.setOnAction(event -> warehouseItems.remove(holder));
                            holder.setRemove(removeBttn);
                            // Add to list
                            warehouseItems.add(holder);
                        }
                    }
                }
            });
            presenter.attachToView(getParentContainer());
        } else {
            Components.showSnackbar(Lbl.forKey("infoSelectWarehouse"));
        }
    }

    /**
     * Attach values from fields to underlying stock transfer note object.
     * @return true if all values are valid
     */
    public Boolean attachValues() {
        // A new note is created only on the first save. After a validation failure the same object
        // is reused, so fields written earlier stay in place until they are overwritten.
        if (stockTransferNote == null) {
            stockTransferNote = new StockTransferNoteDto();
        }

        // Check if both warehouse are same
        if (ObjectUtils.sameGuids(sourceWarehouse.getSelectedObject(), targetWarehouse.getSelectedObject())) {
            Components.showSnackbarRed(Lbl.forKey("infoSourceWarehouseSameAsTarget"));
            return false;
        }

        stockTransferNote.setSourceWarehouse(sourceWarehouse.getSelectedObject());
        stockTransferNote.setTargetWarehouse(targetWarehouse.getSelectedObject());
        stockTransferNote.setComment(comment.getText());

        return attachWarehouseItems();
    }

    /**
     * Attach warehouse items from table to stock transfer note object.
     * @return true if all items have valid quantities
     */
    private Boolean attachWarehouseItems() {
        // Every item is rebuilt on each call, so the list sent to the server matches the table.
        // Rows with a bad quantity are skipped but still flagged, so all invalid rows show a red
        // border at once rather than one per attempt.
        if (warehouseItems != null && warehouseItems.size() > 0) {
            stockTransferNote.setStockTransferItems(new ArrayList<>());
            boolean error = false;
            boolean error2 = false;
            for (WarehouseItemSimpleDtoHolder holder : warehouseItems) {
                StockTransferItemSimpleDto transferItem = new StockTransferItemSimpleDto();
                try {
                    transferItem.setQuantity(DecimalUtil.getBigDecimal(holder.getQuantity().getText()));
                    transferItem.setWarehouseItemId(holder.getWarehouseItem().getGuid().toString());
                    // A quantity of zero counts as missing input and takes the same message as an
                    // unparsable value. It is checked before the stock check, so a zero row never
                    // reaches the comparison.
                    if (DecimalUtil.isZero(transferItem.getQuantity())) {
                        error = true;
                        if (!holder.getQuantity().getStyleClass().contains("redborder")) {
                            holder.getQuantity().getStyleClass().add("redborder");
                        }
                        continue;
                    } else {
                        // Check if there is enough quantity on the warehouse to take
                        if (holder.getWarehouseItem().getCurrentQuantity().compareTo(transferItem.getQuantity()) < 0) {
                            error2 = true;
                            if (!holder.getQuantity().getStyleClass().contains("redborder")) {
                                holder.getQuantity().getStyleClass().add("redborder");
                            }
                            continue;
                        }
                    }
                } catch (Exception e) {
                    error = true;
                    if (!holder.getQuantity().getStyleClass().contains("redborder")) {
                        holder.getQuantity().getStyleClass().add("redborder");
                    }
                    continue;
                }
                // Clear all red borders that were previously marked
                if (holder.getQuantity().getStyleClass().contains("redborder")) {
                    holder.getQuantity().getStyleClass().remove("redborder");
                }
                stockTransferNote.getStockTransferItems().add(transferItem);
            }
            // Missing or invalid data takes priority over low stock. When both occur, only the
            // "enter all required data" message is shown, although every offending row keeps its
            // border.
            if (error) {
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
                return false;
            } else if (error2) {
                Components.showSnackbarRed(Lbl.forKey("infoSomeStockIsTooLow"));
                return false;
            } else {
                return true;
            }
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoSelectAtLeastOneWarehouseItem"));
            return false;
        }
    }

    /**
     * Handler sending request through service to server.
     * @param actionEvent click event
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Field validation runs first. Because of short-circuit evaluation, attachValues and its
        // red borders run only when the fields are valid.
        if (validateFields(this) && attachValues()) {
            UpdateStockTransfer update = new UpdateStockTransfer(stockTransferNote);
            update.asyncWithHandler(event -> {
                // The note is reloaded from the server by the returned guid. That reload switches
                // the view into existing-note mode, making it read only and replacing the save
                // button with confirm and cancel.
                setStockTransferNote(update.getValue().getStockTransferNote().getGuid().toString());
                if (eventListener != null) {
                    eventListener.handle();
                }
            });
        }
    }

    /**
     * Handler sending request through service to server to confirm stock transfer note.
     * @param actionEvent click event
     */
    public void confirmStockTransfer(ActionEvent actionEvent) {
        // The note must still be CREATED. This guards against a stale view of a note that has
        // already been confirmed or canceled.
        if (stockTransferNote != null && stockTransferNote.getGuid() != null && stockTransferNote.getStatus().equals(StockTransferNoteStatus.CREATED)) {
            ConfirmStockTransfer confirmTransfer = new ConfirmStockTransfer(stockTransferNote.getGuid().toString());
            confirmTransfer.asyncWithHandler(event -> {
                if (eventListener != null) {
                    eventListener.handle();
                }
                closeView();
            });
        }
    }

    /**
     * Handler sending request through service to server to cancel stock transfer note.
     * Show confirmation for canceling the stock transfer note first, then cancel.
     * @param actionEvent click event
     */
    public void cancelStockTransfer(ActionEvent actionEvent) {
        // The server call is made only after the user accepts the prompt.
        if (stockTransferNote != null && stockTransferNote.getGuid() != null && stockTransferNote.getStatus().equals(StockTransferNoteStatus.CREATED)) {
            ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
            confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
            confirmPresenter.setContent(Lbl.forKey("cancelStockTransferContent"));
            confirmPresenter.setOkClicked(event -> {
                CancelStockTransfer confirmTransfer = new CancelStockTransfer(stockTransferNote.getGuid().toString());
                confirmTransfer.asyncWithHandler(event1 -> {
                    if (eventListener != null) {
                        eventListener.handle();
                    }
                    closeView();
                });
            });
            // The prompt attaches to this popup's own container instead of the parent container.
            confirmPresenter.attachToView(container);
        }
    }

    @Override
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editStockTransferUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
