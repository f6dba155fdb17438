/*
 * Mutable holder, with Lombok getters and setters, pairing a product and warehouse item with their
 * original stock and the quantity needed.
 */
package solutions.lunalabs.blagajna.util;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.pos.Product;
import solutions.lunalabs.blagajna.model.stock.Stock;
import solutions.lunalabs.blagajna.model.stock.WarehouseItem;

@Setter
@Getter
public class OutOfStock {
    private Product product;
    private WarehouseItem warehouseItem;
    private Stock originalStock;
    private BigDecimal needQuantity;
}
