/*
 * JPA entity for one stock line within an inventory, holding the system quantity beside confirmed
 * removed and added quantities and a confirmed flag. It joins eagerly to its Inventory and lazily
 * to its Stock, and is the owning side that Inventory.inventoryItems maps by. Its scans point back
 * to it through InventoryItemScan.inventoryItem.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table
public class InventoryItem extends BaseModel {

    /**
     * All three quantities use precision 25 and scale 10, the same as ActiveStock.activeQuantity.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal systemQuantity;

    @Column(precision = 25, scale = 10)
    private BigDecimal confirmedRemovedQuantity;

    @Column(precision = 25, scale = 10)
    private BigDecimal confirmedAddedQuantity;

    /**
     * Boxed Boolean, so it may be null as well as true or false.
     */
    @Column
    private Boolean confirmed;

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "inventory_id", referencedColumnName = "guid")
    private Inventory inventory;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "stock_id", referencedColumnName = "guid")
    private Stock stock;

    @OneToMany(mappedBy = "inventoryItem", fetch = FetchType.LAZY)
    private List<InventoryItemScan> inventoryItemScans;

}
