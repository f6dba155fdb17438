/*
 * JPA entity for an inventory count held against one Warehouse, with numbering fields, a name,
 * timestamps, a type, a status and a flag on showing system quantities. It owns no join columns
 * for its users and items. Those lists are the inverse side, mapped by the inventory field of
 * InventoryUser and InventoryItem, so changing only these lists does not update the database.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.hermes.enums.InventoryStatus;
import solutions.lunalabs.hermes.enums.InventoryType;

@Getter
@Setter
@Entity
@Table
public class Inventory extends BaseModel {

    @Column
    private Integer sequence;

    @Column
    private Long yearlySequence;

    @Column
    private String number;

    @Column
    private String name;

    /**
     * The date and times are plain Long columns, so their unit is fixed by whoever writes them.
     */
    @Column
    private Long date;

    @Column
    private Long startTime;

    @Column
    private Long endTime;

    @Column
    private Long finishTime;

    /**
     * Stored by constant name, so renaming an enum constant breaks existing rows while reordering
     * constants does not.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private InventoryType type;

    @Column
    @Enumerated(EnumType.STRING)
    private InventoryStatus status;

    @Column
    private Boolean hideSystemStockQuantity;

    /**
     * Eager, so every loaded Inventory also loads its Warehouse.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "warehouse_id", referencedColumnName = "guid")
    private Warehouse warehouse;

    @OneToMany(mappedBy = "inventory", fetch = FetchType.LAZY)
    private List<InventoryUser> inventoryUsers;

    @OneToMany(mappedBy = "inventory", fetch = FetchType.LAZY)
    private List<InventoryItem> inventoryItems;

}
