/*
 * A JPA entity, audited by Hibernate Envers, that stores one line of an offer. It holds the line's
 * position, texts, quantity and unit, plus decimal price, discount, labour-norm and VAT figures,
 * and contains no logic of its own. Each line links lazily to its Offer and may also point to a
 * Product and a WarehouseItem, each joined on that entity's guid column. Its component list is
 * transient: the persistence layer neither saves nor loads it.
 */
package solutions.lunalabs.blagajna.model.offer;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.pos.Product;
import solutions.lunalabs.blagajna.model.stock.WarehouseItem;
import solutions.lunalabs.hermes.enums.TypeOfFreeText;
import solutions.lunalabs.hermes.enums.VatRateType;

/**
 * Lombok generates the accessors and both constructors. JPA needs the no-argument one to
 * instantiate rows. The all-arguments constructor takes parameters in field declaration order, so
 * adding or reordering fields changes its signature for every caller. Envers also records each
 * change in a revision table.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Audited
@Entity
@Table
public class OfferItem extends BaseModel {

    @Column
    private Integer position;

    @Column
    private String displayedName;

    @Column
    private String additionalDescription;

    @Column
    private String freeText;

    /**
     * The constant's name is stored, not its ordinal, so reordering the enum is harmless but
     * renaming a constant leaves existing rows unreadable.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private TypeOfFreeText typeOfFreeText;

    /**
     * Precision 25 with scale 10 leaves room for 15 digits before the decimal point and 10 after.
     * The other BigDecimal columns below use the same limits.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal quantity;

    @Column
    private String unitOfMeasure;

    @Column(precision = 25, scale = 10)
    private BigDecimal rebate;

    @Column(precision = 25, scale = 10)
    private BigDecimal cataloguePrice;

    @Column(precision = 25, scale = 10)
    private BigDecimal price;

    @Column(precision = 25, scale = 10)
    private BigDecimal priceSum;

    @Column(precision = 25, scale = 10)
    private BigDecimal rvcPercent;

    @Column(precision = 25, scale = 10)
    private BigDecimal rvcPerUnit;

    @Column(precision = 25, scale = 10)
    private BigDecimal rvcSum;

    @Column(precision = 25, scale = 10)
    private BigDecimal customerPriceBeforeDisc;

    @Column(precision = 25, scale = 10)
    private BigDecimal customerPriceBeforeDiscSum;

    @Column(precision = 25, scale = 10)
    private BigDecimal discount;

    @Column(precision = 25, scale = 10)
    private BigDecimal discountValue;

    @Column(precision = 25, scale = 10)
    private BigDecimal discountValueSum;

    @Column(precision = 25, scale = 10)
    private BigDecimal customerPrice;

    @Column(precision = 25, scale = 10)
    private BigDecimal customerPriceSum;

    /**
     * This is a plain UUID column rather than a relation, so JPA manages no link to a norm. The
     * name is kept in a separate column beside it.
     */
    @Column
    private UUID normId;

    @Column
    private String normName;

    @Column(precision = 25, scale = 10)
    private BigDecimal hourlyRate;

    /**
     * Unlike the decimal hour fields, this is a whole number of minutes.
     */
    @Column
    private Integer normMinutes;

    @Column(precision = 25, scale = 10)
    private BigDecimal hoursPerUnit;

    @Column(precision = 25, scale = 10)
    private BigDecimal hoursSum;

    @Column(precision = 25, scale = 10)
    private BigDecimal workValue;

    @Column(precision = 25, scale = 10)
    private BigDecimal workValueSum;

    @Column(precision = 25, scale = 10)
    private BigDecimal customerPriceBeforeOfferDisc;

    @Column(precision = 25, scale = 10)
    private BigDecimal customerPriceBeforeOfferDiscSum;

    @Column(precision = 25, scale = 10)
    private BigDecimal offerDiscount;

    @Column(precision = 25, scale = 10)
    private BigDecimal offerDiscountValue;

    @Column(precision = 25, scale = 10)
    private BigDecimal offerDiscountValueSum;

    @Column(precision = 25, scale = 10)
    private BigDecimal customerFinalPriceBeforeVat;

    @Column(precision = 25, scale = 10)
    private BigDecimal customerFinalPriceBeforeVatSum;

    @Column(precision = 25, scale = 10)
    private BigDecimal vat;

    /**
     * This is also stored by constant name, separately from the numeric VAT column above.
     */
    @Enumerated(EnumType.STRING)
    @Column
    private VatRateType vatRate;

    @Column(precision = 25, scale = 10)
    private BigDecimal vatValue;

    @Column(precision = 25, scale = 10)
    private BigDecimal vatValueSum;

    @Column(precision = 25, scale = 10)
    private BigDecimal customerFinalPrice;

    @Column(precision = 25, scale = 10)
    private BigDecimal customerFinalPriceSum;

    /**
     * Because the fetch is lazy, reading this outside an open persistence session can fail with a
     * lazy initialization error.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "offer_id", referencedColumnName = "guid")
    private Offer offer;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "product_id", referencedColumnName = "guid")
    private Product product;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "warehouse_item_id", referencedColumnName = "guid")
    private WarehouseItem warehouseItem;

    /**
     * This list is never persisted or audited. It stays null after a load unless code sets it.
     */
    @Transient
    private List<OfferItemComponent> offerItemComponents;
}
