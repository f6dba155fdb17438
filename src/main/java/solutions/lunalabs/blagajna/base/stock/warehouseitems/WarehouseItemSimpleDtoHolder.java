/*
 * Holds one simplified warehouse item together with the row controls bound to it: text fields for
 * quantity, prices, rebate, VAT and sums, a VAT combo box, a selection check box and three
 * buttons. Lombok generates accessors for each field, and the class has no logic of its own.
 */
package solutions.lunalabs.blagajna.base.stock.warehouseitems;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;
import com.jfoenix.controls.JFXTextField;

import javafx.scene.control.ComboBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

@Getter
@Setter
public class WarehouseItemSimpleDtoHolder {
        private WarehouseItemSimpleDto warehouseItem;
        private JFXTextField quantity;
        private JFXTextField purchasePrice;
        private JFXTextField rebatePercent;
        private JFXTextField rebateSum;
        private JFXTextField vat;
        private ComboBox vatCb;
        private JFXTextField purchasePriceSum;
        private JFXTextField fullPriceSum;
        private JFXButton bttn;
        private JFXCheckBox selected;
        private JFXButton addTime;
        private JFXButton remove;
    }
