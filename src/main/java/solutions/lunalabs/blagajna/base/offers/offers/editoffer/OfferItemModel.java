package solutions.lunalabs.blagajna.base.offers.offers.editoffer;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.VatRateType;

/**
 * Working copy of the price and work values of one offer item or item collection while it is
 * edited. OfferItemValuesCalculation fills the derived values in place; the editors copy a model
 * with toBuilder before a recalculation, so a failed calculation leaves the previous values.
 * Intermediate values are rounded to midDecimalPlaces, final prices to endDecimalPlaces.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Builder(toBuilder = true)
public class OfferItemModel {

    /**
     * Null when built with the no-args constructor or the builder without them.
     */
    private Integer midDecimalPlaces;
    private Integer endDecimalPlaces;

    private BigDecimal quantity;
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
    private VatRateType vatRate;
    private BigDecimal vatValue;
    private BigDecimal vatValueSum;
    private BigDecimal customerFinalPrice;
    private BigDecimal customerFinalPriceSum;

    /**
     * Only the rounding places are set; every value stays null until set or calculated. Copies
     * made with toBuilder share the BigDecimal and enum values, which are immutable, so changing a
     * copy never changes the original.
     */
    public OfferItemModel(Integer midDecimalPlaces, Integer endDecimalPlaces) {
        this.midDecimalPlaces = midDecimalPlaces;
        this.endDecimalPlaces = endDecimalPlaces;
    }
}
