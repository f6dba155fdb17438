/*
 * Computes an offer line's price chain with BigDecimal arithmetic, and each step has a per-unit
 * and a sum form. A base unit price is reduced by a percentage and raised by an rvc percentage to
 * a customer price. A discount percentage is then taken off, work value from norm minutes and an
 * hourly rate is added, and an offer discount is taken off before VAT is added. The methods share
 * no state: callers pass each result into the next call, so the steps must run in that order.
 * Every result is rounded HALF_UP to the given scale, or to 10 places when scale is null, and
 * percentages are whole percents multiplied by 0.01.
 */
package solutions.lunalabs.hermes.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class OfferItemUtil {
    /**
     * Takes percentage percent off the price: 200 with 15 gives 200 - 200*15*0.01 = 170. A null
     * percentage returns the price only rescaled, and a null price gives null.
     */
    public static BigDecimal getPricePerUnit(BigDecimal catalogueOrContractPricePerUnit, BigDecimal percentage, Integer scale) {
        if (catalogueOrContractPricePerUnit != null && percentage != null) {
            return catalogueOrContractPricePerUnit.subtract(catalogueOrContractPricePerUnit.multiply(percentage).multiply(new BigDecimal("0.01"))).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else if (catalogueOrContractPricePerUnit != null) {
            return catalogueOrContractPricePerUnit.setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Multiplies the unit price by quantity, so 170 times 3 gives 510. Either input null gives
     * null.
     */
    public static BigDecimal getPriceSum(BigDecimal getPricePerUnit, BigDecimal quantity, Integer scale) {
        if (getPricePerUnit != null && quantity != null) {
            return getPricePerUnit.multiply(quantity).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Marks the unit price up by rvc percent: 170 with rvc 20 gives 170 + 0.2*170 = 204. A null
     * rvc keeps the price unchanged apart from rescaling.
     */
    public static BigDecimal getCustomerPriceBeforeDisc(BigDecimal getPricePerUnit, BigDecimal rvc, Integer scale) {
        if (getPricePerUnit != null && rvc != null) {
            return getPricePerUnit.add(rvc.multiply(new BigDecimal("0.01")).multiply(getPricePerUnit)).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else if (getPricePerUnit != null) {
            return getPricePerUnit.setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    public static BigDecimal getCustomerPriceBeforeDiscSum(BigDecimal customerPriceBeforeDisc, BigDecimal quantity, Integer scale) {
        if (customerPriceBeforeDisc != null && quantity != null) {
            return customerPriceBeforeDisc.multiply(quantity).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Gives the per-unit rvc amount as a difference, 204 - 170 = 34, so it only makes sense after
     * getCustomerPriceBeforeDisc has run on the same price.
     */
    public static BigDecimal getRvcPerUnit(BigDecimal getPricePerUnit, BigDecimal customerPriceBeforeDisc, Integer scale) {
        if (getPricePerUnit != null && customerPriceBeforeDisc != null) {
            return customerPriceBeforeDisc.subtract(getPricePerUnit).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Subtracts the two already rounded sums, so any rounding done in the sum methods carries into
     * this value.
     */
    public static BigDecimal getRvcSum(BigDecimal priceSum, BigDecimal customerPriceBeforeDiscSum, Integer scale) {
        if (priceSum != null && customerPriceBeforeDiscSum != null) {
            return customerPriceBeforeDiscSum.subtract(priceSum).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Takes discountPercentage percent off: 204 with 10 gives 204 - 20.4 = 183.6. A null
     * percentage passes the price through rescaled.
     */
    public static BigDecimal getCustomerPricePerUnit(BigDecimal getPriceBeforeDisc, BigDecimal discountPercentage, Integer scale) {
        if (getPriceBeforeDisc != null && discountPercentage != null) {
            return getPriceBeforeDisc.subtract(discountPercentage.multiply(new BigDecimal("0.01")).multiply(getPriceBeforeDisc)).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else if (getPriceBeforeDisc != null) {
            return getPriceBeforeDisc.setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Unlike the per-unit form, a null discount percentage gives null here rather than the
     * unchanged sum.
     */
    public static BigDecimal getCustomerPriceSum(BigDecimal getCustomerPriceBeforeDiscSum, BigDecimal discountPercentage, Integer scale) {
        if (getCustomerPriceBeforeDiscSum != null && discountPercentage != null) {
            return getCustomerPriceBeforeDiscSum.subtract(getCustomerPriceBeforeDiscSum.multiply(discountPercentage).multiply(new BigDecimal("0.01"))).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Returns ZERO rather than null when either price is missing. For the example, 204 - 183.6 =
     * 20.4.
     */
    public static BigDecimal getDiscountValue(BigDecimal getPirceBeforeDisc, BigDecimal getCustomerPrice, Integer scale) {
        if (getPirceBeforeDisc != null && getCustomerPrice != null) {
            return getPirceBeforeDisc.subtract(getCustomerPrice).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Returns null, not ZERO, when an input is missing, which differs from the per-unit discount
     * value.
     */
    public static BigDecimal getDiscountValueSum(BigDecimal getPriceBeforeDiscSum, BigDecimal getCustomerPriceSum, Integer scale) {
        if (getPriceBeforeDiscSum != null && getCustomerPriceSum != null) {
            return getPriceBeforeDiscSum.subtract(getCustomerPriceSum).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Converts minutes to hours by dividing by 60 at 10 places before rescaling, so 90 gives 1.5
     * and 20 gives 0.3333333333. Null minutes give ZERO, not null.
     */
    public static BigDecimal getHoursPerUnit(Integer normMinutesPerMeasurementUnit, Integer scale) {
        if (normMinutesPerMeasurementUnit != null) {
            return BigDecimal.valueOf(normMinutesPerMeasurementUnit).divide(new BigDecimal("60"), 10, RoundingMode.HALF_UP).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Multiplies hours per unit by quantity. Either input null gives null.
     */
    public static BigDecimal getHoursSum(BigDecimal hoursPerUnit, BigDecimal quantity, Integer scale) {
        if (hoursPerUnit != null && quantity != null) {
            return hoursPerUnit.multiply(quantity).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Work value is hours times rate: 1.5 hours at 40 gives 60.
     */
    public static BigDecimal getWorkValuePerUnit(BigDecimal normHoursPerMeasurementUnit, BigDecimal hourlyRate, Integer scale) {
        if (normHoursPerMeasurementUnit != null && hourlyRate != null) {
            return normHoursPerMeasurementUnit.multiply(hourlyRate).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Computes the same product as getWorkValuePerUnit, so the result is a sum only when the
     * caller passes summed hours.
     */
    public static BigDecimal getWorkValueSum(BigDecimal hoursPerUnit, BigDecimal hourlyRate, Integer scale) {
        if (hoursPerUnit != null && hourlyRate != null) {
            return hoursPerUnit.multiply(hourlyRate).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Adds work value to the discounted customer price: 183.6 + 60 = 243.6. If only one is
     * present, that one is returned rescaled, and null comes back only when both are missing.
     */
    public static BigDecimal getCustomerPriceBeforeOfferDisc(BigDecimal getCustomerPrice, BigDecimal workValuePerUnit, Integer scale) {
        if (getCustomerPrice != null && workValuePerUnit != null) {
            return getCustomerPrice.add(workValuePerUnit).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else if (getCustomerPrice != null) {
            return getCustomerPrice.setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else if (workValuePerUnit != null) {
            return workValuePerUnit.setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Uses the same one-sided fallback as the per-unit form, applied to the two sums.
     */
    public static BigDecimal getCustomerPriceBeforeOfferDiscSum(BigDecimal getCustomerPriceSum, BigDecimal workValueSum, Integer scale) {
        if (getCustomerPriceSum != null && workValueSum != null) {
            return getCustomerPriceSum.add(workValueSum).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else if (getCustomerPriceSum != null) {
            return getCustomerPriceSum.setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else if (workValueSum != null) {
            return workValueSum.setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Takes offerDisc percent off: 243.6 with 5 gives 243.6 - 12.18 = 231.42. A null offerDisc
     * gives null instead of passing the price through.
     */
    public static BigDecimal getCustomerFinalPriceBeforeVat(BigDecimal getCustomerPriceBeforeOfferDisc, BigDecimal offerDisc, Integer scale) {
        if (getCustomerPriceBeforeOfferDisc != null && offerDisc != null) {
            return getCustomerPriceBeforeOfferDisc.subtract(offerDisc.multiply(new BigDecimal("0.01")).multiply(getCustomerPriceBeforeOfferDisc)).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Uses the same formula as the per-unit form, applied to the summed price before the offer
     * discount.
     */
    public static BigDecimal getCustomerFinalPriceBeforeVatSum(BigDecimal customerPriceBeforeOfferDiscSum, BigDecimal offerDisc, Integer scale) {
        if (customerPriceBeforeOfferDiscSum != null && offerDisc != null) {
            return customerPriceBeforeOfferDiscSum.subtract(offerDisc.multiply(new BigDecimal("0.01")).multiply(customerPriceBeforeOfferDiscSum)).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Returns ZERO when an input is missing. For the example, 243.6 - 231.42 = 12.18.
     */
    public static BigDecimal getOfferDiscValue(BigDecimal getCustomerPriceBeforeOfferDisc, BigDecimal getCustomerFinalPriceBeforeVat, Integer scale) {
        if (getCustomerPriceBeforeOfferDisc != null && getCustomerFinalPriceBeforeVat != null) {
            return getCustomerPriceBeforeOfferDisc.subtract(getCustomerFinalPriceBeforeVat).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal getOfferDiscValueSum(BigDecimal customerPriceBeforeOfferDiscSum, BigDecimal getCustomerFinalPriceBeforeVatSum, Integer scale) {
        if (customerPriceBeforeOfferDiscSum != null && getCustomerFinalPriceBeforeVatSum != null) {
            return customerPriceBeforeOfferDiscSum.subtract(getCustomerFinalPriceBeforeVatSum).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Adds vat percent: 231.42 with 25 gives 231.42 + 57.855 = 289.275, and at scale 2 HALF_UP
     * this rounds to 289.28.
     */
    public static BigDecimal getCustomerFinalPrice(BigDecimal getCustomerFinalPriceBeforeVat, BigDecimal vat, Integer scale) {
        if (getCustomerFinalPriceBeforeVat != null && vat != null) {
            return getCustomerFinalPriceBeforeVat.add(vat.multiply(new BigDecimal("0.01")).multiply(getCustomerFinalPriceBeforeVat)).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    public static BigDecimal getCustomerFinalPriceSum(BigDecimal getCustomerFinalPriceBeforeVatSum, BigDecimal vat, Integer scale) {
        if (getCustomerFinalPriceBeforeVatSum != null && vat != null) {
            return getCustomerFinalPriceBeforeVatSum.add(vat.multiply(new BigDecimal("0.01")).multiply(getCustomerFinalPriceBeforeVatSum)).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }

    /**
     * Computes the VAT amount from the rounded prices, 289.28 - 231.42 = 57.86 at scale 2, and
     * returns ZERO when either price is missing.
     */
    public static BigDecimal getVatValue(BigDecimal getCustomerFinalPriceBeforeVat, BigDecimal getCustomerFinalPrice, Integer scale) {
        if (getCustomerFinalPriceBeforeVat != null && getCustomerFinalPrice != null) {
            return getCustomerFinalPrice.subtract(getCustomerFinalPriceBeforeVat).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return BigDecimal.ZERO;
        }
    }

    /**
     * The sum form returns null rather than ZERO when either sum is missing.
     */
    public static BigDecimal getVatValueSum(BigDecimal getCustomerFinalPriceBeforeVatSum, BigDecimal getCustomerFinalPriceSum, Integer scale) {
        if (getCustomerFinalPriceBeforeVatSum != null && getCustomerFinalPriceSum != null) {
            return getCustomerFinalPriceSum.subtract(getCustomerFinalPriceBeforeVatSum).setScale(scale != null ? scale : 10, RoundingMode.HALF_UP);
        } else {
            return null;
        }
    }
}
