/*
 * Pairs one warehouse item with the JavaFX and JFoenix controls for its table row, and Lombok
 * generates getters and setters for every field. In the presenter below, refresh sets only the
 * item and bttn, and the edit column reads bttn by property name.
 */
package solutions.lunalabs.blagajna.base.stock.warehouseitems;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXTextField;

import javafx.scene.control.ComboBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;

@Getter
@Setter
public class WarehouseItemHolder {
    private JFXButton bttn;
    private JFXCheckBox selected;
    private WarehouseItemDto warehouseItem;
    private JFXTextField quantity;
    private JFXTextField purchasePrice;
    private JFXTextField rebatePercent;
    private JFXTextField rebateSum;
    private JFXTextField vat;
    private ComboBox vatCb;
    private JFXTextField purchasePriceSum;
    private JFXTextField fullPriceSum;
    private JFXButton remove;
}
