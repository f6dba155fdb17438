/*
 * Single-method callback that hands a listener a list of warehouse items.
 */
package solutions.lunalabs.blagajna.base.stock.warehouseitems;

import java.util.List;

import solutions.lunalabs.blagajna.model.stock.WarehouseItem;

public interface WarehouseItemSelectedListener {
    void selected(List<WarehouseItem> warehouseItems);
}
