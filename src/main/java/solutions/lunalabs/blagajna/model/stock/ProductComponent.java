/*
 * JPA entity for one line of a product collection, pairing a warehouse item with a quantity. It
 * holds the foreign key that the collection's component list maps by.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@Getter
@Setter
public class ProductComponent extends BaseModel {

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "warehouse_item_id", referencedColumnName = "guid")
    private WarehouseItem warehouseItem;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(referencedColumnName = "guid")
    private ProductCollection productCollection;

    /**
     * This allows up to 15 digits before the decimal point and 10 after it.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal quantity;
}
