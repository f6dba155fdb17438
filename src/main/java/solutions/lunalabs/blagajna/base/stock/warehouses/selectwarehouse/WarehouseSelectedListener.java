package solutions.lunalabs.blagajna.base.stock.warehouses.selectwarehouse;

import java.util.List;

import solutions.lunalabs.blagajna.model.stock.Warehouse;

/**
 * Warehouse selected listener
 */
public interface WarehouseSelectedListener {

    /**
     * Warehouse selected
     *
     * @param warehouse warehouse
     */
    void selected(Warehouse warehouse);

    /**
     * Warehouse selected multi
     *
     * @param warehouses warehouses
     */
    void selectedMulti(List<Warehouse> warehouses);
}
