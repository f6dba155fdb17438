/*
 * Shows a warehouse item's company cipher in a popup and offers three follow-ups: editing the
 * cipher text, moving the item's cipher link to a supplier or manufacturer, or, in takeover mode,
 * picking another company's cipher and transferring it to this presenter's company. The click
 * handlers read the fields set by setData and the optional setup calls (cipherEditMode,
 * cipherTakeoverMode, setTargetCompanyType, setParentContainer), so those must run before the user
 * presses a button. Each path opens a child presenter and waits for its callback. The result then
 * closes this view and reaches the action listener: edited() after a cipher edit, added(item)
 * after a transfer.
 */
package solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.delivereditemholder.transfercompanycipher;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.companies.selectsimplecompany.SelectSimpleCompanyPresenter;
import solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.linkwarehouseitemwithcompany.LinkWhItemWithCompanyPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwhitemcipher.SelectWhItemCipherPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.TransferCipherToCompany;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWhItemCompanyCipher;
import solutions.lunalabs.blagajna.overview.entercomment.EnterCommentPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySuperSimpleDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhItemCompanyCipherDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WhItemCompanyCipherSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter for full cipher display and editing.
 * Also provides functionality to transfer
 * warehouse item link with company to another company
 * or vice versa.
 *
 */
public class TransferCompanyCipherPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private ViewTitle titleLbl;
    @FXML
    private VBox fieldsContainer;
    @FXML
    private HorizontalLabelDisplay searchedCipherLbl;
    @FXML
    private JFXButton editCipherBtn;
    @FXML
    private JFXButton toSupplierBtn;
    @FXML
    private JFXButton toManufacturerBtn;
    @FXML
    private JFXButton close;
    /**
     * Pane that child pickers attach to; when it is null they use getParentContainer() instead.
     */
    private Pane parentContainer;
    private WhItemCompanyCipherDto cipher;
    /**
     * Cipher text shown in searchedCipherLbl and used as the preset for the edit dialog and the
     * link presenter; null when setData got no cipher DTO.
     */
    private String cipherString;
    private WarehouseItemDto warehouseItem;
    private CompanyDto company;
    /**
     * Company type handed to TransferCipherToCompany in the takeover flow; it is only set by
     * setTargetCompanyType and stays null otherwise.
     */
    private String toCompanyType;
    /**
     * Decides whether the two company buttons transfer the cipher to a company or take one over
     * from a company; only cipherTakeoverMode() sets it to true.
     */
    private Boolean cipherTakeoverMode = false;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The edit button exists in the layout but is removed at start, so it is hidden unless
        // cipherEditMode() puts it back.
        fieldsContainer.getChildren().remove(editCipherBtn);
        this.setFocus(searchedCipherLbl);
    }

    public void setData(WhItemCompanyCipherDto cipherDto, WarehouseItemDto warehouseItem, CompanyDto company) {
        this.cipher = cipherDto;
        // A null DTO gives a null cipher string, which leaves the label empty.
        this.cipherString = cipherDto != null ? cipherDto.getCipher() : null;
        searchedCipherLbl.setText(this.cipherString);
        this.warehouseItem = warehouseItem;
        this.company = company;
    }

    public void setTargetCompanyType(String toCompanyType) {
        this.toCompanyType = toCompanyType;
    }

    /**
     * Opens a mandatory text entry prefilled with the current cipher; OK passes the entered text
     * to updateCipher.
     */
    public void editCipherClicked(ActionEvent actionEvent) {
        EnterCommentPresenter editCipherPresenter = new EnterCommentPresenter();
        editCipherPresenter.setTitle(Lbl.forKey("editCipherUC"));
        editCipherPresenter.setContent(Lbl.forKey("enterNewCipher"));
        editCipherPresenter.setTextFieldLabel(Lbl.forKey("cipherUC"));
        editCipherPresenter.setComment(cipherString);
        editCipherPresenter.setMandatory(true);
        editCipherPresenter.setOverridenDocumentationId("3cc6a752-d5a6-48ca-8e85-2ab2b68da97a");
        editCipherPresenter.setComponentReadableName(Lbl.forKey("editCipherUC"));

        editCipherPresenter.setOkClicked(event -> updateCipher(editCipherPresenter.getComment()));

        editCipherPresenter.attachToView(container);
    }

    /**
     * Changes the held DTO in place before syncing it, so this.cipher must be the non-null DTO
     * given to setData.
     */
    private void updateCipher(String editedCipherString) {
        this.cipher.setCipher(editedCipherString);
        UpdateWhItemCompanyCipher updateWhItemCompanyCipher = new UpdateWhItemCompanyCipher(cipher);
        // Closing the view and calling edited() happen in the handler given to the async task, not
        // straight after the task is started.
        updateWhItemCompanyCipher.asyncWithHandler(event -> {
            closeView();
            if (this.getActionListener() != null) {
                this.getActionListener().edited();
            }
        });
    }

    /**
     * No-op here; the actions hang on the separate button handlers instead.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        // do nothing
    }

    /**
     * The pressed button fixes the company type and the mode flag fixes the direction: in takeover
     * mode the supplier button opens a supplier picker, otherwise it opens the link presenter in
     * transfer mode for "supplier".
     */
    public void transferToSupplierClicked(ActionEvent actionEvent) {
        if (BooleanUtils.isTrue(cipherTakeoverMode)) {
            transferFromCompany("supplier");
        } else {
            transferToCompany("supplier");
        }
    }

    public void transferToManufacturerClicked(ActionEvent actionEvent) {
        if (BooleanUtils.isTrue(cipherTakeoverMode)) {
            transferFromCompany("manufacturer");
        } else {
            transferToCompany("manufacturer");
        }
    }

    public void transferToCompany(String companyType) {
        // The link component does the transfer when used in transfer mode
        LinkWhItemWithCompanyPresenter linkPresenter = new LinkWhItemWithCompanyPresenter();
        // The final true puts the link presenter into transfer mode, where it reads the cipher
        // guid from warehouseItem.getWhItemCompanyCipher(), so the item must be set and carry a
        // cipher.
        linkPresenter.setData(this.cipherString, this.warehouseItem, companyType, true);
        linkPresenter.setActionListener(new ActionListener<WarehouseItemDto>() {
            // Ignored; only added() marks a finished transfer.
            @Override
            public void edited() {

            }

            @Override
            public void added(WarehouseItemDto warehouseItem) {
                // Closes this view as well and forwards the warehouse item returned by the
                // transfer.
                closeView();
                if (TransferCompanyCipherPresenter.this.getActionListener() != null) {
                    TransferCompanyCipherPresenter.this.getActionListener().added(warehouseItem);
                }
            }
        });
        linkPresenter.attachToView(parentContainer != null ? parentContainer : this.getParentContainer());
    }

    /**
     * Lets the user pick a company of the given type
     * and then one of its ciphers to take over.
     */
    private void transferFromCompany(String fromCompanyType) {
        // The picker is limited to the given type and single selection, so the listener gets one
        // company at a time.
        SelectSimpleCompanyPresenter companyPresenter = new SelectSimpleCompanyPresenter();
        companyPresenter.setupForCompanyType(fromCompanyType);
        companyPresenter.disableMultiselect();
        companyPresenter.setItemSelectedListener(new DtoItemSelectedListener<CompanySuperSimpleDto>() {
            @Override
            public void selectedItem(CompanySuperSimpleDto singleItem) {
                // A null selection is ignored and leaves the picker open.
                if (singleItem != null) {
                    // Company selected
                    companyPresenter.closeView();
                    // The picked company's guid becomes the source, and its type is passed on to
                    // filter its ciphers.
                    selectAndTransferCipher(singleItem.getGuid().toString(), fromCompanyType);
                }
            }
        });
        companyPresenter.attachToView(parentContainer != null ? parentContainer : this.getParentContainer());
    }

    /**
     * Lets the user select a cipher of the given company
     * and transfers it to the current company.
     * @param companyId - company to copy from
     * @param companyType - type of company to copy from
     */
    private void selectAndTransferCipher(String companyId, String companyType) {
        // Rejects an empty id or type before any cipher picker is opened.
        if (StringUtils.empty(companyId) || StringUtils.empty(companyType)) {
            throw new IllegalArgumentException("missingRequiredData");
        }
        SelectWhItemCipherPresenter cipherPresenter = new SelectWhItemCipherPresenter();
        cipherPresenter.disableMultiselect();
        cipherPresenter.setCompanyData(companyType, companyId);
        cipherPresenter.setItemSelectedListener(new DtoItemSelectedListener<WhItemCompanyCipherSimpleDto>() {
            @Override
            public void selectedItem(WhItemCompanyCipherSimpleDto singleItem) {
                if (singleItem != null) {
                    // The target is the company given to setData; without one there is nowhere to
                    // transfer the chosen cipher.
                    if (TransferCompanyCipherPresenter.this.company == null) {
                        throw new IllegalArgumentException("infoCompanyNotSet");
                    }
                    // Cipher selected
                    String companyId = TransferCompanyCipherPresenter.this.company.getGuid().toString();
                    // Runs transfer to company
                    TransferCipherToCompany transfer = new TransferCipherToCompany(singleItem.getGuid().toString(), companyId, toCompanyType);
                    // On completion both the cipher picker and this view close, and the warehouse
                    // item from the transfer result goes to added().
                    transfer.asyncWithHandler(event -> {
                        cipherPresenter.closeView();
                        closeView();
                        if (TransferCompanyCipherPresenter.this.getActionListener() != null) {
                            TransferCompanyCipherPresenter.this.getActionListener().added(transfer.getValue().getWarehouseItem());
                        }
                    });
                }
            }
        });
        cipherPresenter.attachToView(parentContainer != null ? parentContainer : this.getParentContainer());
    }

    /**
     * Shows the button for cipher editing.
     */
    public void cipherEditMode() {
        // The contains check keeps the button from being added twice, which JavaFX rejects as a
        // duplicate child; index 1 puts it right after the first child.
        if (!fieldsContainer.getChildren().contains(editCipherBtn)) {
            // Show edit cipher button
            fieldsContainer.getChildren().add(1, editCipherBtn);
        }
    }

    /**
     * Switches the presenter to taking over a cipher
     * from another company.
     *
     * - Sets title and button labels for the takeover
     * - Hides the searched cipher
     */
    public void cipherTakeoverMode() {
        // Nothing resets this flag, so takeover mode stays on for the rest of this instance's
        // life.
        this.cipherTakeoverMode = true;
        this.titleLbl.setLabel(Lbl.forKey("takeoverCipherUC"));
        // The searched cipher label is removed because in takeover mode the cipher comes from the
        // other company.
        fieldsContainer.getChildren().remove(searchedCipherLbl);
        this.toSupplierBtn.setText(Lbl.forKey("transferCipherFromSupplierUC"));
        this.toManufacturerBtn.setText(Lbl.forKey("transferCipherFromManufacturerUC"));
    }

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        // Readable name stays the same in both modes.
        return Lbl.forKey("transferCipherToCompanyUC");
    }

    @Override
    public Pane getContainer() {
        return this.container;
    }
}
