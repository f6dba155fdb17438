/*
 * Runs a popup form that records a counted quantity, a recommended removal quantity and a comment
 * for one inventory item, then saves it as a scan. The caller must call setInventoryItem before
 * the edit button is used, since attachValues reads that item's inventory and stock ids. On edit,
 * the fields are validated, copied into the scan object, and sent by an asynchronous
 * AddInventoryItemScan action. When that action finishes, the action listener receives the stored
 * scan and the popup closes.
 */
package solutions.lunalabs.blagajna.base.stock.inventories.inventoryitemscans.editinventoryitemscan;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddInventoryItemScan;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.stock.InventoryItemScanDto;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class EditInventoryItemScanPresenter extends CloseablePresenter
{

    @FXML
    private PopupContainer container;

    @FXML
    private Label inventoryItemNameLbl;

    @FXML
    private Label inventoryItemSystemQtyLbl;

    @FXML
    private HorizontalTextInput quantity;

    @FXML
    private HorizontalTextInput comment;

    @FXML
    private HorizontalTextInput recommendedRemovalQty;

    @FXML
    private JFXButton close;

    private InventoryItemSimpleDto inventoryItem;

    /**
     * Created on the first attachValues call and reused on later ones, so repeated clicks
     * overwrite the same object.
     */
    private InventoryItemScanDto inventoryItemScan;

    @Override
    public void initializePresenter(URL url, ResourceBundle bundle) {
        setWrappedElements();
        // Puts the cursor in the quantity field, which is the value the user enters first.
        setFocus(quantity.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addInventoryItemScanUC");
    }

    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);
    }

    public void setInventoryItem(InventoryItemSimpleDto inventoryItem, Boolean hideSystemQuantity) {
        this.inventoryItem = inventoryItem;
        this.inventoryItemNameLbl.setText(inventoryItem.getWarehouseItemName());
        // When hidden, the system quantity label is removed from the container's fields instead of
        // being filled in.
        if (BooleanUtils.isTrue(hideSystemQuantity)) {
            container.getEditingFields().remove(inventoryItemSystemQtyLbl);
        } else {
            // Appends to the label's existing text, giving that text, a colon, the formatted
            // system quantity, a space and the unit of measure.
            inventoryItemSystemQtyLbl.setText(inventoryItemSystemQtyLbl.getText() + ": " + DecimalUtil.formatBigDecimal(inventoryItem.getSystemQuantity()) + " " + inventoryItem.getUnitOfMeasure());
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    private void attachValues() {
        if (inventoryItemScan == null) {
            inventoryItemScan = new InventoryItemScanDto();
        }
        // If parsing fails, the error goes to ErrorHandler and the rest of the method still sets
        // the comment and ids.
        try {
            inventoryItemScan.setScannedQuantity(DecimalUtil.getBigDecimal(quantity.getText()));
            inventoryItemScan.setRecommendedRemovalQty(DecimalUtil.getBigDecimal(recommendedRemovalQty.getText()));
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
        inventoryItemScan.setComment(comment.getText());
        // UUID.fromString throws IllegalArgumentException when the id is not in UUID form.
        inventoryItemScan.setInventoryId(UUID.fromString(inventoryItem.getInventoryId()));
        inventoryItemScan.setStockId(UUID.fromString(inventoryItem.getStockId()));
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            attachValues();
            addInventoryItemScan();
        }
    }

    private void addInventoryItemScan() {
        AddInventoryItemScan addInventoryItemScan = new AddInventoryItemScan(inventoryItemScan);
        // Once saved, pass the stored scan to the listener and close the popup
        addInventoryItemScan.asyncWithHandler((event) -> {
            if (getActionListener() != null) {
                // Passes the scan returned by the save, not the local inventoryItemScan object.
                getActionListener().added(addInventoryItemScan.getValue().getInventoryItemScan());
            }
            closeView();
        });
    }

}
