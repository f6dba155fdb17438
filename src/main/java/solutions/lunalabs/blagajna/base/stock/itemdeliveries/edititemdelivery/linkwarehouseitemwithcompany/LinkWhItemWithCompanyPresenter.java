/*
 * Popup form that links a warehouse item to a supplier or manufacturer under a typed cipher, or in
 * transfer mode moves the item's existing cipher link to another company of that type. setData
 * must run after FXML initialization and before the user searches for a company or confirms. It
 * installs the company search handler and sets the mode, the labels and which fields can be
 * edited. The item and company pickers open as child presenters and store the chosen DTO in their
 * search fields. editClicked validates the form and starts LinkWhItemWithCompany or
 * TransferCipherToCompany; once that finishes the view closes and the returned warehouse item goes
 * to the listener's added().
 */
package solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.linkwarehouseitemwithcompany;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.companies.selectcompany.SelectCompanyPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwarehouseitem.SelectWarehouseItemPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LinkWhItemWithCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.TransferCipherToCompany;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;

/**
 * Link warehouse item with company component.
 */
public class LinkWhItemWithCompanyPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private ViewTitle titleLbl;
    @FXML
    private HorizontalTextInput cipherTf;
    @FXML
    private HorizontalTextFieldSearchDtoButton<WarehouseItemDto> warehouseItemTfs;
    @FXML
    private HorizontalTextFieldSearchDtoButton<CompanyDto> companyTfs;
    /**
     * Only set in transfer mode; the link path never reads it.
     */
    private String whItemCompanyCipherId;
    private String companyType;
    /**
     * Besides choosing the sync task, it also picks the readable name.
     */
    private Boolean transferMode = false;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The item search opens a single-select picker; its listener is attached after
        // attachToView.
        warehouseItemTfs.getSearchButton().setOnAction(event -> {
            SelectWarehouseItemPresenter selectWhItemsPresenter = new SelectWarehouseItemPresenter();
            selectWhItemsPresenter.disableMultiselect();
            selectWhItemsPresenter.attachToView(this.getParentContainer());
            // Item selected listener
            selectWhItemsPresenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseItemDto>() {
                @Override
                public void selectedItem(WarehouseItemDto warehouseItem) {
                    // A null selection clears both the stored object and the text, so the field
                    // shows and holds nothing.
                    if (warehouseItem != null) {
                        warehouseItemTfs.setSelectedObject(warehouseItem);
                        warehouseItemTfs.setText(warehouseItem.getName());
                    } else {
                        warehouseItemTfs.setSelectedObject(null);
                        warehouseItemTfs.setText("");
                    }
                }
            });
        });
        setFocus(cipherTf);
    }

    /**
     * Presets the view data.
     *
     * @param cipherString - cipher string as provided externally
     * @param warehouseItem - warehouse item, which cipher belongs to
     * @param companyType - type of company to link with or transfer to
     * @param transferMode - whether the cipher is transferred instead of linked
     */
    public void setData(String cipherString, WarehouseItemDto warehouseItem, String companyType, Boolean transferMode) {
        // A null cipher becomes an empty text field rather than null.
        if (cipherString != null) {
            // Cipher string value preset
            cipherTf.setText(cipherString);
        } else {
            cipherTf.setText("");
        }
        this.companyType = companyType;
        this.transferMode = transferMode;
        // transferMode is a Boolean that is unboxed here, so it must not be null; in transfer mode
        // warehouseItem and its cipher must also be non-null, because the cipher guid is read
        // straight away.
        if (transferMode) {
            // Transfer cipher mode
            cipherTf.setReadOnly();
            // Extract WhItemCompanyCipher id
            whItemCompanyCipherId = warehouseItem.getWhItemCompanyCipher().getGuid().toString();
            // Preset warehouse item
            warehouseItemTfs.setText(warehouseItem.getName());
            warehouseItemTfs.setSelectedObject(warehouseItem);
            warehouseItemTfs.disableEditing();
            // Title and company label updated to transfer cipher variant
            if (this.companyType.equals("supplier")) {
                // Any type other than "supplier" gets the manufacturer labels; companyType must be
                // non-null because equals is called on it.
                titleLbl.setLabel(Lbl.forKey("transferCipherToSupplierUC"));
                companyTfs.setLabel(Lbl.forKey("supplierUC"));
            } else {
                titleLbl.setLabel(Lbl.forKey("transferCipherToManufacturerUC"));
                companyTfs.setLabel(Lbl.forKey("manufacturerUC"));
            }
        } else {
            // Preset if warehouse item not null
            if (warehouseItem != null) {
                // Preset warehouse item
                warehouseItemTfs.setText(warehouseItem.getName());
                warehouseItemTfs.setSelectedObject(warehouseItem);
                // A preset item is locked; without one the user picks an item through the search
                // button.
                warehouseItemTfs.disableEditing();
            }
            // Title and company label updated to link with company mode
            if (this.companyType.equals("supplier")) {
                titleLbl.setLabel(Lbl.forKey("linkWarehouseItemWithSupplierUC"));
                companyTfs.setLabel(Lbl.forKey("supplierUC"));
            } else {
                titleLbl.setLabel(Lbl.forKey("linkWarehouseItemWithManufacturerUC"));
                companyTfs.setLabel(Lbl.forKey("manufacturerUC"));
            }
        }

        // Installed here rather than in initializePresenter because the picker needs companyType;
        // a second setData call replaces the handler, since setOnAction keeps only one.
        companyTfs.getSearchButton().setOnAction(event -> {
            // Select company based on type set earlier
            SelectCompanyPresenter selectCompanyPresenter = new SelectCompanyPresenter();
            selectCompanyPresenter.disableMultiselect();
            selectCompanyPresenter.setupForCompanyType(companyType);
            // Set listener
            selectCompanyPresenter.setItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
                @Override
                public void selectedItem(CompanyDto supplier) {
                    if (supplier != null) {
                        // Company item selected
                        companyTfs.setSelectedObject(supplier);
                        // The field text shows the company's first name.
                        companyTfs.setText(supplier.getFirstName());
                    } else {
                        companyTfs.setSelectedObject(null);
                        companyTfs.setText("");
                    }
                }
            });
            selectCompanyPresenter.attachToView(this.getParentContainer());
        });
    }

    /**
     * Runs from editClicked after validateFields and reads the selected objects of both search
     * fields, so both must hold a selection.
     */
    public void linkWhItemWithCompany() {
        String cipher = cipherTf.getText();
        String warehouseItemId = warehouseItemTfs.getSelectedObject().getGuid().toString();
        String companyId = companyTfs.getSelectedObject().getGuid().toString();
        // Sync link
        LinkWhItemWithCompany link = new LinkWhItemWithCompany(cipher, warehouseItemId, companyId, this.companyType);
        link.asyncWithHandler(event -> {
            closeView();
            if (this.getActionListener() != null) {
                this.getActionListener().added(link.getValue().getWarehouseItem());
            }
        });
    }

    /**
     * Uses the cipher id stored by setData, not the text field, which is read-only in this mode.
     */
    public void transferCipherToCompany() {
        String companyId = companyTfs.getSelectedObject().getGuid().toString();
        // Runs transfer to company
        TransferCipherToCompany transfer = new TransferCipherToCompany(whItemCompanyCipherId, companyId, companyType);
        transfer.asyncWithHandler(event -> {
            closeView();
            if (this.getActionListener() != null) {
                this.getActionListener().added(transfer.getValue().getWarehouseItem());
            }
        });
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // If validation fails neither path runs and the popup stays open.
        if (validateFields(this)) {
            if (transferMode) {
                // Transfer cipher mode
                transferCipherToCompany();
            } else {
                // Link w. company mode
                linkWhItemWithCompany();
            }
        }
    }

    @Override
    public String getComponentReadableName() {
        // The name follows the mode chosen in setData, so it is only correct after that call.
        if (transferMode) {
            return Lbl.forKey("transferCipherUC");
        } else {
            return Lbl.forKey("linkWarehouseItemUC");
        }
    }

    @Override
    public Pane getContainer() {
        return this.container;
    }
}
