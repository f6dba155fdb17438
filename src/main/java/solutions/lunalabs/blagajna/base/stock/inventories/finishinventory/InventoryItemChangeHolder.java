/*
 * Holds one inventory item alongside the checkbox, button and two text fields for its confirmed
 * removed and added quantities, so a row's data and controls stay together.
 */
package solutions.lunalabs.blagajna.base.stock.inventories.finishinventory;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXTextField;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemSimpleDto;

@Getter
@Setter
public class InventoryItemChangeHolder {
    private InventoryItemSimpleDto inventoryItem;
    private JFXTextField confirmedRemovedQtyTb;
    private JFXTextField confirmedAddedQtyTb;
    private JFXCheckBox confirmCb;
    private JFXButton returnBtn;
}
