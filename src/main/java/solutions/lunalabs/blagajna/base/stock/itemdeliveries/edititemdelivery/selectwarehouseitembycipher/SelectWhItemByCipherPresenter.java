/*
 * Shows the warehouse items that match a searched cipher in a read-only table and passes the item
 * the user picks back to a registered listener. Callers give the cipher and the candidate items
 * through setData and the callback through setItemSelectedListener. Besides double-clicking a row,
 * the user can create a new warehouse item preset with the cipher, or link the cipher to a
 * manufacturer or supplier, and the resulting item goes to the same listener. In each of these
 * paths the popup is closed before the listener is called.
 */
package solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.selectwarehouseitembycipher;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.linkwarehouseitemwithcompany.LinkWhItemWithCompanyPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.editwarehouseitem.EditWarehouseItemPresenter;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;

public class SelectWhItemByCipherPresenter  extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalLabelDisplay searchedCipherLbl;
    @FXML
    private SelectedDtoEntitiesTable<WarehouseItemDto> tableWarehouseItems;
    @FXML
    private VBox editCipherButtonsContainer;

    /**
     * Callback that receives the chosen or newly created item. It stays null until
     * setItemSelectedListener is called, and while it is null a double-click neither closes the
     * popup nor selects anything.
     */
    private DtoItemSelectedListener<WarehouseItemDto> itemItemSelectedListener;
    /**
     * Cipher taken from setData, kept so that the add and link actions can preset it in the forms
     * they open.
     */
    private String cipherString;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // Without the group setting, the buttons for linking supplier/manufacturer ciphers are removed
        GroupSettingsHelper helper = new GroupSettingsHelper();
        if (!helper.getAvtEditSuppAndManuCipher()) {
           editCipherButtonsContainer.getChildren().clear();
        }


        // Both cipher columns below read the item's single company cipher record and differ only
        // in whether the supplier or the manufacturer name is appended, so one cipher can appear
        // in both columns when both companies are set.
        TableColumn<SelectedDtoEntityHolder<WarehouseItemDto>, String> colName = new TableColumn<>(Lbl.forKey("name"));
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        tableWarehouseItems.addColumn(colName);

        TableColumn<SelectedDtoEntityHolder<WarehouseItemDto>, String> colCipher = new TableColumn<>(Lbl.forKey("cipher"));
        colCipher.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getCipher()));
        tableWarehouseItems.addColumn(colCipher);

        TableColumn<SelectedDtoEntityHolder<WarehouseItemDto>, String> colManufacturerCipher = new TableColumn<>(Lbl.forKey("manufacturerCipher"));
        colManufacturerCipher.setCellValueFactory(cellData -> new SimpleStringProperty(getManufacturerCipher(cellData.getValue().getEntity())));
        tableWarehouseItems.addColumn(colManufacturerCipher);

        TableColumn<SelectedDtoEntityHolder<WarehouseItemDto>, String> colSupplierCipher = new TableColumn<>(Lbl.forKey("supplierCipher"));
        colSupplierCipher.setCellValueFactory(cellData -> new SimpleStringProperty(getSupplierCipher(cellData.getValue().getEntity())));
        tableWarehouseItems.addColumn(colSupplierCipher);


        tableWarehouseItems.setDoubleClickEvent(new SelectedEntitiesTable.SelectionListener<WarehouseItemDto>() {
            @Override
            public void itemSelected(WarehouseItemDto selectedItem) {
                if (itemItemSelectedListener != null) {
                    // The view is closed first and only then is the item handed on, the same order
                    // the add and link callbacks use.
                    closeView();
                    itemItemSelectedListener.selectedItem(selectedItem);
                }
            }
        });

        tableWarehouseItems.disableEditing();
        tableWarehouseItems.allowDuplicateEntities();
        tableWarehouseItems.setPrefWidth(1000);

        setFocus(searchedCipherLbl);
    }

    /**
     * Builds the supplier cell text as the company cipher followed by the supplier's first name in
     * brackets, e.g. cipher "A12" with supplier "North" gives "A12 (North)". If either the company
     * cipher or its supplier is null, it returns an empty string so the cell stays blank instead
     * of failing.
     */
    private String getSupplierCipher(WarehouseItemDto warehouseItem) {
        if (warehouseItem.getWhItemCompanyCipher() != null &&
                warehouseItem.getWhItemCompanyCipher().getSupplier() != null) {
            return warehouseItem.getWhItemCompanyCipher().getCipher() + " (" + warehouseItem.getWhItemCompanyCipher().getSupplier().getFirstName() + ")";
        }
        return "";
    }

    /**
     * Same format as getSupplierCipher but with the manufacturer's first name, e.g. "A12 (South)".
     * It returns an empty string when the company cipher or the manufacturer is missing.
     */
    private String getManufacturerCipher(WarehouseItemDto warehouseItem) {
        if (warehouseItem.getWhItemCompanyCipher() != null &&
                warehouseItem.getWhItemCompanyCipher().getManufacturer() != null) {
            return warehouseItem.getWhItemCompanyCipher().getCipher() + " (" + warehouseItem.getWhItemCompanyCipher().getManufacturer().getFirstName() + ")";
        }
        return "";
    }

    /**
     * The label and table are injected from FXML, so this must run after initializePresenter. The
     * stored cipher is what later add and link actions will use.
     */
    public void setData(String cipherString, List<WarehouseItemDto> warehouseItems) {
        this.cipherString = cipherString;
        this.searchedCipherLbl.setText(cipherString);
        tableWarehouseItems.addEntities(warehouseItems);
    }

    /**
     * Opens the warehouse item form in creation mode, with a null item and the searched cipher
     * prefilled, inside the same parent container. Only the added callback acts: it closes this
     * popup and forwards the new item, while edits are ignored.
     */
    public void addWarehouseClicked(ActionEvent actionEvent) {
        EditWarehouseItemPresenter editWarehouseItemPresenter = new EditWarehouseItemPresenter();
        editWarehouseItemPresenter.setWarehouseItem(null);
        editWarehouseItemPresenter.setCipher(this.cipherString);
        editWarehouseItemPresenter.setActionListener(new ActionListener<WarehouseItemDto>() {
            @Override
            public void edited() {}

            @Override
            public void added(WarehouseItemDto item) {
                closeView();
                itemItemSelectedListener.selectedItem(item);
            }
        });

        editWarehouseItemPresenter.attachToView(getParentContainer());
    }

    public void linkWithManufacturer(ActionEvent actionEvent) {
        linkWithCompany("manufacturer");
    }

    public void linkWithSupplier(ActionEvent actionEvent) {
        linkWithCompany("supplier");
    }

    /**
     * companyType is "manufacturer" or "supplier", as passed by the two button handlers above, and
     * it is handed to the link form together with the stored cipher. Once an item is added, this
     * popup closes and the item is forwarded if a listener is set.
     */
    public void linkWithCompany(String companyType) {
        LinkWhItemWithCompanyPresenter linkPresenter = new LinkWhItemWithCompanyPresenter();
        linkPresenter.setData(cipherString, null, companyType, false);
        linkPresenter.setActionListener(new ActionListener<WarehouseItemDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(WarehouseItemDto warehouseItem) {
                closeView();
                if (itemItemSelectedListener != null) {
                    itemItemSelectedListener.selectedItem(warehouseItem);
                }
            }
        });
        linkPresenter.attachToView(getParentContainer());
    }

    /**
     * Has no effect here, because this popup only selects items and offers no edit action.
     */
    @Override
    public void editClicked(ActionEvent editActionEvent) {

    }

    /**
     * Title for the popup, looked up by label key.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectCipherUC");
    }

    @Override
    public Pane getContainer() {
        return this.container;
    }


    public void setItemSelectedListener(DtoItemSelectedListener<WarehouseItemDto> itemItemSelectedListener) {
        this.itemItemSelectedListener = itemItemSelectedListener;
    }
}
