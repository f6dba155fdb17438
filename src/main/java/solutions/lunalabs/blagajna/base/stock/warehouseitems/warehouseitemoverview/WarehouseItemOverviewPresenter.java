/*
 * Shows one warehouse item read-only: its fields, the quantity in each warehouse with a total,
 * tables of active stock, recent warehouse movements, manufacturer ciphers and supplier ciphers,
 * and a list of stock change holders. initializePresenter must run first, because it creates the
 * backing lists, column factories and cipher buttons. setWarehouseItem then loads the item
 * asynchronously and refills every view part from the result. Child presenters for editing the
 * item, linking a new cipher or editing a cipher call back into setWarehouseItem, so each
 * successful change reloads the whole view. Group settings decide whether the offer fields and the
 * cipher edit controls are shown.
 */
package solutions.lunalabs.blagajna.base.stock.warehouseitems.warehouseitemoverview;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.delivereditemholder.transfercompanycipher.TransferCompanyCipherPresenter;
import solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.linkwarehouseitemwithcompany.LinkWhItemWithCompanyPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.editwarehouseitem.EditWarehouseItemPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.warehouseitemoverview.stockchangeholder.StockChangeHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWarehouseItem;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.model.stock.WarehouseItem;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.stock.ActiveStockDto;
import solutions.lunalabs.hermes.model.stock.StockChangeData;
import solutions.lunalabs.hermes.model.stock.StockDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhItemCompanyCipherDto;
import solutions.lunalabs.hermes.model.stock.WhMovementSimpleDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

/**
 * Fields marked FXML are injected from the view. The observable lists and buttons below are
 * created in initializePresenter, so setWarehouseItem and the cipher handlers can only work after
 * it has run.
 */
public class WarehouseItemOverviewPresenter extends LPresenter {

    /**
     * Provides the close and edit buttons, and is the parent that every child presenter opened
     * from this view is attached to.
     */
    @FXML
    private OverviewContainer<WarehouseItem> container;

    //Fields to show
    @FXML
    private HBox fieldsContainer;
    /**
     * Removed from fieldsContainer during initialization when group settings do not allow offers,
     * so it is not shown.
     */
    @FXML
    private VBox offerFieldsContainer;
    @FXML
    private VBox warehouseContainer;
    @FXML
    private LabelDisplay sequence;
    @FXML
    private LabelDisplay cipher;
    @FXML
    private LabelDisplay name;
    @FXML
    private LabelDisplay description;
    @FXML
    private LabelDisplay ean;
    @FXML
    private LabelDisplay height;
    @FXML
    private LabelDisplay width;
    @FXML
    private LabelDisplay depth;
    @FXML
    private LabelDisplay weight;
    @FXML
    private LabelDisplay unitOfMeasure;
    @FXML
    private LabelDisplay minQuantity;
    @FXML
    private LabelDisplay sumQuantity;
    @FXML
    private LabelDisplay normName;
    @FXML
    private LabelDisplay normHours;
    @FXML
    private LabelDisplay normMinutes;
    /**
     * Like endDecimalPlaces, it is only given text when the loaded item has a value for it.
     */
    @FXML
    private LabelDisplay midDecimalPlaces;
    @FXML
    private LabelDisplay endDecimalPlaces;

    //History table containers
    @FXML
    private VBox stockMovementHistory;
    /**
     * Rows come from activeStocks through a filtered and a sorted wrapper. The table is never
     * given the source list directly.
     */
    @FXML
    private TableView<ActionableDtoRowHolder<ActiveStockDto>> tableActiveStockHistory;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ActiveStockDto>, Date> colASDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ActiveStockDto>, String> colASInputDocument;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ActiveStockDto>, String> colASWarehouse;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ActiveStockDto>, String> colASQuantity;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ActiveStockDto>, String> colASUnitOfMeasure;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ActiveStockDto>, String> colASCataloguePrice;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ActiveStockDto>, String> colASVat;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ActiveStockDto>, String> colASRebate;

    @FXML
    private TableView<ActionableDtoRowHolder<WhMovementSimpleDto>> tableStockHistory;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, Date> colSHDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colSHInputDocument;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colSHWarehouse;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colSHQuantity;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colSHUnitOfMeasure;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colSHCataloguePrice;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colSHVat;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementSimpleDto>, String> colSHRebate;

    /**
     * Holds the plus button only when group settings allow cipher editing. Otherwise the container
     * is emptied.
     */
    @FXML
    private HBox addManuCipherContainer;
    @FXML
    private TableView<ActionableDtoRowHolder<WhItemCompanyCipherDto>> tableManufacturerCiphers;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, Date> colMDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, String> colMCipher;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, String> colMManufacturer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, JFXButton> colMEdit;

    @FXML
    private HBox addSuppCipherContainer;
    @FXML
    private TableView<ActionableDtoRowHolder<WhItemCompanyCipherDto>> tableSupplierCiphers;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, Date> colSDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, String> colSCipher;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, String> colSSupplier;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhItemCompanyCipherDto>, JFXButton> colSEdit;


    /**
     * Null until the first asynchronous load completes. openAddCipher, showEditView and the reload
     * listeners read its guid, so they rely on a load having finished.
     */
    private WarehouseItemDto warehouseItem;
    /**
     * Compared with each stock's warehouse guid as text, to mark the device's default warehouse in
     * the per-warehouse list.
     */
    private String defaultWarehouseId;

    /**
     * Each of the four source lists feeds a FilteredList whose predicate accepts every row, and
     * that list feeds the SortedList given to its table. Clearing and refilling a source list is
     * enough to redraw the table.
     */
    private ObservableList<ActionableDtoRowHolder<ActiveStockDto>> activeStocks;
    private FilteredList<ActionableDtoRowHolder<ActiveStockDto>> filteredData;
    private ObservableList<ActionableDtoRowHolder<WhMovementSimpleDto>> stocks;
    private FilteredList<ActionableDtoRowHolder<WhMovementSimpleDto>> stocksFilteredData;
    private ObservableList<ActionableDtoRowHolder<WhItemCompanyCipherDto>> supplierCiphers;
    private FilteredList<ActionableDtoRowHolder<WhItemCompanyCipherDto>> supplierCiphersFilteredData;
    private ObservableList<ActionableDtoRowHolder<WhItemCompanyCipherDto>> manufacturerCiphers;
    private FilteredList<ActionableDtoRowHolder<WhItemCompanyCipherDto>> manufacturerCiphersFilteredData;

    /**
     * Replaced by the list from each load, not merged with the previous one.
     */
    private List<StockChangeData> stockChangeData;
    private JFXButton addManuCipherBtn;
    private JFXButton addSuppCipherBtn;

    /**
     * Read once during initialization, and again each time a cipher row is built, to decide
     * whether it gets an edit button.
     */
    private GroupSettingsHelper gsh;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // Created first because the offer and cipher checks right below read it.
        gsh = new GroupSettingsHelper();

        //show offer related fields
        if(!gsh.allowOffers()) {
            //remove offer fields container
            fieldsContainer.getChildren().remove(offerFieldsContainer);
        }

        //add cipher add buttons
        addManuCipherBtn = Components.buttonPlus();
        // Both plus buttons are created and have their borders removed even when they will not be
        // shown. This lets setCipherEvents wire them without null checks.
        addManuCipherBtn.setBorder(null);
        addSuppCipherBtn = Components.buttonPlus();
        addSuppCipherBtn.setBorder(null);

        // When editing is not allowed, clear removes every child of both containers, so nothing
        // from the view definition stays there either.
        if(gsh.getAvtEditSuppAndManuCipher()) {
            addManuCipherContainer.getChildren().add(addManuCipherBtn);
            addSuppCipherContainer.getChildren().add(addSuppCipherBtn);
        }else {
            addManuCipherContainer.getChildren().clear();
            addSuppCipherContainer.getChildren().clear();
        }

        // Must come after both buttons are created, since it sets click handlers on them.
        setCipherEvents();

        //Set default warehouse id
        defaultWarehouseId = DeviceSession.getInstance().getThisDevice().getDefaultWarehouseId();


        /*
        Active stock table column init
         */
        DateColumnCallback<ActionableDtoRowHolder<ActiveStockDto>> activeStockCb =
                new DateColumnCallback<>("dd. MM. yyyy");
        // The cell factory formats a Date with the day, month and year pattern. The value factory
        // below supplies that Date, or null for an empty cell.
        colASDate.setCellFactory(activeStockCb);
        // The delivery date is a number read with longValue and treated as epoch milliseconds. If
        // the row has no movement or no delivery date, null is returned and the cell stays blank.
        colASDate.setCellValueFactory(cellData -> {
            //display delivery date
            if(cellData.getValue().getEntity().getWhMovement() != null &&
                    cellData.getValue().getEntity().getWhMovement().getDeliveryDate() != null) {
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getWhMovement().getDeliveryDate().longValue()));
            }else {
                return null;
            }
        });
        colASInputDocument.setCellValueFactory(cellData -> {
            //display delivery cipher and year
            return new SimpleStringProperty(cellData.getValue().getEntity().getDeliveryNoteInputDocument());
        });
        colASWarehouse.setCellValueFactory(cellData -> {
            //display warehouse
            return new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseName());
        });

        // Quantities are numbers formatted to text by DecimalUtil, so the column holds strings
        // rather than BigDecimal values.
        colASQuantity.setCellValueFactory(cellData -> {
            //display quantity
            return new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getActiveQuantity()));
        });

        colASUnitOfMeasure.setCellValueFactory(cellData -> {
            //display quantity unit
            return new SimpleStringProperty(cellData.getValue().getEntity().getUnitOfMeasure());
        });

        // The price, VAT and rebate columns read from the row's movement. When there is no
        // movement they return null, which leaves the cell blank.
        colASCataloguePrice.setCellValueFactory(cellData -> {
            //display catalogue price
            return cellData.getValue().getEntity().getWhMovement() == null ? null : new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getWhMovement().getCataloguePrice()));
        });
        colASVat.setCellValueFactory(cellData -> {
            //display vat
            return cellData.getValue().getEntity().getWhMovement() == null ? null : new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getWhMovement().getVat()));
        });
        colASRebate.setCellValueFactory(cellData -> {
            //display rebate
            return cellData.getValue().getEntity().getWhMovement() == null ? null : new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getWhMovement().getRebate()));
        });

        //init active stock table
        activeStocks = FXCollections.observableArrayList();

        // 1. Wrap the ObservableList in a FilteredList (initially display all data).
        filteredData = new FilteredList<>(activeStocks, p -> true);

        // 2. Wrap the FilteredList in a SortedList.
        SortedList<ActionableDtoRowHolder<ActiveStockDto>> sortedData = new SortedList<>(filteredData);

        // 3. Add sorted (and filtered) data to the table.
        tableActiveStockHistory.setItems(sortedData);


        /*
        Stock table column init
         */

        DateColumnCallback<ActionableDtoRowHolder<WhMovementSimpleDto>> stockHistoryCb =
                new DateColumnCallback<>("dd. MM. yyyy");
        colSHDate.setCellFactory(stockHistoryCb);
        // Unlike the active stock table, the delivery date here is read directly from the movement
        // row, with only a null check on the date.
        colSHDate.setCellValueFactory(cellData -> {
            //display delivery date
            if(cellData.getValue().getEntity().getDeliveryDate() != null) {
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getDeliveryDate().longValue()));
            }else {
                return null;
            }
        });
        colSHInputDocument.setCellValueFactory(cellData -> {
            //display delivery cipher and year
            return new SimpleStringProperty(cellData.getValue().getEntity().getDeliveryNoteInputDocument());
        });
        colSHWarehouse.setCellValueFactory(cellData -> {
            //display warehouse
            return new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseName());
        });

        colSHQuantity.setCellValueFactory(cellData -> {
            //display quantity
            return new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getQuantity()));
        });

        colSHUnitOfMeasure.setCellValueFactory(cellData -> {
            //display unit of measure
            return new SimpleStringProperty(cellData.getValue().getEntity().getUnitOfMeasure());
        });
        colSHCataloguePrice.setCellValueFactory(cellData -> {
            //display catalogue price
            return new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getCataloguePrice()));
        });
        colSHVat.setCellValueFactory(cellData -> {
            //display vat
            return new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getVat()));
        });
        colSHRebate.setCellValueFactory(cellData -> {
            //display rebate
            return new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getRebate()));
        });

        //init wh movement table
        stocks = FXCollections.observableArrayList();

        // 1. Wrap the ObservableList in a FilteredList (initially display all data).
        stocksFilteredData = new FilteredList<>(stocks, p -> true);

        // 2. Wrap the FilteredList in a SortedList.
        SortedList<ActionableDtoRowHolder<WhMovementSimpleDto>> sortedData2 = new SortedList<>(stocksFilteredData);

        // 3. Add sorted (and filtered) data to the table.
        tableStockHistory.setItems(sortedData2);

        /*
        Supplier cipher table
         */

        DateColumnCallback<ActionableDtoRowHolder<WhItemCompanyCipherDto>> companyCipherCb =
                new DateColumnCallback<>("dd. MM. yyyy");
        colSDate.setCellFactory(companyCipherCb);
        // The updatedAt value is converted through its Instant to epoch milliseconds, so that the
        // shared DateColumnCallback can format it as a Date.
        colSDate.setCellValueFactory(cellData -> {
            //display updated at
            if(cellData.getValue().getEntity().getUpdatedAt() != null) {
                // The value shown comes from updatedAt, which may be absent; the cell is then
                // left empty.
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getUpdatedAt().toInstant().toEpochMilli()));
            }else {
                return null;
            }
        });
        colSCipher.setCellValueFactory(cellData -> {
            //display cipher
            return new SimpleStringProperty(cellData.getValue().getEntity().getCipher());
        });
        colSSupplier.setCellValueFactory(cellData -> {
            //display company
            return new SimpleStringProperty(cellData.getValue().getEntity().getCompanyName());
        });

        // PropertyValueFactory reads the holder's button property by name. Holders created without
        // a button give null, which leaves the edit cell empty.
        colSEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        //init supplier cipher table
        supplierCiphers = FXCollections.observableArrayList();

        // 1. Wrap the ObservableList in a FilteredList (initially display all data).
        supplierCiphersFilteredData = new FilteredList<>(supplierCiphers, p -> true);

        // 2. Wrap the FilteredList in a SortedList.
        SortedList<ActionableDtoRowHolder<WhItemCompanyCipherDto>> sortedData3 = new SortedList<>(supplierCiphersFilteredData);

        // 3. Add sorted (and filtered) data to the table.
        tableSupplierCiphers.setItems(sortedData3);

        /*
        Manufacturer cipher table
         */

        colMDate.setCellFactory(companyCipherCb);
        // The manufacturer table reuses the supplier table's cell factory instance, so both date
        // columns use the same pattern.
        colMDate.setCellValueFactory(cellData -> {
            //display updated at
            if(cellData.getValue().getEntity().getUpdatedAt() != null) {
                // Same as the supplier table: updatedAt is checked and is the
                // value read.
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getUpdatedAt().toInstant().toEpochMilli()));
            }else {
                return null;
            }
        });
        colMCipher.setCellValueFactory(cellData -> {
            //display cipher
            return new SimpleStringProperty(cellData.getValue().getEntity().getCipher());
        });
        colMManufacturer.setCellValueFactory(cellData -> {
            //display company
            return new SimpleStringProperty(cellData.getValue().getEntity().getCompanyName());
        });

        // Same edit button lookup as the supplier table.
        colMEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        //init manufacturer cipher table
        manufacturerCiphers = FXCollections.observableArrayList();

        // 1. Wrap the ObservableList in a FilteredList (initially display all data).
        manufacturerCiphersFilteredData = new FilteredList<>(manufacturerCiphers, p -> true);

        // 2. Wrap the FilteredList in a SortedList.
        SortedList<ActionableDtoRowHolder<WhItemCompanyCipherDto>> sortedData4 = new SortedList<>(manufacturerCiphersFilteredData);

        // 3. Add sorted (and filtered) data to the table.
        tableManufacturerCiphers.setItems(sortedData4);

        /*
        Stock movement holders
         */
        stockChangeData = new ArrayList<>();


        // The close button closes this view. The edit button opens the edit presenter on top of
        // the container.
        container.getCloseBtn().setOnAction(e -> closeView());
        container.getEditBtn().setOnAction(e -> showEditView());

        // The close button receives initial focus.
        setFocus(container.getCloseBtn());
    }

    /**
     * Loads the item with the given id and refreshes every part of the view. It is also the reload
     * entry point used by all child presenters after a change.
     */
    public void setWarehouseItem(String warehouseItemId) {
        GetWarehouseItem getWarehouseItem = new GetWarehouseItem(warehouseItemId);
        // Everything below runs in the handler, after the request has completed, and reads its
        // result through getValue.
        getWarehouseItem.asyncWithHandler(e -> {

            // Assigned before updateFields and before the cipher holders are built, because both
            // read warehouseItem.
            warehouseItem = getWarehouseItem.getValue().getWarehouseItem();
            updateFields();

            // Each list is cleared before it is refilled, so a reload replaces rows rather than
            // adding them again.
            activeStocks.clear();
            activeStocks.addAll(ActionableDtoRowHolder.createAll
                                            (getWarehouseItem.getValue().getActiveStocks()));
            stocks.clear();
            stocks.addAll(ActionableDtoRowHolder.createAll
                                            (getWarehouseItem.getValue().getLastWhMovements()));

            // Manufacturer and supplier ciphers arrive as separate lists and fill separate tables,
            // using the same holder construction.
            updateManufacturerCiphersTable(getWarehouseItem.getValue().getWhItemManufacturerCiphers());
            updateSupplierCiphersTable(getWarehouseItem.getValue().getWhItemSupplierCiphers());
            updateStockChangeData(getWarehouseItem.getValue().getStockChangeDataList());
        });
    }

    /**
     * Both buttons open the same link dialog. Only the company type text passed to it differs.
     */
    private void setCipherEvents() {
        addManuCipherBtn.setOnMouseClicked(e -> openAddCipher("manufacturer"));
        addSuppCipherBtn.setOnMouseClicked(e -> openAddCipher("supplier"));
    }

    /**
     * Opens the dialog that links the current item to a company of the given type. The first
     * argument to setData is null and the last is false.
     */
    private void openAddCipher(String companyType) {
        LinkWhItemWithCompanyPresenter linkPresenter = new LinkWhItemWithCompanyPresenter();
        // Passes the currently loaded warehouseItem, so this requires a completed load.
        linkPresenter.setData(null, warehouseItem, companyType, false);

        linkPresenter.setActionListener(new ActionListener<WarehouseItemDto>() {
            @Override
            public void edited() {

            }

            // When a cipher is added, the whole item is reloaded by its guid so that both cipher
            // tables show the new entry. The edited callback does nothing here.
            @Override
            public void added(WarehouseItemDto warehouseItem) {
                //reload to show the new cipher
                setWarehouseItem(WarehouseItemOverviewPresenter.this.warehouseItem.getGuid().toString());
            }
        });
        // The dialog is attached to this view's container, on top of the overview.
        linkPresenter.attachToView(container);

    }

    /**
     * Rebuilds the supplier rows from scratch. The argument must not be null, because the for-each
     * loop dereferences it.
     */
    private void updateSupplierCiphersTable(List<WhItemCompanyCipherDto> supplierCiphers1) {
        supplierCiphers.clear();
        for(WhItemCompanyCipherDto cipher: supplierCiphers1) {
            supplierCiphers.add(createCipherHolder(cipher));
        }
    }

    /**
     * Same rebuild as the supplier table, for manufacturer rows.
     */
    private void updateManufacturerCiphersTable(List<WhItemCompanyCipherDto> manufacturerCiphers1) {
        manufacturerCiphers.clear();
        for(WhItemCompanyCipherDto cipher: manufacturerCiphers1) {
            manufacturerCiphers.add(createCipherHolder(cipher));
        }
    }

    /**
     * Replaces every stock change holder with one presenter per entry, each attached to
     * stockMovementHistory and given this view's container as its parent.
     */
    private void updateStockChangeData(List<StockChangeData> stockChangeDataList) {
        stockMovementHistory.getChildren().clear();
        stockChangeData = stockChangeDataList;
        // Counts the attached holders so that a long history is cut off.
        int i = 0;
        for(StockChangeData data: stockChangeData) {
            StockChangeHolderPresenter stockHolderPresenter = new StockChangeHolderPresenter();
            stockHolderPresenter.setStockChangeData(data);
            stockHolderPresenter.setParentContainer(container);
            stockHolderPresenter.attachToView(stockMovementHistory);
            // The counter is incremented after each attach. After the 201st holder, i becomes 201
            // and exceeds 200, so at most 201 holders are shown.
            if(++i > 200) {
                break;
            }
        }

    }

    /**
     * Builds one table row for a cipher. Whether the row gets an edit button is checked at build
     * time, not when the table was initialized.
     */
    private ActionableDtoRowHolder<WhItemCompanyCipherDto> createCipherHolder(WhItemCompanyCipherDto cipher) {
        ActionableDtoRowHolder<WhItemCompanyCipherDto> holder;

        if(gsh.getAvtEditSuppAndManuCipher()) {
            // The edit button's handler keeps this row's cipher in the lambda, so each button
            // edits its own row.
            holder = ActionableDtoRowHolder.create(cipher, Components.buttonEditUser());
            holder.getButton().setOnAction(e -> {
                //open edit window
                WarehouseItemDto warehouseItemDto = Dozer.mapIt(cipher.getWarehouseItem(), WarehouseItemDto.class);
                warehouseItemDto.setWhItemCompanyCipher(cipher);
                TransferCompanyCipherPresenter transferPresenter = new TransferCompanyCipherPresenter();
                // Edit mode is switched on before setData, so the presenter opens in edit mode
                // with this cipher.
                transferPresenter.cipherEditMode();
                transferPresenter.setData(cipher, warehouseItemDto, null);
                transferPresenter.setParentContainer(container);
                // Both callbacks reload the current item, so any change made in the transfer view
                // shows in the cipher tables.
                transferPresenter.setActionListener(new ActionListener<WarehouseItemDto>() {
                    @Override
                    public void edited() {
                        setWarehouseItem(warehouseItem.getGuid().toString());
                    }

                    @Override
                    public void added(WarehouseItemDto element) {
                        setWarehouseItem(warehouseItem.getGuid().toString());
                    }
                });
                transferPresenter.attachToView(container);

            });
        }else {
            // Without edit rights the row has no button, so its edit cell stays empty.
            holder = ActionableDtoRowHolder.create(cipher);
        }
        return holder;
    }

    /**
     * Copies the loaded item into the labels, rebuilds the per-warehouse quantity list and
     * computes the total.
     */
    private void updateFields() {
        // Concatenation with an empty string turns the sequence into text for the label.
        sequence.setText(warehouseItem.getSequence() + "");
        cipher.setText(warehouseItem.getCipher());
        name.setText(warehouseItem.getName());
        description.setText(warehouseItem.getDescription());
        ean.setText(warehouseItem.getEan());

        unitOfMeasure.setText(warehouseItem.getMerskaEnota());
        // The minimum quantity is only written when present. When it is absent, the label is not
        // touched and keeps whatever text it already had.
        if(warehouseItem.getMinQuantityWarning() != null) {
            minQuantity.setText(DecimalUtil.formatBigDecimal(warehouseItem.getMinQuantityWarning()));
        }


        //sort stocks by warehouse name, unnamed warehouses first
        BigDecimal sum = new BigDecimal("0");
        // Sorts the item's stock list in place before display. If o1 has no name the result is -1.
        // Otherwise, if o2 has no name the result is 1. Otherwise names are compared as strings.
        // Example: "B" against an unnamed warehouse gives 1, so the unnamed one sorts first, while
        // "A" against "B" compares normally.
        warehouseItem.getStocks().sort((o1, o2) -> {
            if(o1.getWarehouse().getName() == null) {
                return -1;
            }else if(o1.getWarehouse().getName() == null || o2.getWarehouse().getName() == null) {
                return 1;
            }else {
                return o1.getWarehouse().getName().compareTo(o2.getWarehouse().getName());
            }
        });

        // Cleared before rebuilding, so repeated loads do not stack warehouse rows.
        warehouseContainer.getChildren().clear();
        for(StockDto stock: warehouseItem.getStocks()) {
            // The total is the sum of all listed quantities. For example, stocks of 2.5 and 1 give
            // a total of 3.5, which is shown in sumQuantity.
            sum = sum.add(stock.getQuantity());

            LabelDisplay warehouseDisplay = new LabelDisplay();
            // Each warehouse becomes a label with its name and a colon, followed by its formatted
            // quantity.
            warehouseDisplay.setLabel(stock.getWarehouse().getName() + ":");
            warehouseDisplay.setText(DecimalUtil.formatBigDecimal(stock.getQuantity()));

            // The device's default warehouse gets the blackborder style class. If
            // defaultWarehouseId is null, equals is false and no row is marked.
            if(stock.getWarehouse().getGuid().toString().equals(defaultWarehouseId)) {
                warehouseDisplay.getComponentsContainer().getStyleClass().add("blackborder");
            }
            warehouseContainer.getChildren().add(warehouseDisplay);
        }


        sumQuantity.setText(DecimalUtil.formatBigDecimal(sum));
        // The dimensions and weight go through setNumber rather than setText, so LabelDisplay does
        // the number formatting.
        height.setNumber(warehouseItem.getHeight());
        width.setNumber(warehouseItem.getWidth());
        depth.setNumber(warehouseItem.getDepth());
        weight.setNumber(warehouseItem.getWeight());

        if(warehouseItem.getNorm() != null) {
            normName.setText(warehouseItem.getNorm().getName());
        }
        // Splits the total minutes with integer division. For example, 135 gives 135 / 60 = 2
        // hours and 135 - 120 = 15 minutes. Any fractional part is dropped by intValue.
        if(warehouseItem.getNormMinutes() != null) {
            int hours = warehouseItem.getNormMinutes().intValue() / 60;
            int minutes = warehouseItem.getNormMinutes().intValue() - hours * 60;

            normHours.setText(Integer.toString(hours));
            normMinutes.setText(Integer.toString(minutes));
        }

        // The decimal place settings are shown as their toString text, only when not null.
        if(warehouseItem.getMidDecimalPlaces() != null) {
            midDecimalPlaces.setText(warehouseItem.getMidDecimalPlaces().toString());
        }

        if(warehouseItem.getEndDecimalPlaces() != null) {
            endDecimalPlaces.setText(warehouseItem.getEndDecimalPlaces().toString());
        }
    }

    /**
     * Opens the edit presenter for the loaded item inside this view's container. It relies on
     * warehouseItem having been loaded.
     */
    public void showEditView() {

        EditWarehouseItemPresenter editWarehouseItemPresenter = new EditWarehouseItemPresenter();
        editWarehouseItemPresenter.setWarehouseItem(warehouseItem);

        editWarehouseItemPresenter.setActionListener(new ActionListener<WarehouseItem>() {
            @Override
            public void edited() {
                // The edit view is closed first, then the item is reloaded by its guid so the
                // overview shows the saved values.
                editWarehouseItemPresenter.closeView();
                setWarehouseItem(warehouseItem.getGuid().toString());
            }

            // The added callback does nothing, because this presenter is only used here to edit an
            // existing item.
            @Override
            public void added(WarehouseItem warehouseItem) {

            }
        });

        editWarehouseItemPresenter.attachToView(container);
    }

    /**
     * The readable name is looked up through Lbl with a fixed key.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("warehouseItemUC");
    }
}
