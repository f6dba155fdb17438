/*
 * Recomputes the derived money and time fields of one offer line, mutating the given
 * OfferItemModel and returning that same instance. Each method sets the fields that depend on its
 * input and then calls the next stage, so the entry point chosen for the edited field refreshes
 * everything after it. The goods path runs price, price sum, Rvc and discount. The work path runs
 * hours and work value. Both meet in calculatePricesBeforeOfferDiscount and continue through the
 * offer discount to VAT. Intermediate values use mid decimal places, final prices use end decimal
 * places, and the static collection helpers scale a per-unit amount by a collection quantity.
 */
package solutions.lunalabs.blagajna.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

import solutions.lunalabs.blagajna.base.offers.offers.editoffer.OfferItemModel;
import solutions.lunalabs.hermes.utils.OfferItemUtil;

public class OfferItemValuesCalculation {

    /**
     * Runs the goods path first and the work path second. The first pass reaches the shared tail
     * with the work value the model already holds; the second pass recomputes hours and work value
     * and reruns that tail, so the final totals reflect both.
     */
    public static OfferItemModel calculateAll(OfferItemModel model) {
        model = calculateForRebateOrCatPrice(model);
        model = calculateForHourlyRateOrNormMinutesOrNormHours(model);

        return model;
    }

    /**
     * Derives the unit price from catalogue price and rebate, then cascades from the price sum
     * down to VAT.
     */
    public static OfferItemModel calculateForRebateOrCatPrice(OfferItemModel model) {
        model.setPrice(OfferItemUtil
                .getPricePerUnit(model.getCataloguePrice(), model.getRebate(),
                        model.getMidDecimalPlaces()));

        model = calculateForPrice(model);

        return model;
    }

    /**
     * Quantity feeds both the price sum and the hours sum, so both paths are rerun; the goods pass
     * alone would leave hoursSum and workValueSum based on the old quantity.
     */
    public static OfferItemModel calculateForQuantity(OfferItemModel model) {
        model = calculateForPrice(model);
        model = calculateForHourlyRateOrNormMinutesOrNormHours(model);

        return model;
    }

    public static OfferItemModel calculateForPrice(OfferItemModel model) {
        model.setPriceSum(OfferItemUtil.getPriceSum(model.getPrice(), model.getQuantity(),
                model.getMidDecimalPlaces()));

        return calculateForRvcPercent(model);
    }

    /**
     * The before-discount price must be set first, since the sum and both Rvc steps read it. The
     * Rvc sum is derived from priceSum and customerPriceBeforeDiscSum, not from rvcPerUnit and
     * quantity.
     */
    public static OfferItemModel calculateForRvcPercent(OfferItemModel model) {
        model.setCustomerPriceBeforeDisc(OfferItemUtil
                .getCustomerPriceBeforeDisc(model.getPrice(), model.getRvcPercent(),
                        model.getMidDecimalPlaces()));
        model.setCustomerPriceBeforeDiscSum(
                OfferItemUtil.getCustomerPriceBeforeDiscSum(model.getCustomerPriceBeforeDisc(),
                        model.getQuantity(), model.getMidDecimalPlaces()));

        model.setRvcPerUnit(OfferItemUtil
                .getRvcPerUnit(model.getPrice(), model.getCustomerPriceBeforeDisc(),
                        model.getMidDecimalPlaces()));
        model.setRvcSum(OfferItemUtil
                .getRvcSum(model.getPriceSum(), model.getCustomerPriceBeforeDiscSum(),
                        model.getMidDecimalPlaces()));

        return calculateForDiscountPercent(model);
    }

    /**
     * The customer price sum applies the discount to the before-discount sum rather than using the
     * discounted unit price. Discount values come from the before and after pair at each level, so
     * both prices must be set first.
     */
    public static OfferItemModel calculateForDiscountPercent(OfferItemModel model) {
        model.setCustomerPrice(OfferItemUtil.getCustomerPricePerUnit(
                model.getCustomerPriceBeforeDisc(), model.getDiscount(),
                model.getMidDecimalPlaces()));
        model.setCustomerPriceSum(OfferItemUtil.getCustomerPriceSum(
                model.getCustomerPriceBeforeDiscSum(), model.getDiscount(),
                model.getMidDecimalPlaces()));

        model.setDiscountValue(OfferItemUtil.getDiscountValue(model.getCustomerPriceBeforeDisc(),
                model.getCustomerPrice(), model.getMidDecimalPlaces()));
        model.setDiscountValueSum(OfferItemUtil.getDiscountValueSum(
                model.getCustomerPriceBeforeDiscSum(), model.getCustomerPriceSum(),
                model.getMidDecimalPlaces()));

        return calculatePricesBeforeOfferDiscount(model);
    }

    /**
     * Hours per unit come from norm minutes alone, and the hourly rate enters only through work
     * value. hoursSum must be set before calculateForWorkValue reads it.
     */
    public static OfferItemModel calculateForHourlyRateOrNormMinutesOrNormHours(
            OfferItemModel model) {
        model.setHoursPerUnit(OfferItemUtil.getHoursPerUnit(model.getNormMinutes(),
                model.getMidDecimalPlaces()));
        model.setHoursSum(OfferItemUtil
                .getHoursSum(model.getHoursPerUnit(), model.getQuantity(),
                        model.getMidDecimalPlaces()));

        model.setWorkValue(OfferItemUtil
                .getWorkValuePerUnit(model.getHoursPerUnit(), model.getHourlyRate(),
                        model.getMidDecimalPlaces()));

        return calculateForWorkValue(model);
    }

    /**
     * Derives the sum from hoursSum and the hourly rate rather than from the per-unit work value,
     * so hoursSum must already match the current quantity.
     */
    public static OfferItemModel calculateForWorkValue(OfferItemModel model) {
        model.setWorkValueSum(OfferItemUtil
                .getWorkValueSum(model.getHoursSum(), model.getHourlyRate(),
                        model.getMidDecimalPlaces()));

        return calculatePricesBeforeOfferDiscount(model);
    }

    /**
     * Joins the goods and work paths: the unit and sum levels each combine the customer price with
     * the work value, both at mid decimal places.
     */
    public static OfferItemModel calculatePricesBeforeOfferDiscount(OfferItemModel model) {
        model.setCustomerPriceBeforeOfferDisc(OfferItemUtil
                .getCustomerPriceBeforeOfferDisc(model.getCustomerPrice(), model.getWorkValue(),
                        model.getMidDecimalPlaces()));
        model.setCustomerPriceBeforeOfferDiscSum(OfferItemUtil
                .getCustomerPriceBeforeOfferDiscSum(model.getCustomerPriceSum(),
                        model.getWorkValueSum(), model.getMidDecimalPlaces()));

        return calculateForOfferDiscount(model);
    }

    /**
     * Final prices before VAT switch to end decimal places, while the offer discount values stay
     * at mid places and are taken from those rounded final prices.
     */
    public static OfferItemModel calculateForOfferDiscount(OfferItemModel model) {
        model.setCustomerFinalPriceBeforeVat(OfferItemUtil
                .getCustomerFinalPriceBeforeVat(model.getCustomerPriceBeforeOfferDisc(),
                        model.getOfferDiscount(), model.getEndDecimalPlaces()));
        model.setCustomerFinalPriceBeforeVatSum(OfferItemUtil
                .getCustomerFinalPriceBeforeVatSum(model.getCustomerPriceBeforeOfferDiscSum(),
                        model.getOfferDiscount(), model.getEndDecimalPlaces()));

        model.setOfferDiscountValue(OfferItemUtil
                .getOfferDiscValue(model.getCustomerPriceBeforeOfferDisc(),
                        model.getCustomerFinalPriceBeforeVat(), model.getMidDecimalPlaces()));
        model.setOfferDiscountValueSum(OfferItemUtil
                .getOfferDiscValueSum(model.getCustomerPriceBeforeOfferDiscSum(),
                        model.getCustomerFinalPriceBeforeVatSum(), model.getMidDecimalPlaces()));

        return calculateForVat(model);
    }

    /**
     * Last stage of every cascade. VAT values are derived from the rounded before-VAT and
     * after-VAT prices.
     */
    public static OfferItemModel calculateForVat(OfferItemModel model) {
        model.setCustomerFinalPrice(OfferItemUtil
                .getCustomerFinalPrice(model.getCustomerFinalPriceBeforeVat(), model.getVat(),
                        model.getEndDecimalPlaces()));
        model.setCustomerFinalPriceSum(OfferItemUtil
                .getCustomerFinalPriceSum(model.getCustomerFinalPriceBeforeVatSum(),
                        model.getVat(), model.getEndDecimalPlaces()));

        model.setVatValue(OfferItemUtil
                .getVatValue(model.getCustomerFinalPriceBeforeVat(), model.getCustomerFinalPrice(),
                        model.getMidDecimalPlaces()));
        model.setVatValueSum(OfferItemUtil
                .getVatValueSum(model.getCustomerFinalPriceBeforeVatSum(),
                        model.getCustomerFinalPriceSum(), model.getMidDecimalPlaces()));

        return model;
    }

    /**
     * Multiplies, then rounds half up to the given places: with 2 places, 3 × 1.255 = 3.765
     * becomes 3.77. A null decimalPlaces throws NullPointerException on unboxing.
     */
    public static BigDecimal multiply(
            BigDecimal collectionQuantity,
            BigDecimal itemsRvcPerUnitsSum,
            Integer decimalPlaces) {
        return collectionQuantity
                .multiply(itemsRvcPerUnitsSum)
                .setScale(decimalPlaces, RoundingMode.HALF_UP);
    }

    /**
     * Same computation as multiply: the collection quantity times the items' summed per-unit Rvc.
     */
    public static BigDecimal calculateCollectionRvcSum(
            BigDecimal collectionQuantity,
            BigDecimal itemsRvcPerUnitsSum,
            Integer decimalPlaces) {
        return collectionQuantity
                .multiply(itemsRvcPerUnitsSum)
                .setScale(decimalPlaces, RoundingMode.HALF_UP);
    }

    /**
     * Rescales the product: 2 × 4.125 = 8.250 becomes 8.25 at two places, and a scale above the
     * product's pads it with zeros.
     */
    public static BigDecimal calculateCollectionCustomerPriceSum(
            BigDecimal collectionQuantity,
            BigDecimal itemsCustomerPricesSum,
            Integer decimalPlaces) {
        return collectionQuantity
                .multiply(itemsCustomerPricesSum)
                .setScale(decimalPlaces, RoundingMode.HALF_UP);
    }

    /**
     * With one decimal place, 3 × 1.25 hours = 3.75 rounds half up to 3.8.
     */
    public static BigDecimal calculateCollectionHoursSum(
            BigDecimal collectionQuantity,
            BigDecimal hoursPerUnit,
            Integer decimalPlaces) {
        return collectionQuantity
                .multiply(hoursPerUnit)
                .setScale(decimalPlaces, RoundingMode.HALF_UP);
    }

    public static BigDecimal calculateCollectionWorkValueSum(
            BigDecimal collectionQuantity,
            BigDecimal workValuePerUnit,
            Integer decimalPlaces) {
        return collectionQuantity
                .multiply(workValuePerUnit)
                .setScale(decimalPlaces, RoundingMode.HALF_UP);
    }

    /**
     * Adds rather than multiplies: 10.004 + 2.5 = 12.504 becomes 12.50 at two places.
     */
    public static BigDecimal calculateCollectionCustomerPriceBeforeOfferDiscount(
            BigDecimal customerPrice,
            BigDecimal workValuePerUnit,
            Integer decimalPlaces) {
        return customerPrice
                .add(workValuePerUnit)
                .setScale(decimalPlaces, RoundingMode.HALF_UP);
    }

    public static BigDecimal calculateCollectionCustomerPriceBeforeOfferDiscountSum(
            BigDecimal collectionQuantity,
            BigDecimal customerPriceBeforeOfferDiscount,
            Integer decimalPlaces) {
        return collectionQuantity
                .multiply(customerPriceBeforeOfferDiscount)
                .setScale(decimalPlaces, RoundingMode.HALF_UP);
    }


    /**
     * Integer division truncates toward zero, so 135 norm minutes give 2 full hours.
     */
    public static Integer getFullHours(OfferItemModel model) {
        return model.getNormMinutes() / 60;
    }

    /**
     * Minutes left after the whole hours: 135 gives 135 − 120 = 15. A negative count keeps its
     * sign, so −75 gives −1 hour and −15.
     */
    public static Integer getRemainingMinutes(OfferItemModel model) {
        return (model.getNormMinutes() - (getFullHours(model) * 60));
    }
}
