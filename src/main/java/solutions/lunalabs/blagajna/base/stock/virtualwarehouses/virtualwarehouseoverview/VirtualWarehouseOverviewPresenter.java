/*
 * Shows one virtual warehouse: its name, description and active flag, plus four tables of active
 * work suborders, active item releases, all item releases and available materials.
 * `initializePresenter` sets up every column and binds each table to its own observable list field
 * once. `setVirtualWarehouse` stores the id and starts an asynchronous load. The load's handler
 * clears and refills those lists, caches the warehouse and writes the labels. The edit button
 * opens an edit view whose `edited` callback reloads this overview. Showing the edit view depends
 * on a load having completed, since it reads the cached warehouse.
 */
package solutions.lunalabs.blagajna.base.stock.virtualwarehouses.virtualwarehouseoverview;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import solutions.lunalabs.blagajna.base.stock.virtualwarehouses.editvirtualwarehouse.EditVirtualWarehousePresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetVirtualWarehouse;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemReleaseNoteSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.VirtualWarehouseSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WSOAvailableMaterialSimpleDto;
import solutions.lunalabs.hermes.transport.stock.VirtualWarehouseDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class VirtualWarehouseOverviewPresenter extends LPresenter {

    //region UI Fields

    @FXML
    private OverviewContainer<VirtualWarehouseSimpleDto> container;

    @FXML
    private LabelDisplay name;
    @FXML
    private LabelDisplay description;
    @FXML
    private LabelDisplay active;

    @FXML
    private TableView<ActionableDtoRowHolder<WorkSubOrderSimpleDto>> tableActiveWorkSubOrders;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, String> colWsoName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, String> colWsoCipher;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkSubOrderSimpleDto>, Date> colWsoStart;

    @FXML
    private TableView<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> tableActiveItemReleases;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, Date> colADate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colAItemReleaseId;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colAEmployeeForTakeover;

    @FXML
    private TableView<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> tableItemReleases;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, Date> colHDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colHItemReleaseId;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>, String> colHEmployeeForTakeover;

    @FXML
    private TableView<ActionableDtoRowHolder<WSOAvailableMaterialSimpleDto>> tableCurrentMaterials;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOAvailableMaterialSimpleDto>, String> colMWarehouseItem;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOAvailableMaterialSimpleDto>, String> colMQuantity;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOAvailableMaterialSimpleDto>, String> colMUnitOfMeasure;

    //endregion

    private VirtualWarehouseSimpleDto virtualWarehouse;
    /**
     * This is set by `setVirtualWarehouse` and must be non-null before `refresh`, which calls
     * `toString` on it.
     */
    private UUID virtualWarehouseId;

    /**
     * These lists are created once in `initializePresenter` and handed to the tables. Later loads
     * only clear and refill them, so the tables update without being rebound.
     */
    private ObservableList<ActionableDtoRowHolder<WorkSubOrderSimpleDto>> activeWorkSubOrders;
    private ObservableList<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> activeItemReleases;
    private ObservableList<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> itemReleases;
    private ObservableList<ActionableDtoRowHolder<WSOAvailableMaterialSimpleDto>> availableMaterials;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // Active work suborders
        DateColumnCallback<ActionableDtoRowHolder<WorkSubOrderSimpleDto>> cbWso = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colWsoStart.setCellFactory(cbWso);
        colWsoStart.setCellValueFactory(param -> {
            try {
                // `new Date(long)` treats the start value as milliseconds since the epoch. Any
                // exception while building it is caught, and the cell gets a null value instead of
                // breaking the table.
                return new ReadOnlyObjectWrapper(new Date(param.getValue().getEntity().getStart()));
            } catch (Exception e) {
                return null;
            }
        });

        colWsoName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colWsoCipher.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFullCode()));

        activeWorkSubOrders = FXCollections.observableArrayList();
        // The table keeps a reference to this list, so replacing the field later instead of
        // clearing it would leave the table showing stale rows.
        tableActiveWorkSubOrders.setItems(activeWorkSubOrders);


        // Active item releases
        DateColumnCallback<ActionableDtoRowHolder<ItemReleaseNoteSimpleDto>> cbItemRelease = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        // The same date cell factory instance is reused for both item-release date columns (here
        // and `colHDate`).
        colADate.setCellFactory(cbItemRelease);
        colADate.setCellValueFactory(param -> {
            try {
                // The release date goes through the same millisecond conversion. Any failure
                // leaves this cell empty rather than throwing during rendering.
                return new ReadOnlyObjectWrapper(new Date(param.getValue().getEntity().getReleaseDate()));
            } catch (Exception e) {
                return null;
            }
        });

        colAItemReleaseId.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getIdentification()));
        // The employee name is rendered with `StringUtils.getPersonName`, applied to the note's
        // employee.
        colAEmployeeForTakeover.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity().getEmployee())));

        activeItemReleases = FXCollections.observableArrayList();
        tableActiveItemReleases.setItems(activeItemReleases);


        // Item releases
        colHDate.setCellFactory(cbItemRelease);
        colHDate.setCellValueFactory(param -> {
            try {
                // This mirrors the active-release date column, so the full history shows dates the
                // same way.
                return new ReadOnlyObjectWrapper(new Date(param.getValue().getEntity().getReleaseDate()));
            } catch (Exception e) {
                return null;
            }
        });

        colHItemReleaseId.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getIdentification()));
        colHEmployeeForTakeover.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity().getEmployee())));

        itemReleases = FXCollections.observableArrayList();
        tableItemReleases.setItems(itemReleases);

        // Available materials
        colMWarehouseItem.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItemName()));
        // The remaining quantity is turned into text with `DecimalUtil.formatBigDecimal`, so the
        // column holds strings rather than numbers.
        colMQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getQuantityLeft())));
        colMUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUnitOfMeasure()));

        availableMaterials = FXCollections.observableArrayList();
        tableCurrentMaterials.setItems(availableMaterials);

        // Double-click on a work suborder copies its cipher to the clipboard
        tableActiveWorkSubOrders.setOnMouseClicked(event -> {
            // Only a double click acts. The null check covers a double click with no row selected,
            // such as on empty space in the table.
            if (event.getClickCount() == 2) {
                ActionableDtoRowHolder<WorkSubOrderSimpleDto> selectedItem = tableActiveWorkSubOrders.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    Components.copyToClipboard(selectedItem.getEntity().getFullCode());
                }
            }
        });

        // The edit button opens the edit view over this container. It is meant to be used after a
        // load has filled `virtualWarehouse`.
        container.getEditBtn().setOnAction(event -> showEditView());

        container.getCloseBtn().setOnAction(event -> closeView());
        // Focus starts on the close button.
        setFocus(container.getCloseBtn());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("virtualWarehouseUC");
    }

    public void setVirtualWarehouse(UUID guid) {
        virtualWarehouseId = guid;
        // Each call starts a fresh load, so calling it again with another id reloads every table
        // and label.
        refresh();
    }

    private void refresh() {
        GetVirtualWarehouse get = new GetVirtualWarehouse(virtualWarehouseId.toString());
        // The handler runs after the fetch completes, and every list and label change happens
        // inside it.
        get.asyncWithHandler(event -> {
            VirtualWarehouseDtoResponse response = get.getValue();

            // The warehouse is cached here for `updateFields` and `showEditView`.
            virtualWarehouse = response.getVirtualWarehouse();

            // Active work suborders
            activeWorkSubOrders.clear();
            for (WorkSubOrderSimpleDto wso : response.getWorkSubOrders()) {
                activeWorkSubOrders.add(ActionableDtoRowHolder.create(wso));
            }

            // Item releases; those with materials not yet all used are also listed as active
            activeItemReleases.clear();
            itemReleases.clear();
            for (ItemReleaseNoteSimpleDto note : response.getItemReleaseNotes()) {
                // Every note goes into the full history. Only a note whose `allMaterialsUsed` does
                // not pass `isTrue` is also added to the active list, so such a note appears in
                // both tables. For example, three notes with flags true, false and null give three
                // history rows, and the false and null notes also appear as two active rows.
                if (!BooleanUtils.isTrue(note.getAllMaterialsUsed())) {
                    activeItemReleases.add(ActionableDtoRowHolder.create(note));
                }
                itemReleases.add(ActionableDtoRowHolder.create(note));
            }

            // Available materials
            availableMaterials.clear();
            // `createAll` wraps each available material in a row holder in one call, after the
            // list has been cleared.
            availableMaterials.addAll(ActionableDtoRowHolder.createAll(response.getWsoAvailableMaterials()));

            updateFields();
        });
    }

    private void updateFields() {
        // This is only called from the load handler, after `virtualWarehouse` was assigned from
        // the response.
        name.setText(virtualWarehouse.getName());
        description.setText(virtualWarehouse.getDescription());
        active.setText(StringConvert.fromBoolean(virtualWarehouse.getActive()));
    }


    private void showEditView() {
        // A new edit presenter is created on every click, loaded by the cached warehouse's guid.
        EditVirtualWarehousePresenter editPresenter = new EditVirtualWarehousePresenter();
        editPresenter.setVirtualWarehouse(virtualWarehouse.getGuid().toString());
        editPresenter.setActionListener(new ActionListener<VirtualWarehouseSimpleDto>() {
            @Override
            public void edited() {
                // A successful edit reloads everything from the source, so labels and tables show
                // the saved state.
                VirtualWarehouseOverviewPresenter.this.refresh();
            }

            @Override
            public void added(VirtualWarehouseSimpleDto warehouse) {

            }
        });
        // The edit view is attached onto this overview's container.
        editPresenter.attachToView(container);
    }
}
