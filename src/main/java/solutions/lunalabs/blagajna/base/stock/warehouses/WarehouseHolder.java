/*
 * Bean grouping one Warehouse with its row controls: an action button and checkboxes for
 * selection, default and active state, with Lombok-generated accessors.
 */
package solutions.lunalabs.blagajna.base.stock.warehouses;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.stock.Warehouse;

@Getter
@Setter
public class WarehouseHolder {

    private JFXButton bttn;
    private JFXCheckBox selected;
    private Warehouse warehouse;
    private JFXCheckBox defaultWarehouse;
    private JFXCheckBox active;

}
