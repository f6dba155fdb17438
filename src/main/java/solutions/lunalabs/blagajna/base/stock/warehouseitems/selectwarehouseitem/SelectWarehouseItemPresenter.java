/*
 * Shows a paged, searchable table of warehouse items for picking, optionally narrowed by a work
 * sub order, a virtual warehouse or a warehouse. The setters store those ids and may add quantity
 * columns. Every search text or page change calls refresh, which queries the server asynchronously
 * and replaces the table rows. Creating a new item from the dialog is off unless
 * setAllowCreatingNewStock is called; a newly added item is remembered and selected after the next
 * refresh.
 */
package solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwarehouseitem;

import com.jfoenix.controls.JFXButton;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.stock.warehouseitems.editwarehouseitem.EditWarehouseItemPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWarehouseItem;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesScrollPane;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class SelectWarehouseItemPresenter extends SelectDtoItemTemplate<WarehouseItemDto>{

    @FXML private PopupContainer container;
    @FXML private HermesScrollPane tableScrollPane;
    @FXML private TableColumn<ActionableDtoRowHolder<WarehouseItemDto>, String> colItemCipher;
    @FXML private TableColumn<ActionableDtoRowHolder<WarehouseItemDto>, String> colItemName;
    @FXML private TableColumn<ActionableDtoRowHolder<WarehouseItemDto>, String> colItemSuppliers;
    @FXML private JFXButton createNewStockBtn;

    /**
     * Created only on demand by addQuantityColumns or addTimeColumns. Null means the column is not
     * shown.
     */
    private TableColumn<ActionableDtoRowHolder<WarehouseItemDto>, String> colQuantity;
    private TableColumn<ActionableDtoRowHolder<WarehouseItemDto>, String> colUnitOfMeasure;
    private TableColumn<ActionableDtoRowHolder<WarehouseItemDto>, String> colPlannedHours;

    private SearchPresenter searchNamePresenter;
    /**
     * The filter ids stay null until their setters run, and they are passed as they are to each
     * search.
     */
    private String workSubOrderId;
    private String virtualWarehouseId;
    private String warehouseId;
    /**
     * Ids of items to include in search results in addition to the filtered ones. The list is
     * replaced by includeExtraWarehouseItems.
     */
    private List<String> includedWarehouseItemIds = new ArrayList<>();
    /**
     * Set when an item is created from this dialog, and cleared by the next refresh once it has
     * been selected.
     */
    private WarehouseItemDto createdItem;

    @Override
    protected void initColumns() {
        colItemCipher.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getEntity().getCipher()));
        colItemName.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colItemSuppliers.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getEntity().getSuppliersString()));

        // Whatever the template put in the search container is replaced by one search field, whose
        // change callback refreshes the table.
        getSearchContainer().getChildren().clear();
        searchNamePresenter = SearchHelper.createSearchField((s, aBoolean) -> refresh(), true);
        searchNamePresenter.setLabel(Lbl.forKey( "searchUC"));
        searchNamePresenter.attachToView(getSearchContainer(), false);
        setPageChangedListener(this::refresh);

        // The create button starts hidden; setAllowCreatingNewStock adds it back.
        container.getActionButtons().remove(createNewStockBtn);
    }

    @Override
    protected void refresh() {
        SearchWarehouseItem searchWarehouseItem = new SearchWarehouseItem(workSubOrderId,
                                                                            virtualWarehouseId,
                                                                            warehouseId,
                                                                            searchNamePresenter.getSearchString(),
                                                                            getPageInfo());
        // Applied on every refresh, so the items listed here are requested whatever the current
        // filter fields are.
        searchWarehouseItem.includeWarehouseItems(includedWarehouseItemIds);
        searchWarehouseItem.asyncWithHandler(event -> {
            // Rows and page info come from the same response, so the pager matches the rows shown.
            replaceAllItemsAndResizeTable(searchWarehouseItem.getValue().getWarehouseItems(), tableScrollPane);
            setPageInfo(searchWarehouseItem.getValue().getPageInfo());

            // Selecting after the rows are replaced lets the new item be found in the fresh list.
            // Clearing it afterwards means later refreshes do not reselect it.
            if(createdItem != null){
                selectEntity(createdItem);
            }
            createdItem = null;
        });
    }

    @Override
    public String getComponentReadableName(){
        return Lbl.forKey("pickWarehouseItemsPromptUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void setAllowCreatingNewStock(){
        createNewStockBtn.setOnMousePressed(event -> {
            EditWarehouseItemPresenter editWarehouseItemPresenter = new EditWarehouseItemPresenter();
            // A null item opens the editor for a new item.
            editWarehouseItemPresenter.setWarehouseItem(null);
            editWarehouseItemPresenter.setActionListener(new ActionListener<WarehouseItemDto>() {
                @Override
                public void edited() {
                }

                @Override
                public void added(WarehouseItemDto warehouseItem) {
                    // Only additions are acted on; edits leave the table unchanged.
                    createdItem = warehouseItem;
                    refresh();
                }
            });
            editWarehouseItemPresenter.attachToView(getParentContainer());
        });
        // Index 1 puts the button second among the popup's action buttons.
        container.getActionButtons().add(1, createNewStockBtn);
    }

    public void setWorkSubOrder(String guid, Boolean addQuantityColumns){
        this.workSubOrderId = guid;
        // Quantity columns appear only when the flag is true.
        if(addQuantityColumns)
            addQuantityColumns();
    }

    public void setVirtualWarehouse(String guid) {
        this.virtualWarehouseId = guid;
        addQuantityColumns();
    }

    public void setWarehouse(String guid){
        this.warehouseId = guid;
        addQuantityColumns();
    }

    public void includeExtraWarehouseItems(List<String> extraWarehouseItemIds){
        // The list itself is stored, so later changes the caller makes to it show up on the next
        // refresh.
        this.includedWarehouseItemIds = extraWarehouseItemIds;
    }

    public void addQuantityColumns(){

        // The null check means repeated calls add the two columns only once, for example
        // setWarehouse followed by setVirtualWarehouse.
        if(colQuantity == null) {

            colQuantity = new TableColumn<>(Lbl.forKey( "quantity"));
            colQuantity.setMinWidth(120);
            colQuantity.setCellValueFactory((cellData) -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getCurrentQuantity())));
            // The new columns are inserted at indices 2 and 3, so they follow the first two table
            // columns and push later ones to the right.
            getTable().getColumns().add(2, colQuantity);

            colUnitOfMeasure = new TableColumn<>(Lbl.forKey( "unitOfMeasureShort"));
            colUnitOfMeasure.setMinWidth(100);
            colUnitOfMeasure.setCellValueFactory((cellData) -> new SimpleStringProperty(cellData.getValue().getEntity().getMerskaEnota()));
            getTable().getColumns().add(3, colUnitOfMeasure);
        }

    }

    public void addTimeColumns(){

        if(colPlannedHours == null) {
            colPlannedHours = new TableColumn<>(Lbl.forKey( "plannedHours"));
            colPlannedHours.setMinWidth(120);
            colPlannedHours.getStyleClass().add("centerAlign");
            // Planned time is converted from milliseconds to hours before it is formatted.
            colPlannedHours.setCellValueFactory((cellData) -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(cellData.getValue().getEntity().getPlannedTime()))));
            // Appended after all current columns, including the quantity columns if they were
            // added first.
            getTable().getColumns().add(getTable().getColumns().size(), colPlannedHours);
        }
    }


}
