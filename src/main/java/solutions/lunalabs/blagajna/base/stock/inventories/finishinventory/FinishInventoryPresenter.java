/*
 * Drives a three-step popup for closing a stock inventory: conflicting scans, valid scans and
 * confirmed scans each sit in their own tab with a search field, a page navigator and a table
 * bound to an observable list. Each list is reloaded from the server by a GetInventoryItems
 * request filtered by inventory id, search text, item status and current page. Checked rows on the
 * first two tabs become item DTOs carrying the typed removed and added quantities, sent with
 * ConfirmInventoryItems. The third tab can send rows back, and finishing sends the last confirmed
 * batch with FinishInventory. Nothing loads until setInventory supplies the inventory id.
 */
package solutions.lunalabs.blagajna.base.stock.inventories.finishinventory;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.stock.inventories.inventoryitemscans.InventoryItemScansPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.BigDecimalStringConverter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmInventoryItems;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishInventory;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInventoryItems;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UnconfirmInventoryItem;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.enums.InventoryItemStatus;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemSimpleDto;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Column fields prefixed CE, VE and C2 belong to the conflicting, valid and confirmed tables in
 * that order. The FXML fields must be injected before initializePresenter runs, because it wires
 * every one of them.
 */
public class FinishInventoryPresenter extends CloseablePresenter {
    
    @FXML
    private PopupContainer container;

    @FXML private TabPane tabPane;
    @FXML private Tab tabConflictingScans;
    @FXML private Tab tabValidScans;
    @FXML private Tab tabConfirmedScans;
    
    @FXML private StackPane searchContainerConflicts;
    @FXML private TableView<InventoryItemChangeHolder> tableConflictingEntries;
    @FXML private TableColumn<InventoryItemChangeHolder,String> colCECipher;
    @FXML private TableColumn<InventoryItemChangeHolder,String> colCEItemName;
    @FXML private TableColumn<InventoryItemChangeHolder,String> colCEComment;
    @FXML private TableColumn<InventoryItemChangeHolder,String> colCEUnitOfMeasure;
    @FXML private TableColumn<InventoryItemChangeHolder,BigDecimal> colCESystemQuantity;
    @FXML private TableColumn<InventoryItemChangeHolder,BigDecimal> colCEScannedQuantity;
    @FXML private TableColumn<InventoryItemChangeHolder,BigDecimal> colCERecommendedRemovalQty;
    @FXML private TableColumn<InventoryItemChangeHolder,JFXTextField> colCEConfirmedRemovedQty;
    @FXML private TableColumn<InventoryItemChangeHolder,JFXTextField> colCEConfirmedAddedQty;
    @FXML private TableColumn<InventoryItemChangeHolder,JFXCheckBox> colCEConfirm;
    @FXML private HorizontalPageNavigatorInput pageNavigatorConflict;

    @FXML private StackPane searchContainerValids;
    @FXML private TableView<InventoryItemChangeHolder> tableValidEntries;
    @FXML private TableColumn<InventoryItemChangeHolder,String> colVECipher;
    @FXML private TableColumn<InventoryItemChangeHolder,String> colVEItemName;
    @FXML private TableColumn<InventoryItemChangeHolder,String> colVEComment;
    @FXML private TableColumn<InventoryItemChangeHolder,String> colVEUnitOfMeasure;
    @FXML private TableColumn<InventoryItemChangeHolder,BigDecimal> colVESystemQuantity;
    @FXML private TableColumn<InventoryItemChangeHolder,BigDecimal> colVEScannedQuantity;
    @FXML private TableColumn<InventoryItemChangeHolder, JFXTextField> colVEConfirmedRemovedQty;
    @FXML private TableColumn<InventoryItemChangeHolder, JFXTextField> colVEConfirmedAddedQty;
    @FXML private TableColumn<InventoryItemChangeHolder,JFXCheckBox> colVEConfirm;
    @FXML private HorizontalPageNavigatorInput pageNavigatorValid;

    @FXML private StackPane searchContainerConfirmed;
    @FXML private TableView<InventoryItemChangeHolder> tableConfirmedEntries;
    @FXML private TableColumn<InventoryItemChangeHolder,String> colC2Cipher;
    @FXML private TableColumn<InventoryItemChangeHolder,String> colC2ItemName;
    @FXML private TableColumn<InventoryItemChangeHolder,String> colC2Comment;
    @FXML private TableColumn<InventoryItemChangeHolder,String> colC2UnitOfMeasure;
    @FXML private TableColumn<InventoryItemChangeHolder,BigDecimal> colC2SystemQuantity;
    @FXML private TableColumn<InventoryItemChangeHolder,BigDecimal> colC2ScannedQuantity;
    @FXML private TableColumn<InventoryItemChangeHolder,BigDecimal> colC2ConfirmedRemovedQty;
    @FXML private TableColumn<InventoryItemChangeHolder,BigDecimal> colC2ConfirmedAddedQty;
    @FXML private TableColumn<InventoryItemChangeHolder, JFXButton> colC2ReturnBtn;
    @FXML private HorizontalPageNavigatorInput pageNavigatorConfirmed;

    @FXML private JFXButton closeBttn;
    @FXML private JFXButton previousTabBttn;
    @FXML private JFXButton nextTabBttn;
    @FXML private JFXButton confirmConflictsBttn;
    @FXML private JFXButton confirmValidsBttn;
    @FXML private JFXButton finishInventoryBttn;

    private SearchPresenter searchPresenterConflicts;
    private SearchPresenter searchPresenterValids;
    private SearchPresenter searchPresenterConfirmed;
    /**
     * Header checkboxes for the first two tables. They set every row checkbox on the current page
     * and are cleared after a successful confirm.
     */
    private JFXCheckBox confirmAllConflictsCb;
    private JFXCheckBox confirmAllValidsCb;
    /**
     * Each list holds only the rows of the current page of its tab. The tables are bound to these
     * exact instances, so clearing and refilling them repaints the tables.
     */
    private ObservableList<InventoryItemChangeHolder> conflictingEntries;
    private ObservableList<InventoryItemChangeHolder> validEntries;
    private ObservableList<InventoryItemChangeHolder> confirmedEntries;
    private String inventoryId;
    /**
     * Rebuilt by each confirm click from the checked rows' DTOs. finishInventoryClicked sends
     * whatever the latest confirm click left here, and it stays null until a confirm click has
     * run.
     */
    private List<InventoryItemSimpleDto> updatedInventoryItems;
    /**
     * A re-entrancy flag shared by every quantity text field of every row. A text listener turns
     * it off while it rewrites its own field and zeroes the partner field, so the setText calls it
     * makes do not run the other listener and undo the edit.
     */
    private Boolean runListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // This must be true before any row gets its listeners, because the listeners unbox it and
        // a null Boolean would throw.
        runListener = true;
        // The search callbacks ignore both arguments. Each refresh reads the search string back
        // from its presenter and reloads that tab with the navigator's current page info.
        searchPresenterConflicts = SearchHelper.createSearchField((searchString, searchOnServer) -> refreshConflictingItems(), true);
        searchPresenterConflicts.attachToView(searchContainerConflicts, false);

        searchPresenterValids = SearchHelper.createSearchField((searchString, searchOnServer) -> refreshValidItems(), true);
        searchPresenterValids.attachToView(searchContainerValids, false);

        searchPresenterConfirmed = SearchHelper.createSearchField((searchString, searchOnServer) -> refreshConfirmedItems(), true);
        searchPresenterConfirmed.attachToView(searchContainerConfirmed, false);

        confirmConflictsBttn.getStyleClass().add("softBlueBackground");
        confirmValidsBttn.getStyleClass().add("softBlueBackground");
        finishInventoryBttn.getStyleClass().add("softBlueBackground");

        colCECipher.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getInventoryItem().getWarehouseItemCipher()));
        colCEItemName.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getInventoryItem().getWarehouseItemName()));
        colCEComment.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getInventoryItem().getCollectedComments()));
        colCEUnitOfMeasure.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getInventoryItem().getUnitOfMeasure()));
        colCESystemQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colCESystemQuantity.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getInventoryItem().getSystemQuantity()));
        colCEScannedQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colCEScannedQuantity.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getInventoryItem().getScannedQuantity()));
        colCERecommendedRemovalQty.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colCERecommendedRemovalQty.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getInventoryItem().getRecommendedRemovalQty()));
        // PropertyValueFactory looks up the getConfirmedRemovedQtyTb, getConfirmedAddedQtyTb and
        // getConfirmCb accessors on the holder, so these cells show the holder's own controls. If
        // those accessors are renamed, these columns show nothing.
        colCEConfirmedRemovedQty.setCellValueFactory(new PropertyValueFactory<>("confirmedRemovedQtyTb"));
        colCEConfirmedAddedQty.setCellValueFactory(new PropertyValueFactory<>("confirmedAddedQtyTb"));
        colCEConfirm.setCellValueFactory(new PropertyValueFactory<>("confirmCb"));
        // The checkbox goes in the column header. Its action handler runs only on user
        // interaction, so the programmatic setSelected(false) after a confirm does not re-run
        // handleSelectAllConflicts.
        confirmAllConflictsCb = new JFXCheckBox();
        confirmAllConflictsCb.setAlignment(Pos.CENTER);
        confirmAllConflictsCb.setMinWidth(15);
        confirmAllConflictsCb.setMaxWidth(15);
        confirmAllConflictsCb.setOnAction(event -> handleSelectAllConflicts());
        colCEConfirm.setGraphic(confirmAllConflictsCb);

        colVECipher.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getInventoryItem().getWarehouseItemCipher()));
        colVEItemName.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getInventoryItem().getWarehouseItemName()));
        colVEComment.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getInventoryItem().getCollectedComments()));
        colVEUnitOfMeasure.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getInventoryItem().getUnitOfMeasure()));
        colVESystemQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colVESystemQuantity.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getInventoryItem().getSystemQuantity()));
        colVEScannedQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colVEScannedQuantity.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getInventoryItem().getScannedQuantity()));
        colVEConfirmedRemovedQty.setCellValueFactory(new PropertyValueFactory<>("confirmedRemovedQtyTb"));
        colVEConfirmedAddedQty.setCellValueFactory(new PropertyValueFactory<>("confirmedAddedQtyTb"));
        colVEConfirm.setCellValueFactory(new PropertyValueFactory<>("confirmCb"));
        confirmAllValidsCb = new JFXCheckBox();
        confirmAllValidsCb.setAlignment(Pos.CENTER);
        confirmAllValidsCb.setMinWidth(15);
        confirmAllValidsCb.setMaxWidth(15);
        confirmAllValidsCb.setOnAction(event -> handleSelectAllValids());
        colVEConfirm.setGraphic(confirmAllValidsCb);

        colC2Cipher.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getInventoryItem().getWarehouseItemCipher()));
        colC2ItemName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getInventoryItem().getWarehouseItemName()));
        colC2Comment.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getInventoryItem().getCollectedComments()));
        colC2UnitOfMeasure.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getInventoryItem().getUnitOfMeasure()));
        colC2SystemQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colC2SystemQuantity.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getInventoryItem().getSystemQuantity()));
        colC2ScannedQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colC2ScannedQuantity.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getInventoryItem().getScannedQuantity()));
        colC2ConfirmedRemovedQty.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colC2ConfirmedRemovedQty.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getInventoryItem().getConfirmedRemovedQuantity()));
        colC2ConfirmedAddedQty.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colC2ConfirmedAddedQty.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(param.getValue().getInventoryItem().getConfirmedAddedQuantity()));
        colC2ReturnBtn.setCellValueFactory(new PropertyValueFactory<>("returnBtn"));

        conflictingEntries = FXCollections.observableArrayList();
        tableConflictingEntries.setItems(conflictingEntries);
        validEntries = FXCollections.observableArrayList();
        tableValidEntries.setItems(validEntries);
        confirmedEntries = FXCollections.observableArrayList();
        tableConfirmedEntries.setItems(confirmedEntries);

        // Conflict rows are orange when the item has a non-zero recommended removal and yellow
        // otherwise. Rows are reused across items, so each branch removes the other class first,
        // and empty rows drop both classes so a reused row does not keep a stale colour.
        tableConflictingEntries.setRowFactory(table -> new TableRow<InventoryItemChangeHolder>() {
            @Override
            protected void updateItem(InventoryItemChangeHolder holder, boolean empty) {
                super.updateItem(holder, empty);
                if (holder != null) {
                    if (!DecimalUtil.isZero(holder.getInventoryItem().getRecommendedRemovalQty())) {
                        getStyleClass().remove("yellowBackgroundTransparent");
                        if (!getStyleClass().contains("orangeBackgroundTransparent")) {
                            getStyleClass().add("orangeBackgroundTransparent");
                        }
                    } else {
                        getStyleClass().remove("orangeBackgroundTransparent");
                        if (!getStyleClass().contains("yellowBackgroundTransparent")) {
                            getStyleClass().add("yellowBackgroundTransparent");
                        }
                    }
                } else {
                    getStyleClass().remove("orangeBackgroundTransparent");
                    getStyleClass().remove("yellowBackgroundTransparent");
                }}
        });

        // A primary double click opens the scans popup for the selected row. The row is taken from
        // the selection model, which the first click of the pair has already set.
        tableConflictingEntries.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                InventoryItemChangeHolder selectedItem = tableConflictingEntries.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showInventoryItemScans(selectedItem.getInventoryItem());
                }
            }
        });
        tableValidEntries.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                InventoryItemChangeHolder selectedItem = tableValidEntries.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showInventoryItemScans(selectedItem.getInventoryItem());
                }
            }
        });
        tableConfirmedEntries.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                InventoryItemChangeHolder selectedItem = tableConfirmedEntries.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showInventoryItemScans(selectedItem.getInventoryItem());
                }
            }
        });

        // Changing page reloads that tab from the server, using the page info the navigator now
        // holds.
        pageNavigatorConflict.setPageChangeListener(this::refreshConflictingItems);
        pageNavigatorValid.setPageChangeListener(this::refreshValidItems);
        pageNavigatorConfirmed.setPageChangeListener(this::refreshConfirmedItems);

        // The container's buttons are replaced with close, previous, next and the confirm button
        // of the first step. Previous starts disabled because the wizard starts on the first tab.
        // previousTab and nextTab later swap only the confirm or finish button.
        container.getActionButtons().clear();
        container.getActionButtons().add(closeBttn);
        previousTabBttn.setDisable(true);
        container.getActionButtons().add(previousTabBttn);
        container.getActionButtons().add(nextTabBttn);
        container.getActionButtons().add(confirmConflictsBttn);
        setFocus(closeBttn);
    }

    private void handleSelectAllConflicts() {
        // Only rows on the current page are affected. Setting a checkbox in code does not fire its
        // action, so nothing else runs.
        for (InventoryItemChangeHolder holder : conflictingEntries) {
            holder.getConfirmCb().setSelected(confirmAllConflictsCb.isSelected());
        }
    }

    private void handleSelectAllValids() {
        for (InventoryItemChangeHolder holder : validEntries) {
            holder.getConfirmCb().setSelected(confirmAllValidsCb.isSelected());
        }
    }

    /**
     * Call this after initializePresenter. It stores the id used by every later request and loads
     * only the conflicts tab; the other tabs load when nextTab or previousTab reaches them.
     */
    public void setInventory(String guid) {
        inventoryId = guid;
        refreshConflictingItems();
    }

    private void refreshConflictingItems() {
        // Search text and page info are read at call time, so the request reflects the state of
        // the field and navigator when the refresh started.
        GetInventoryItems get = new GetInventoryItems(inventoryId, searchPresenterConflicts.getSearchString(), InventoryItemStatus.CONFLICTED, pageNavigatorConflict.getPageInfo());
        get.asyncWithHandler((e) -> {
            // The navigator takes the response's page info before the rows are rebuilt, keeping
            // the page count in step with the list.
            pageNavigatorConflict.setPageInfo(((InventoryDtoResponse) get.getValue()).getPageInfo());
            // Every reload creates new holders and controls. Checkbox ticks and typed quantities
            // on the old rows are lost.
            conflictingEntries.clear();
            for (InventoryItemSimpleDto item : ((InventoryDtoResponse) get.getValue()).getInventoryItems()) {
                InventoryItemChangeHolder holder = new InventoryItemChangeHolder();
                holder.setInventoryItem(item);

                JFXTextField confirmedRemovedQtyTb = new JFXTextField();
                JFXTextField confirmedAddedQtyTb = new JFXTextField();
                // The suggested change is the scanned quantity, minus the recommended removal,
                // minus the system quantity. For example, system 10, scanned 7 and recommended
                // removal 1 give 7 − 1 − 10 = −4. System 10, scanned 12 and removal 0 give +2.
                BigDecimal quantityChange = item.getScannedQuantity().subtract(item.getRecommendedRemovalQty()).subtract(item.getSystemQuantity());
                // A negative change shows its absolute value as a removal in red, with the added
                // field at zero. A zero or positive change fills the added field in green. Exactly
                // zero therefore shows zero in both fields, yet the added field still gets the
                // green class.
                if (quantityChange.compareTo(BigDecimal.ZERO) < 0) {
                    confirmedRemovedQtyTb.setText(DecimalUtil.formatBigDecimal(quantityChange.negate()));
                    confirmedRemovedQtyTb.getStyleClass().add("softRedBackground2");
                    confirmedAddedQtyTb.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
                } else {
                    confirmedRemovedQtyTb.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
                    confirmedAddedQtyTb.setText(DecimalUtil.formatBigDecimal(quantityChange));
                    confirmedAddedQtyTb.getStyleClass().add("softGreenBackground2");
                }
                // The listeners are attached only after the initial texts are set. Attaching them
                // earlier would make the second setText zero the first field.
                setTextFieldListeners(confirmedRemovedQtyTb, confirmedAddedQtyTb);
                holder.setConfirmedRemovedQtyTb(confirmedRemovedQtyTb);
                holder.setConfirmedAddedQtyTb(confirmedAddedQtyTb);

                // Every row gets a fresh, unchecked checkbox, so the header checkbox and the rows
                // can disagree after a page change.
                JFXCheckBox cb = new JFXCheckBox();
                cb.setAlignment(Pos.CENTER);
                cb.setMinWidth(15);
                cb.setMaxWidth(15);
                holder.setConfirmCb(cb);

                conflictingEntries.add(holder);
            }
        });
    }

    private void refreshValidItems() {
        GetInventoryItems get = new GetInventoryItems(inventoryId, searchPresenterValids.getSearchString(), InventoryItemStatus.VALID, pageNavigatorValid.getPageInfo());
        get.asyncWithHandler((e) -> {
            pageNavigatorValid.setPageInfo(((InventoryDtoResponse) get.getValue()).getPageInfo());
            validEntries.clear();
            for (InventoryItemSimpleDto item : ((InventoryDtoResponse) get.getValue()).getInventoryItems()) {
                InventoryItemChangeHolder holder = new InventoryItemChangeHolder();
                holder.setInventoryItem(item);

                JFXTextField confirmedRemovedQtyTb = new JFXTextField();
                JFXTextField confirmedAddedQtyTb = new JFXTextField();
                // Valid rows start with zero in both quantity fields, so confirming them unchanged
                // sends zero removed and zero added.
                confirmedRemovedQtyTb.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
                confirmedAddedQtyTb.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
                setTextFieldListeners(confirmedRemovedQtyTb, confirmedAddedQtyTb);
                holder.setConfirmedRemovedQtyTb(confirmedRemovedQtyTb);
                holder.setConfirmedAddedQtyTb(confirmedAddedQtyTb);

                JFXCheckBox cb = new JFXCheckBox();
                cb.setAlignment(Pos.CENTER);
                cb.setMinWidth(15);
                cb.setMaxWidth(15);
                holder.setConfirmCb(cb);

                validEntries.add(holder);
            }
        });
    }

    private void refreshConfirmedItems() {
        GetInventoryItems get = new GetInventoryItems(inventoryId, searchPresenterConfirmed.getSearchString(), InventoryItemStatus.CONFIRMED, pageNavigatorConfirmed.getPageInfo());
        get.asyncWithHandler((e) -> {
            pageNavigatorConfirmed.setPageInfo(((InventoryDtoResponse) get.getValue()).getPageInfo());
            confirmedEntries.clear();
            for (InventoryItemSimpleDto item : ((InventoryDtoResponse) get.getValue()).getInventoryItems()) {
                InventoryItemChangeHolder holder = new InventoryItemChangeHolder();
                holder.setInventoryItem(item);

                // The button captures this item's guid. A click sends that single item back and
                // then reloads the confirmed tab.
                JFXButton returnBtn = Components.buttonReturn();
                returnBtn.setOnAction(actionEvent -> {
                    unconfirmInventoryItem(item.getGuid().toString());
                });

                holder.setReturnBtn(returnBtn);
                confirmedEntries.add(holder);
            }
        });
    }

    /**
     * The two fields are paired as removed (tf1) and added (tf2), and at most one can hold a
     * user-typed value. Editing either one zeroes the other, and setColors marks the larger one.
     */
    private void setTextFieldListeners(JFXTextField tf1, JFXTextField tf2) {
        tf1.textProperty().addListener((observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                // handleInput strips unwanted characters. Writing the result back fires this
                // listener again, but the flag is off at that point, so the nested call does
                // nothing.
                newValue = handleInput(newValue);
                tf1.setText(newValue);
                // The partner is zeroed only when the text actually changed. Its own listener is
                // skipped because the flag is still off, so the value just typed is kept.
                if (!oldValue.equals(newValue)) {
                    tf2.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
                    setColors(tf1, tf2);
                }
                runListener = true;
            }
        });
        // When focus leaves the field, an empty field becomes a formatted zero. Otherwise the text
        // is parsed and reformatted, and text that fails to parse also becomes zero.
        tf1.focusedProperty().addListener((observable, oldPropertyValue, inFocus) -> {
            if (!inFocus) {
                if (StringUtils.empty(tf1.getText())) {
                    tf1.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
                } else {
                    try {
                        tf1.setText(DecimalUtil.formatBigDecimal(DecimalUtil.getBigDecimal(tf1.getText())));
                    } catch (Exception e) {
                        tf1.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
                    }
                }
            }
        });
        // Releasing the mouse selects the whole text, so typing replaces the value instead of
        // appending to it.
        tf1.setOnMouseReleased(event -> tf1.selectAll());

        tf2.textProperty().addListener((observable, oldValue, newValue) -> {
            if (runListener) {
                runListener = false;
                newValue = handleInput(newValue);
                tf2.setText(newValue);
                if (!oldValue.equals(newValue)) {
                    tf1.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
                    setColors(tf1, tf2);
                }
                runListener = true;
            }
        });
        tf2.focusedProperty().addListener((observable, oldPropertyValue, inFocus) -> {
            if (!inFocus) {
                if (StringUtils.empty(tf2.getText())) {
                    tf2.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
                } else {
                    try {
                        tf2.setText(DecimalUtil.formatBigDecimal(DecimalUtil.getBigDecimal(tf2.getText())));
                    } catch (Exception e) {
                        tf2.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
                    }
                }
            }
        });
        tf2.setOnMouseReleased(event -> tf2.selectAll());
    }

    /**
     * Compares removed (tf1) with added (tf2). Removed 0 and added 3 gives green on added; removed
     * 4 and added 0 gives red on removed; equal values clear both classes. A parse failure is
     * passed to ErrorHandler.
     */
    private void setColors(JFXTextField tf1, JFXTextField tf2) {
        try {
            if (DecimalUtil.getBigDecimal(tf1.getText()).compareTo(DecimalUtil.getBigDecimal(tf2.getText())) < 0) {
                if (!tf2.getStyleClass().contains("softGreenBackground2")) {
                    tf2.getStyleClass().add("softGreenBackground2");
                }
                tf1.getStyleClass().remove("softRedBackground2");
            } else if (DecimalUtil.getBigDecimal(tf1.getText()).compareTo(DecimalUtil.getBigDecimal(tf2.getText())) > 0) {
                if (!tf1.getStyleClass().contains("softRedBackground2")) {
                    tf1.getStyleClass().add("softRedBackground2");
                }
                tf2.getStyleClass().remove("softGreenBackground2");
            } else {
                tf1.getStyleClass().remove("softRedBackground2");
                tf2.getStyleClass().remove("softGreenBackground2");
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Text made only of digits, including the empty string, is returned unchanged. Anything else
     * keeps just digits, dots and commas, so "12a,5" becomes "12,5" and "-3" becomes "3". A minus
     * sign can therefore never be entered.
     */
    private String handleInput(String input) {
        if (!input.matches("\\d*")) {
            input = input.replaceAll("[^\\d\\.\\,]","");
        }
        return input;
    }

    /**
     * This shows a confirmation prompt over the parent container. Nothing is sent unless the user
     * accepts.
     */
    public void finishInventoryClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
        confirmPresenter.setContent(Lbl.forKey("finishInventoryContent"));
        confirmPresenter.setNoButtonText(Lbl.forKey("cancelUC"));
        // On OK, FinishInventory receives the inventory id and the list built by the most recent
        // confirm click, and the view closes once that request's handler runs.
        confirmPresenter.setOkClicked(event -> new FinishInventory(inventoryId, updatedInventoryItems).asyncWithHandler(workerEvent -> closeView()));
        confirmPresenter.attachToView(getParentContainer());
    }

    private void showInventoryItemScans(InventoryItemSimpleDto inventoryItem) {
        InventoryItemScansPresenter scansPresenter = new InventoryItemScansPresenter();
        scansPresenter.setInventoryItem(inventoryItem, false);
        scansPresenter.attachToView(getParentContainer());
    }

    /**
     * Only checked rows on the current page are collected. If setupInventoryItemForUpdate throws
     * for a row, the forEach stops and nothing is sent. DTOs already updated for earlier rows keep
     * their new quantities.
     */
    public void confirmConflictsClicked() {
        updatedInventoryItems = new ArrayList<>();
        conflictingEntries.forEach(n -> {
            if (n.getConfirmCb().isSelected()) {
                InventoryItemSimpleDto invItem = setupInventoryItemForUpdate(n);
                updatedInventoryItems.add(invItem);
            }
        });
        // With no row checked, a snackbar asks for a selection and the server is not called.
        if (updatedInventoryItems.size() < 1) {
            Components.showSnackbar(Lbl.forKey("selectAtLeastOneItem"));
            return;
        }
        confirmInventoryItems(true);
    }

    /**
     * This mirrors confirmConflictsClicked for the valid tab. The false flag makes the follow-up
     * reload the valid list instead of the conflicts list.
     */
    public void confirmValidsClicked() {
        updatedInventoryItems = new ArrayList<>();
        validEntries.forEach(n -> {
            if (n.getConfirmCb().isSelected()) {
                InventoryItemSimpleDto invItem = setupInventoryItemForUpdate(n);
                updatedInventoryItems.add(invItem);
            }
        });
        if (updatedInventoryItems.size() < 1) {
            Components.showSnackbar(Lbl.forKey("selectAtLeastOneItem"));
            return;
        }
        confirmInventoryItems(false);
    }

    /**
     * Parses both quantity fields of the row. An unparsable field becomes an
     * IllegalArgumentException with a localized message, which aborts the caller's loop.
     */
    private InventoryItemSimpleDto setupInventoryItemForUpdate(InventoryItemChangeHolder holder) {
        BigDecimal systemQty, removedQty, addedQty;
        try {
            systemQty = holder.getInventoryItem().getSystemQuantity();
            removedQty = DecimalUtil.getBigDecimal(holder.getConfirmedRemovedQtyTb().getText());
            addedQty = DecimalUtil.getBigDecimal(holder.getConfirmedAddedQtyTb().getText());
        } catch (Exception e) {
            throw new IllegalArgumentException(Lbl.forKey("invalidEntriesFound"));
        }

        // The removal may not exceed the system quantity. For example, system 5 with removal 6
        // shows a red snackbar naming the item and both numbers, then throws. Removal equal to the
        // system quantity is allowed.
        if (systemQty.compareTo(removedQty) < 0) {
            Components.showSnackbarRed(Lbl.forKey("removedQuantityIsTooDamnHigh")
                    + " (" + holder.getInventoryItem().getWarehouseItemName()
                    + ": " + Lbl.forKey("quantityLC") + " " + systemQty
                    + " - " + Lbl.forKey("writeOffLC") + " " + removedQty + ")");
            throw new IllegalArgumentException();
        }

        // The DTO held by the row is changed in place and returned, so the table's own item
        // carries the confirmed quantities as well.
        InventoryItemSimpleDto inventoryItem = holder.getInventoryItem();
        inventoryItem.setConfirmedRemovedQuantity(removedQty);
        inventoryItem.setConfirmedAddedQuantity(addedQty);
        return inventoryItem;
    }

    /**
     * Sends updatedInventoryItems for the inventory. When the request's handler runs, it reloads
     * the tab the items came from and unticks that tab's header checkbox, because the reload
     * created unchecked row boxes. It then shows a snackbar.
     */
    public void confirmInventoryItems(boolean forConflicts) {
        new ConfirmInventoryItems(inventoryId, updatedInventoryItems).asyncWithHandler(event -> {
            if (forConflicts) {
                refreshConflictingItems();
                confirmAllConflictsCb.setSelected(false);
            } else {
                refreshValidItems();
                confirmAllValidsCb.setSelected(false);
            }
            Components.showSnackbar(Lbl.forKey("infoEntriesConfirmed"));
        });
    }

    /**
     * Sends back a single item by its guid, then shows a snackbar and reloads the confirmed tab so
     * the item leaves the current list.
     */
    public void unconfirmInventoryItem(String inventoryItemId) {
        new UnconfirmInventoryItem(inventoryItemId).asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoEntryReturned"));
            refreshConfirmedItems();
        });
    }

    /**
     * Steps back one tab. Only the target tab is left enabled, its confirm button replaces the
     * current step's button, and its list is reloaded so the user sees the server's current state.
     * On the first tab it does nothing.
     */
    public void previousTab(ActionEvent actionEvent) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        if (selectionModel.getSelectedIndex() == 1) { // second tab -> first tab
            selectionModel.select(0);
            previousTabBttn.setDisable(true);
            container.getActionButtons().remove(confirmValidsBttn);
            container.getActionButtons().add(confirmConflictsBttn);
            tabValidScans.setDisable(true);
            tabConflictingScans.setDisable(false);
            refreshConflictingItems();
        } else if (selectionModel.getSelectedIndex() == 2) { // third tab -> second tab
            selectionModel.select(1);
            nextTabBttn.setDisable(false);
            container.getActionButtons().remove(finishInventoryBttn);
            container.getActionButtons().add(confirmValidsBttn);
            tabConfirmedScans.setDisable(true);
            tabValidScans.setDisable(false);
            refreshValidItems();
        }
    }

    /**
     * Steps forward one tab. It enables the target tab and disables the current one, swaps in the
     * next step's button, selects the target tab and reloads its list. Next is disabled on the
     * last tab, where the finish button appears. On the third tab it does nothing.
     */
    public void nextTab(ActionEvent actionEvent) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();
        if (selectionModel.getSelectedIndex() == 0) { // first tab -> second tab
            previousTabBttn.setDisable(false);
            container.getActionButtons().remove(confirmConflictsBttn);
            container.getActionButtons().add(confirmValidsBttn);
            tabConflictingScans.setDisable(true);
            tabValidScans.setDisable(false);
            selectionModel.select(1);
            refreshValidItems();
        } else if (selectionModel.getSelectedIndex() == 1) { // second tab -> third tab
            nextTabBttn.setDisable(true);
            container.getActionButtons().remove(confirmValidsBttn);
            container.getActionButtons().add(finishInventoryBttn);
            tabValidScans.setDisable(true);
            tabConfirmedScans.setDisable(false);
            selectionModel.select(2);
            refreshConfirmedItems();
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        // Returns the localized readable name of this component, looked up by its label key.
        return Lbl.forKey("finishInventoryUC");
    }
}
