/*
 * Shows one warehouse's details, the users assigned to it and a paged, filterable, sortable list
 * of its item stocks. setWarehouse stores the id and calls refresh, which loads the warehouse and
 * its users asynchronously, then starts refreshStock and fills the labels. refreshStock builds a
 * stock request from the filter text, both checkboxes, the current page and the first sort column,
 * then replaces the table rows and page info with the response. Search, clear, Enter, checkbox
 * clicks, sort and page changes re-run refreshStock, while edits and a closed item view reload
 * everything through refresh.
 */
package solutions.lunalabs.blagajna.base.stock.warehouses.warehouseoverview;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;

import solutions.lunalabs.blagajna.base.stock.warehouseitems.warehouseitemoverview.WarehouseItemOverviewPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouses.editwarehouse.EditWarehousePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWarehouse;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWarehouseStock;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.model.stock.Warehouse;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PageableTableView;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchButton;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.stock.StockSortInfo;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.transport.stock.WarehouseDtoResponse;
import solutions.lunalabs.hermes.transport.stock.WarehouseStockDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class WarehouseOverviewPresenter extends LPresenter {

    @FXML
    private OverviewContainer parentContainer;

    @FXML
    private LabelDisplay identifier;

    @FXML
    private LabelDisplay name;

    @FXML
    private LabelDisplay capacity;

    @FXML
    private LabelDisplay active;

    @FXML
    private TableView<ActionableDtoRowHolder<UserSimpleDto>> tableUsers;

    @FXML
    private TableColumn<ActionableDtoRowHolder<UserSimpleDto>, String> colUserFullName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<UserSimpleDto>, String> colUsername;

    @FXML
    private HorizontalTextFieldSearchButton filterWarehouseItems;

    @FXML
    private HorizontalCheckboxDtoInput filterExistingStock;

    @FXML
    private HorizontalCheckboxDtoInput filterUnexistingStock;

    @FXML
    private PageableTableView<ActionableDtoRowHolder<WarehouseItemSimpleDto>> tableWarehouseItemStocks;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, String> colCipher;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, String> colEan;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, String> colDisplayedName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, String> colDescription;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, String> colQuantity;

    @FXML
    private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, String> colMeasuringUnit;

    @FXML
    private HorizontalPageNavigatorInput stockPageNavigator;

    /**
     * Last warehouse loaded by refresh; updateFields and showEditView both read it, so they rely
     * on a completed load.
     */
    private WarehouseSimpleDto warehouse;

    /**
     * Id given to setWarehouse; every warehouse and stock request is built from it, and refresh
     * calls toString on it, so it must be set before refresh runs.
     */
    private UUID guid;

    /**
     * Backing list for tableUsers; the table shows a SortedList view over it, so rows are replaced
     * here, never on the table itself.
     */
    private ObservableList<ActionableDtoRowHolder<UserSimpleDto>> warehouseUsers;

    /**
     * Backing list for the stock table; it holds only the page most recently returned by the
     * server.
     */
    private ObservableList<ActionableDtoRowHolder<WarehouseItemSimpleDto>> warehouseItemStocks;

    /**
     * Wires cell values, sorted views and all listeners that trigger reloads; no data is loaded
     * here, that starts with setWarehouse.
     */
    @Override public void initializePresenter(URL url, ResourceBundle resourceBundle) {

        colUserFullName.setCellValueFactory(
                cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity())));
        colUsername.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUsername()));

        warehouseUsers = FXCollections.observableArrayList();
        // The SortedList bound to the table comparator lets header clicks reorder the view while
        // refresh keeps clearing and refilling the underlying list.
        SortedList<ActionableDtoRowHolder<UserSimpleDto>> sortedUsers = new SortedList<>(warehouseUsers);
        sortedUsers.comparatorProperty().bind(tableUsers.comparatorProperty());

        tableUsers.setItems(sortedUsers);

        filterWarehouseItems.setEditable(true);
        // Comparing the key name with "Enter" means only Enter starts a search; other keys just
        // edit the filter text.
        filterWarehouseItems.getTextField().setOnKeyReleased(keyEvent -> {
            if (keyEvent.getCode().getName().equals("Enter")) {
                refreshStock();
            }
        });
        filterWarehouseItems.getClearButton().setOnAction(event -> {
            // The text is emptied before reloading so the new request carries no text filter.
            filterWarehouseItems.setText("");
            refreshStock();
        });
        filterWarehouseItems.getSearchButton().setOnAction(event -> refreshStock());

        // Each checkbox click reloads stock, sending both checkbox states to the server as they
        // stand when refreshStock runs.
        filterExistingStock.getCheckbox().setOnMouseReleased(mouseEvent -> refreshStock());
        filterUnexistingStock.getCheckbox().setOnMouseReleased(mouseEvent -> refreshStock());

        colCipher.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCipher()));
        colEan.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getEan()));
        colName.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colDisplayedName.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDisplayedName()));
        colDescription.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDescription()));
        colQuantity.setCellValueFactory(
                cellData -> new SimpleStringProperty(
                        DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getCurrentQuantity())));
        colMeasuringUnit.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getMerskaEnota()));

        // Highlight rows whose current quantity has dropped to or below the warning threshold
        tableWarehouseItemStocks.setRowFactory(tableView -> new TableRow<>() {
            // Rows are reused for different items, so the highlight class must be removed whenever
            // the row is empty or the item is above its threshold. Example: warning 5 with
            // quantity 5 gives compareTo 0 and highlights, quantity 6 gives -1 and clears it.
            // Items with no warning value are never highlighted.
            @Override protected void updateItem(ActionableDtoRowHolder<WarehouseItemSimpleDto> item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null && item.getEntity().getMinQuantityWarning() != null &&
                        item.getEntity().getMinQuantityWarning().compareTo(item.getEntity().getCurrentQuantity()) >= 0) {
                    // The style class list accepts duplicates, so the check keeps repeated updates
                    // from adding the class more than once.
                    if (!getStyleClass().contains("redBackgroundTransparent")) {
                        getStyleClass().add("redBackgroundTransparent");
                    }
                } else {
                    getStyleClass().remove("redBackgroundTransparent");
                }
            }
        });

        // Created once and reused by every double-click to check whether the user may open
        // warehouse items.
        GroupSettingsHelper gsh = new GroupSettingsHelper();
        tableWarehouseItemStocks.setOnMouseClicked(mouseEvent -> {
            if (mouseEvent.getClickCount() == 2) {
                ActionableDtoRowHolder<WarehouseItemSimpleDto> selectedItem =
                        tableWarehouseItemStocks.getSelectionModel().getSelectedItem();
                // A double-click on empty table space leaves no selection, and without the
                // permission nothing opens.
                if (selectedItem != null && gsh.getAvtViewWarehouseItems()) {
                    WarehouseItemOverviewPresenter itemPresenter = new WarehouseItemOverviewPresenter();
                    itemPresenter.setWarehouseItem(selectedItem.getEntity().getGuid().toString());
                    // Closing the item view reloads the whole warehouse, which also reloads stock,
                    // so changed quantities appear.
                    itemPresenter.setAfterCloseListener(event -> refresh());
                    itemPresenter.attachToView(parentContainer);
                }
            }
        });

        warehouseItemStocks = FXCollections.observableArrayList();
        SortedList<ActionableDtoRowHolder<WarehouseItemSimpleDto>> sortedStocks = new SortedList<>(warehouseItemStocks);
        // Same client-side sorting as the users table, but it can only reorder the page currently
        // loaded.
        sortedStocks.comparatorProperty().bind(tableWarehouseItemStocks.comparatorProperty());

        tableWarehouseItemStocks.setItems(sortedStocks);

        parentContainer.getCloseBtn().setOnAction(this::closeView);
        parentContainer.getEditBtn().setOnAction(this::showEditView);

        // Sort and page changes are also sent to the server, which receives the sort column
        // through getSortInfo and the page through the navigator.
        tableWarehouseItemStocks.setSortListener(this::refreshStock);
        stockPageNavigator.setPageChangeListener(this::refreshStock);

        setFocus(filterWarehouseItems);
    }

    @Override public String getComponentReadableName() {
        return Lbl.forKey("warehouseUC");
    }

    /**
     * Starting at opacity 0 makes the fade-in animate from fully transparent; call after the view
     * is built, since it touches parentContainer.
     */
    public void setPopUp() {
        parentContainer.getStyleClass().add("popup");
        parentContainer.setOpacity(0);
        Animations.fadeIn(parentContainer.opacityProperty());
    }

    /**
     * Entry point for showing a warehouse: stores the id and starts the full load.
     */
    public void setWarehouse(UUID guid) {
        this.guid = guid;
        refresh();
    }

    private void refresh() {
        GetWarehouse get = new GetWarehouse(guid.toString());
        // The handler runs when the request finishes; refreshStock only starts another async
        // request, so updateFields runs right away without waiting for the stock rows.
        get.asyncWithHandler(event -> {
            WarehouseDtoResponse response = get.getValue();
            warehouse = response.getWarehouse();

            // Clearing then adding replaces the user rows wholesale, so a repeated refresh never
            // duplicates users.
            warehouseUsers.clear();
            warehouseUsers.addAll(ActionableDtoRowHolder.createAll(response.getUsers()));

            refreshStock();

            updateFields();
        });
    }

    private void refreshStock() {
        // The request reflects the UI state at call time, for example filter "abc", existing-stock
        // checked, unexisting-stock unchecked, the navigator page and the sort info, which is null
        // when no column is sorted.
        GetWarehouseStock getWarehouseStock = new GetWarehouseStock(guid,
                filterExistingStock.isSelected(),
                filterUnexistingStock.isSelected(),
                filterWarehouseItems.getText(),
                stockPageNavigator.getPageInfo(),
                getSortInfo());
        getWarehouseStock.asyncWithHandler(event -> {
            WarehouseStockDtoResponse res = getWarehouseStock.getValue();
            warehouseItemStocks.clear();
            warehouseItemStocks.addAll(ActionableDtoRowHolder.createAll(res.getWarehouseItemSimpleDtos()));
            // The response's page info is written back so the navigator shows what the server
            // actually returned.
            stockPageNavigator.setPageInfo(res.getPageInfo());
        });
    }

    /**
     * Only the first column of the sort order is sent; the flag is true for ascending and false
     * for descending, and null means unsorted.
     */
    private StockSortInfo getSortInfo() {
        ObservableList<TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, ?>> sortOrder =
                tableWarehouseItemStocks.getSortOrder();
        if (!sortOrder.isEmpty()) {
            TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, ?> column = sortOrder.get(0);
            return new StockSortInfo(getFields(column), TableColumn.SortType.ASCENDING == column.getSortType());
        }
        return null;
    }

    /**
     * Matches columns by identity to one sort field each, e.g. colQuantity gives QUANTITY; any
     * column outside the seven stock columns gives null.
     */
    private List<StockSortInfo.Field> getFields(TableColumn column) {
        if (column == colName) {
            return Arrays.asList(StockSortInfo.Field.WAREHOUSE_ITEM_NAME);
        } else if (column == colDescription) {
            return Arrays.asList(StockSortInfo.Field.WAREHOUSE_ITEM_DESCRIPTION);
        } else if (column == colQuantity) {
            return Arrays.asList(StockSortInfo.Field.QUANTITY);
        } else if (column == colMeasuringUnit) {
            return Arrays.asList(StockSortInfo.Field.WAREHOUSE_ITEM_MEASURING_UNIT);
        } else if (column == colCipher) {
            return Arrays.asList(StockSortInfo.Field.WAREHOUSE_ITEM_CIPHER);
        } else if (column == colEan) {
            return Arrays.asList(StockSortInfo.Field.WAREHOUSE_ITEM_EAN);
        } else if (column == colDisplayedName) {
            return Arrays.asList(StockSortInfo.Field.WAREHOUSE_ITEM_DISPLAYED_NAME);
        }
        return null;
    }

    private void updateFields() {
        identifier.setText(warehouse.getIdentifier());
        name.setText(warehouse.getName());
        // Capacity is only written when present, so a missing capacity leaves the label with
        // whatever text it already had.
        if (warehouse.getCapacity() != null) {
            capacity.setText(FormattingUtil.fromDoubleToString2(warehouse.getCapacity()));
        }
        // The active value is shown through Lbl.forKey, so it appears as a looked-up label rather
        // than raw text.
        active.setText(Lbl.forKey(warehouse.getActive()));
    }

    /**
     * Opens the editor on the currently loaded warehouse; a completed edit reloads this view
     * through refresh, and the added callback is ignored here.
     */
    public void showEditView(ActionEvent actionEvent) {
        EditWarehousePresenter editPresenter = new EditWarehousePresenter();

        editPresenter.setWarehouse(warehouse);
        editPresenter.setActionListener(new ActionListener<Warehouse>() {
            @Override public void edited() {
                refresh();
            }

            @Override public void added(Warehouse addedWarehouse) {
                // doNothing
            }
        });

        editPresenter.attachToView(parentContainer);
    }
}
