/*
 * JPA entity for a single scan recorded against an InventoryItem, with its time, scanned quantity,
 * recommended removal quantity, comment and location, plus links to a Device and a User. The item
 * link is eager while device and user are lazy. Loading a scan therefore also loads its item and,
 * through the item's own eager mapping, its Inventory and that Inventory's Warehouse.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.Device;
import solutions.lunalabs.blagajna.model.base.User;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table
public class InventoryItemScan extends BaseModel {

    /**
     * Like the Inventory timestamps, a plain Long with no unit given.
     */
    @Column
    private Long scanTime;

    @Column(precision = 25, scale = 10)
    private BigDecimal scannedQuantity;

    @Column
    private String comment;

    @Column(precision = 25, scale = 10)
    private BigDecimal recommendedRemovalQty;

    @Column
    private String location;

    /**
     * Owning side of InventoryItem.inventoryItemScans; setting this field is what links a scan to
     * its item.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "inventory_item_id", referencedColumnName = "guid")
    private InventoryItem inventoryItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "device_id", referencedColumnName = "guid")
    private Device device;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id", referencedColumnName = "guid")
    private User user;

}
