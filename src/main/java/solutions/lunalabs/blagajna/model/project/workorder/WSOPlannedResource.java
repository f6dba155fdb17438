/*
 * Persists one resource planned for a work sub-order, with a quantity and a Long time value. It
 * has optional links to an offer item, a product and a warehouse item, plus free-text custom name,
 * details and unit. The class does not require any particular one of these to be set.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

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
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.offer.OfferItem;
import solutions.lunalabs.blagajna.model.pos.Product;
import solutions.lunalabs.blagajna.model.stock.WarehouseItem;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WSOPlannedResource extends BaseModel {

    @Column
    private String customResourceDetails;

    @Column
    private String customResourceName;

    @Column
    private String customUnitOfMeasure;

    @Column
    private Long milliseconds;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "offer_item_id", referencedColumnName = "guid")
    private OfferItem offerItem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "product_id", referencedColumnName = "guid")
    private Product product;

    /**
     * Up to 15 integer and 10 fractional digits; the unit it is counted in is not fixed by this
     * class.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal quantity;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "warehouse_item_id", referencedColumnName = "guid")
    private WarehouseItem warehouseItem;

    /**
     * Many planned resources share one sub-order; WorkDiaryQueuedUsedTime rows can in turn link
     * back to a single planned resource.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_sub_order_id", referencedColumnName = "guid")
    private WorkSubOrder workSubOrder;

}
