package solutions.lunalabs.blagajna.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import solutions.lunalabs.blagajna.model.pos.AdvancePayment;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.hermes.abstraction.IPayment;
import solutions.lunalabs.hermes.abstraction.ITransaction;
import solutions.lunalabs.hermes.abstraction.ITransactionItem;
import solutions.lunalabs.hermes.enums.PriceInputMode;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;

/**
 * Stateless price calculation algorithms.
 *
 * <p>All methods are static and depend only on their arguments; some of them
 * write the calculated values back to the given item or transaction.</p>
 */
public class PriceCalculationCore {

    /**
     * Goes through Double.toString so the decimal form of the double is rounded, not its binary
     * expansion; 2.675 with two places gives 2.68 where new BigDecimal(2.675) would give 2.67.
     * Negative places throw.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        BigDecimal bd = new BigDecimal(Double.toString(value));
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    /**
     * HALF_UP rounds ties away from zero, so -1.005 at two places becomes -1.01. A null value
     * throws.
     */
    public static BigDecimal round(BigDecimal value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        return value.setScale(places, RoundingMode.HALF_UP);
    }

    /**
     * Returns the share, at ten decimals, of the transaction amount paid with the named payment
     * type, such as 30 of 120 giving 0.2500000000. Null payments and payments without a type are
     * skipped, and a zero transaction amount gives zero instead of a division error.
     */
    public static BigDecimal getPaymentPercentage(ITransaction transaction, String paymentTypeName) {
        BigDecimal sumAmount = BigDecimal.ZERO;
        for (IPayment payment : transaction.getPaymentsList()) {
            if(payment == null || payment.getPaymenttype() == null)
                continue;

            if(paymentTypeName.equals(payment.getPaymenttype().getName())) {
                sumAmount = sumAmount.add(payment.getAmount());
            }
        }
        if (transaction.getAmount().compareTo(BigDecimal.ZERO) != 0) {
            return sumAmount.divide(transaction.getAmount(), 10, RoundingMode.HALF_UP);
        }
        return BigDecimal.ZERO;
    }

    /**
     * The VAT of all items multiplied by the share of the named payment type. Any null or empty
     * input gives zero before the list of payments is read.
     */
    public static BigDecimal getVatValueForPayment(ITransaction transaction, List<ITransactionItem> items, String paymentTypeName) {
        if(transaction == null || items == null || items.isEmpty() ||
                transaction.getPaymentsList() == null || transaction.getPaymentsList().isEmpty() ||
                paymentTypeName == null)
            return BigDecimal.ZERO;

        return getPaymentPercentage(transaction, paymentTypeName).multiply(getVatValue(items));
    }

    public static BigDecimal getVatValue(List<ITransactionItem> items) {
        if(items == null || items.isEmpty())
            return BigDecimal.ZERO;

        BigDecimal amount = BigDecimal.ZERO;
        for (ITransactionItem ti : items) {
            amount = amount.add(ti.getVatAmount());
        }
        return amount;
    }

    /**
     * The net of all items multiplied by the share of the named payment type, with the same zero
     * result on null or empty input.
     */
    public static BigDecimal getNetValueForPaymentType(ITransaction transaction, List<ITransactionItem> items, String paymentTypeName){
        if(transaction == null || items == null || items.isEmpty() ||
                transaction.getPaymentsList() == null || transaction.getPaymentsList().isEmpty() ||
                paymentTypeName == null)
            return BigDecimal.ZERO;

        return getPaymentPercentage(transaction, paymentTypeName).multiply(getNetValue(items));
    }

    public static BigDecimal getNetValue(List<ITransactionItem> items){
        if(items == null || items.isEmpty())
            return BigDecimal.ZERO;

        BigDecimal amount = BigDecimal.ZERO;
        for(ITransactionItem ti : items){
            amount = amount.add(ti.getFullNetPrice());
        }
        return amount;
    }

    /**
     * Calculates discount percent for a given new gross price.
     *
     * <p>The caller provides loaded POS settings (decimal rounding params).</p>
     */
    public static BigDecimal calculateDiscount(ITransactionItem item, BigDecimal newValue, SettingsPosDto settingsPos) {
        // Decimals are clamped so that end is at least 2 and middle is never below end;
        // intermediate values keep middle decimals and only the stored results drop to end.
        Integer end = settingsPos.getDecimalEndRounding();
        Integer middle = settingsPos.getDecimalMiddleRounding();
        if (end == null || end < 2)
            end = 2;
        if (middle == null || middle < end)
            middle = end;

        // The discount is measured against the undiscounted gross, so the net price is taken
        // before any discount.
        BigDecimal fullNetPriceRaw = item.getNetPrice().multiply(item.getQuantity());
        BigDecimal fullNetPrice = round(fullNetPriceRaw, middle);
        BigDecimal vatAmountRaw = fullNetPrice.multiply(item.getVat().divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP));
        BigDecimal vatAmount = round(vatAmountRaw, middle);
        // The sum uses the unrounded parts so rounding is applied once to the total and not twice.
        BigDecimal fullPriceRaw = fullNetPriceRaw.add(vatAmountRaw);
        BigDecimal fullPrice = round(fullPriceRaw, middle);
        BigDecimal fullPriceRounded = round(fullPrice, end);

        BigDecimal discountPercents = BigDecimal.ZERO;
        // Gives 100 minus the new value as a percent of the full price. With a full price of 80
        // and a new value of 60 that is 100 - 75 = 25. A zero full price leaves the percent at
        // zero, so the result is 100.
        if (fullPriceRounded.compareTo(BigDecimal.ZERO) != 0) {
            discountPercents = new BigDecimal("100")
                    .multiply(newValue.divide(fullPriceRounded, 4, RoundingMode.HALF_UP));
        }

        // A new value at or above the full price gives no discount and never a negative one.
        if (discountPercents.compareTo(new BigDecimal("100")) < 0) {
            return new BigDecimal("100").subtract(discountPercents);
        }

        return BigDecimal.ZERO;
    }

    /**
     * Same as calculateDiscount but compared against the rounded net total, without VAT.
     */
    public static BigDecimal calculateDiscountFromNet(ITransactionItem item, BigDecimal newNetPrice, SettingsPosDto settingsPos) {
        Integer end = settingsPos.getDecimalEndRounding();
        Integer middle = settingsPos.getDecimalMiddleRounding();
        if (end == null || end < 2)
            end = 2;
        if (middle == null || middle < end)
            middle = end;

        BigDecimal fullNetPriceRaw = item.getNetPrice().multiply(item.getQuantity());
        BigDecimal fullNetPrice = round(fullNetPriceRaw, middle);

        BigDecimal discountPercents = BigDecimal.ZERO;
        if (fullNetPrice.compareTo(BigDecimal.ZERO) != 0) {
            discountPercents = new BigDecimal("100")
                    .multiply(newNetPrice.divide(fullNetPrice, 4, RoundingMode.HALF_UP));
        }

        if (discountPercents.compareTo(new BigDecimal("100")) < 0) {
            return new BigDecimal("100").subtract(discountPercents);
        }

        return BigDecimal.ZERO;
    }

    public static void calculatePrices(ITransactionItem item, SettingsPosDto settingsPos) {
        Integer end = settingsPos.getDecimalEndRounding();
        Integer middle = settingsPos.getDecimalMiddleRounding();
        if (end == null || end < 2)
            end = 2;
        if (middle == null || middle < end)
            middle = end;

        // The discount per unit, at four decimals and then at middle, is taken off the unit price
        // before multiplying by quantity. With a net price of 10, a discount of 15 and a quantity
        // of 3, the full net is 8.50 × 3 = 25.50.
        BigDecimal discountSummaryRaw = item.getNetPrice().multiply(item.getDiscount())
                .divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP);
        BigDecimal discountSummary = round(discountSummaryRaw, middle);
        BigDecimal itemPriceWithDiscount = item.getNetPrice().subtract(discountSummary);
        BigDecimal fullNetPriceRaw = itemPriceWithDiscount.multiply(item.getQuantity());
        BigDecimal fullNetPrice = round(fullNetPriceRaw, middle);

        // VAT is based on the rounded net, while the full price below adds the unrounded net to
        // the unrounded VAT.
        BigDecimal vatAmountRaw = fullNetPrice.multiply(item.getVat().divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP));
        BigDecimal vatAmount = round(vatAmountRaw, middle);

        BigDecimal fullPriceRaw = fullNetPriceRaw.add(vatAmountRaw);
        BigDecimal fullPrice = round(fullPriceRaw, middle);

        // Only these rounded-to-end values are written back, so later sums in calculateAmount add
        // up the rounded item prices.
        item.setDiscountSummary(round(discountSummary, end));
        item.setItemPriceWithDiscount(round(itemPriceWithDiscount, end));
        item.setFullNetPrice(round(fullNetPrice, end));
        item.setVatAmount(round(vatAmount, end));
        item.setFullPrice(round(fullPrice, end));

        // Calculate original VAT for reverse VAT items
        if (BooleanUtils.isTrue(item.getReverseVat()) && item.getOriginalVat() != null) {
            // Reverse-VAT items also keep the VAT the original rate would have given on the same
            // net.
            BigDecimal originalVatAmountRaw = fullNetPrice.multiply(item.getOriginalVat().divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP));
            BigDecimal originalVatAmount = round(originalVatAmountRaw, middle);
            item.setOriginalVatAmount(round(originalVatAmount, end));
        }
    }

    public static BigDecimal calculateAmount(List<ITransactionItem> items, SettingsPosDto settingsPos) {
        BigDecimal discount = BigDecimal.ZERO;
        BigDecimal sum = BigDecimal.ZERO;
        for (ITransactionItem ti : items) {
            // Each item is recalculated and written back before its full price is added to the
            // sum.
            calculatePrices(ti, settingsPos);
            // The discount total is accumulated, but only the sum is returned.
            discount = discount.add(to2decimal(ti.getQuantity().multiply(ti.getDiscountSummary())));
            discount = discount.add(to2decimal(ti.getQuantity().multiply(ti.getDiscountSummary())
                    .multiply(ti.getVat().divide(new BigDecimal("100"), 4, RoundingMode.HALF_UP))));
            sum = sum.add(ti.getFullPrice());
        }

        return sum;
    }

    /**
     * Also writes the percent to the transaction and to every item, so it has side effects despite
     * the get prefix. A null list of advance payments counts as nothing used.
     */
    public static BigDecimal getAdvancePercentFromTransaction(Transaction transaction) {
        BigDecimal payedWithAdvanceGross = BigDecimal.ZERO;
        if (transaction.getAdvancePayments() != null && transaction.getAdvancePayments().size() > 0) {
            for (AdvancePayment adv : transaction.getAdvancePayments()) {
                payedWithAdvanceGross = payedWithAdvanceGross.add(adv.getUsedAmount());
            }
        }

        BigDecimal advancePercent;
        if (payedWithAdvanceGross.compareTo(BigDecimal.ZERO) > 0) {
            advancePercent = DecimalUtil.calculatePercentOfOriginal(transaction.getAmount(), payedWithAdvanceGross);
        }
        else {
            advancePercent = BigDecimal.ZERO;
        }

        transaction.setAdvancePercent(advancePercent);
        transaction.getTransactionItems().forEach(n -> n.setAdvancePercent(advancePercent));
        return advancePercent;
    }

    /**
     * The advance percent is used as a fraction here, so 0.2 takes off 20%. Any exception, such as
     * from a null argument, gives zero.
     */
    public static BigDecimal getReducedAmountWithAdvanceAndPaymentPercent(BigDecimal fullValue, BigDecimal advancePercent, BigDecimal paymentPercent) {
        try {
            BigDecimal result = fullValue.subtract(fullValue.multiply(advancePercent));
            result = result.multiply(paymentPercent);
            return result;
        }
        catch (Exception e) {
            return BigDecimal.ZERO;
        }
    }

    public static double to2decimal(double org) {
        return BigDecimal.valueOf(org).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static BigDecimal to2decimal(BigDecimal org) {
        return org.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Calculates gross (net + VAT) from net price and VAT percentage.
     * Uses formula GrossPrice = NetPrice * (1 + VAT/100) with HALF_UP rounding.
     *
     * @param netPrice the net price
     * @param vat VAT percentage (e.g. 20 for 20%)
     * @return calculated gross price
     */
    public static BigDecimal calculateGrossFromNet(BigDecimal netPrice, BigDecimal vat) {
        // A null net passes through as null, and a null or zero VAT returns the same net without a
        // scale change. Otherwise the result has ten decimals.
        if (netPrice == null) return null;
        if (vat == null || vat.compareTo(BigDecimal.ZERO) == 0) return netPrice;

        BigDecimal vatMultiplier = BigDecimal.ONE.add(vat.divide(BigDecimal.valueOf(100), 10, RoundingMode.HALF_UP));
        return netPrice.multiply(vatMultiplier).setScale(10, RoundingMode.HALF_UP);
    }

    /**
     * Calculates net from gross price and VAT percentage.
     * Uses formula NetPrice = GrossPrice / (1 + VAT/100) with HALF_UP rounding.
     *
     * @param grossPrice the gross price
     * @param vat VAT percentage (e.g. 20 for 20%)
     * @return calculated net price
     */
    public static BigDecimal calculateNetFromGross(BigDecimal grossPrice, BigDecimal vat) {
        // Inverse of calculateGrossFromNet, with the same null and zero VAT handling. A net of 100
        // at 20 VAT gives 120, and 120 gives back 100.0000000000.
        if (grossPrice == null) return null;
        if (vat == null || vat.compareTo(BigDecimal.ZERO) == 0) return grossPrice;

        BigDecimal vatDivisor = BigDecimal.ONE.add(vat.divide(BigDecimal.valueOf(100), 10, RoundingMode.HALF_UP));
        return grossPrice.divide(vatDivisor, 10, RoundingMode.HALF_UP);
    }

    /**
     * Recalculates netPrice and fullPrice after a VAT change, based on which price is the source of truth.
     *
     * <p>In PriceInputMode.NET mode: the user-entered netPrice stays, fullPrice is recalculated from it.</p>
     * <p>In any other mode: the user-entered fullPrice stays, netPrice is recalculated from it.</p>
     *
     * @param item the transaction item whose VAT was changed
     * @param newVat the new VAT value, set on the item by this method
     * @param priceInputMode current price input mode, defaults to NET if null
     * @param settingsPos POS settings with rounding parameters
     */
    public static void recalculatePricesAfterVatChange(ITransactionItem item, BigDecimal newVat, PriceInputMode priceInputMode, SettingsPosDto settingsPos) {
        if (priceInputMode == null) priceInputMode = PriceInputMode.NET;

        if (priceInputMode == PriceInputMode.NET) {
            // User entered netPrice as source of truth - just recalculate fullPrice from netPrice + new VAT
            item.setVat(newVat);
            calculatePrices(item, settingsPos);
        } else {
            // Gross input: user entered fullPrice as source of truth - recalculate netPrice from fullPrice
            BigDecimal targetFullPrice = item.getFullPrice();
            // Without a full price or with a zero quantity the net price cannot be solved, so the
            // current net price is kept.
            if (targetFullPrice == null || item.getQuantity() == null || item.getQuantity().compareTo(BigDecimal.ZERO) == 0) {
                // Fallback: just set VAT and let calculatePrices do default behavior
                item.setVat(newVat);
                calculatePrices(item, settingsPos);
                return;
            }

            BigDecimal discount = item.getDiscount() != null ? item.getDiscount() : BigDecimal.ZERO;
            BigDecimal discountMultiplier = BigDecimal.ONE.subtract(discount.divide(BigDecimal.valueOf(100), 10, RoundingMode.HALF_UP));
            // A discount of 100% would make the denominator zero and the full price zero, so the
            // current net price is kept in that case.
            if (discountMultiplier.compareTo(BigDecimal.ZERO) == 0) {
                item.setVat(newVat);
                calculatePrices(item, settingsPos);
                return;
            }
            BigDecimal vatMultiplier = BigDecimal.ONE.add(newVat.divide(BigDecimal.valueOf(100), 10, RoundingMode.HALF_UP));

            // Reverse the calculatePrices formula:
            // fullPrice = quantity * (netPrice * (1 - discount/100)) * (1 + vat/100)
            // Solve for netPrice:
            BigDecimal denominator = item.getQuantity().multiply(discountMultiplier).multiply(vatMultiplier);
            // The quantity is non-zero and both multipliers are non-zero when VAT is above -100,
            // so the division goes through; a null newVat throws.
            BigDecimal newNetPrice = targetFullPrice.divide(denominator, 10, RoundingMode.HALF_UP);

            item.setNetPrice(newNetPrice);
            item.setVat(newVat);
            calculatePrices(item, settingsPos);
        }
    }

}
