/*
 * Persistent, Envers-audited record of one component of an offer item. It holds the displayed
 * text, the quantity and unit, labour-norm figures, and a chain of money amounts running from
 * catalogue price through rebate, discount, offer discount and VAT to the final customer price,
 * each kept per unit and as a sum. The class contains no calculation: values arrive through the
 * Lombok-generated setters or constructor. It points to its owning OfferItem and to a
 * WarehouseItem through their guid columns.
 */
package solutions.lunalabs.blagajna.model.offer;

import java.math.BigDecimal;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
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
import solutions.lunalabs.blagajna.model.stock.WarehouseItem;

@Audited
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table
public class OfferItemComponent extends BaseModel {

  @Column
  private String displayedName;

  @Column
  private String additionalDescription;

  /**
   * Every money and quantity column uses precision 25 and scale 10, so a value keeps 10 decimal
   * places and up to 15 integer digits; 1234.5, for example, is stored as 1234.5000000000. A new
   * instance starts with a quantity of 1. The all-args constructor overwrites this and every other
   * initial value with its arguments, null included.
   */
  @Column(precision = 25, scale = 10)
  private BigDecimal quantity = new BigDecimal("1");

  @Column
  private String unitOfMeasure;

  @Column(precision = 25, scale = 10)
  private BigDecimal rebate = new BigDecimal("0");

  @Column(precision = 25, scale = 10)
  private BigDecimal cataloguePrice = new BigDecimal("0");

  @Column(precision = 25, scale = 10)
  private BigDecimal price = new BigDecimal("0");

  @Column(precision = 25, scale = 10)
  private BigDecimal priceSum = new BigDecimal("0");

  @Column(precision = 25, scale = 10)
  private BigDecimal rvcPercent = new BigDecimal("0");

  @Column(precision = 25, scale = 10)
  private BigDecimal rvcPerUnit = new BigDecimal("0");

  @Column(precision = 25, scale = 10)
  private BigDecimal rvcSum = new BigDecimal("0");

  /**
   * This has no initial value, like the other before-discount, discount-value, offer-discount,
   * final-before-VAT and VAT amounts. It is therefore null on a fresh instance until set, while
   * most other amounts start at 0.
   */
  @Column(precision = 25, scale = 10)
  private BigDecimal customerPriceBeforeDisc;

  @Column(precision = 25, scale = 10)
  private BigDecimal customerPriceBeforeDiscSum;

  @Column(precision = 25, scale = 10)
  private BigDecimal discount = new BigDecimal("0");

  @Column(precision = 25, scale = 10)
  private BigDecimal discountValue;

  @Column(precision = 25, scale = 10)
  private BigDecimal discountValueSum;

  @Column(precision = 25, scale = 10)
  private BigDecimal customerPrice = new BigDecimal("0");

  @Column(precision = 25, scale = 10)
  private BigDecimal customerPriceSum = new BigDecimal("0");

  /**
   * The norm's identifier and name are stored as plain columns rather than as a relation, so no
   * foreign key ties the component to a norm row.
   */
  @Column
  private UUID normId;

  @Column
  private String normName;

  @Column(precision = 25, scale = 10)
  private BigDecimal hourlyRate = new BigDecimal("0");

  @Column
  private Integer normMinutes = 0;

  @Column(precision = 25, scale = 10)
  private BigDecimal hoursPerUnit = new BigDecimal("0");

  @Column(precision = 25, scale = 10)
  private BigDecimal hoursSum = new BigDecimal("0");

  @Column(precision = 25, scale = 10)
  private BigDecimal workValue = new BigDecimal("0");

  @Column(precision = 25, scale = 10)
  private BigDecimal workValueSum = new BigDecimal("0");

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

  @Column(precision = 25, scale = 10)
  private BigDecimal vatValue;

  @Column(precision = 25, scale = 10)
  private BigDecimal vatValueSum;

  @Column(precision = 25, scale = 10)
  private BigDecimal customerFinalPrice = new BigDecimal("0");

  @Column(precision = 25, scale = 10)
  private BigDecimal customerFinalPriceSum = new BigDecimal("0");

  /**
   * The related row is fetched lazily, only on first access, and the join column is matched
   * against the target's guid column.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "warehouse_item_id", referencedColumnName = "guid")
  private WarehouseItem warehouseItem;

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "offer_item_id", referencedColumnName = "guid")
  private OfferItem offerItem;

  /**
   * Transient, so it is neither stored nor audited. Every instance, including those Hibernate
   * builds through the no-args constructor, starts with 4 here and 2 below.
   */
  @Transient
  private Integer midDecimalPlaces = 4;

  @Transient
  private Integer endDecimalPlaces = 2;
}
