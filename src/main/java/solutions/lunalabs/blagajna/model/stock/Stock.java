/*
 * Audited quantity of one WarehouseItem held in one Warehouse, with a locked flag and the UUID of
 * an inventory it is locked for.
 */
package solutions.lunalabs.blagajna.model.stock;

import java.math.BigDecimal;
import java.util.UUID;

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
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Stock extends BaseModel {

    @Column
    private Boolean locked;

    /**
     * A plain UUID column, not a join; it and the locked flag are stored separately, so nothing
     * here keeps them consistent.
     */
    @Column
    private UUID lockedForInventoryId;

    /**
     * 25 digits in total, 10 of them after the point.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal quantity;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "warehouse_id", referencedColumnName = "guid")
    private Warehouse warehouse;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "warehouse_item_id", referencedColumnName = "guid")
    private WarehouseItem warehouseItem;

}
