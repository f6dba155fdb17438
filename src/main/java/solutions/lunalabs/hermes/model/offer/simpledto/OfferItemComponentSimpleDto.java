/*
 * Holds one component row of an offer item as plain values: text, quantity and unit, a long run of
 * BigDecimal price, discount, work and VAT figures, a norm reference and a warehouse item. Many
 * amounts come in pairs, a value and a matching ...Sum field, such as price and priceSum or
 * vatValue and vatValueSum. No field is computed here, so every figure is set from outside through
 * the setters or the builder, and any link between a value and its sum has to be kept by whoever
 * fills the object.
 */
package solutions.lunalabs.hermes.model.offer.simpledto;

import java.math.BigDecimal;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class OfferItemComponentSimpleDto extends BaseDtoModel {

    private String displayedName;
    private String additionalDescription;
    private BigDecimal quantity;
    private String unitOfMeasure;
    private BigDecimal rebate;
    private BigDecimal cataloguePrice;
    private BigDecimal price;
    private BigDecimal priceSum;
    private BigDecimal rvcPercent;
    private BigDecimal rvcPerUnit;
    private BigDecimal rvcSum;
    private BigDecimal customerPriceBeforeDisc;
    private BigDecimal customerPriceBeforeDiscSum;
    private BigDecimal discount;
    private BigDecimal discountValue;
    private BigDecimal discountValueSum;
    private BigDecimal customerPrice;
    private BigDecimal customerPriceSum;
    /**
     * normId and normName are separate fields and nothing here keeps the name in step with the id,
     * so both must be set together when the norm changes.
     */
    private UUID normId;
    private String normName;
    private BigDecimal hourlyRate;
    private Integer normMinutes;
    private BigDecimal hoursPerUnit;
    private BigDecimal hoursSum;
    private BigDecimal workValue;
    private BigDecimal workValueSum;
    private BigDecimal customerPriceBeforeOfferDisc;
    private BigDecimal customerPriceBeforeOfferDiscSum;
    private BigDecimal offerDiscount;
    private BigDecimal offerDiscountValue;
    private BigDecimal offerDiscountValueSum;
    private BigDecimal customerFinalPriceBeforeVat;
    private BigDecimal customerFinalPriceBeforeVatSum;
    private BigDecimal vat;
    private BigDecimal vatValue;
    private BigDecimal vatValueSum;
    private BigDecimal customerFinalPrice;
    private BigDecimal customerFinalPriceSum;
    private WarehouseItemSimpleDto warehouseItemSimpleDto;
}
