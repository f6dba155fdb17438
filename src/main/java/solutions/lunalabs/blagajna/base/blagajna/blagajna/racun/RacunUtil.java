package solutions.lunalabs.blagajna.base.blagajna.blagajna.racun;

import java.math.BigDecimal;
import java.math.RoundingMode;

import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;

/**
 * Display helpers for bill rows; every getter returns an empty string rather than null when there
 * is no transaction item.
 */
public class RacunUtil {
    public static String getItemSequence(BillItemHolder holder) {
        // Free text rows have no printed sequence, even though they carry a position.
        if (holder.getTransactionItem() != null && holder.getTransactionItem().getPosition() != null) {
            return holder.getTransactionItem().getPosition().toString();
        }
        return "";
    }

    public static String getItemName(BillItemHolder holder) {
        if (holder.getTransactionItem() != null) {
            return holder.getTransactionItem().getItemName();
        } else if (holder.getFreeText() != null) {
            return holder.getFreeText().getContent();
        }

        return "";
    }

    public static String getPrice(BillItemHolder holder) {
        if (holder.getTransactionItem() != null) {
            // All amounts are formatted with two decimals.
            return DecimalUtil.formatBigDecimal(holder.getTransactionItem().getNetPrice(), 2);
        }
        return "";
    }

    public static String getQuantity(BillItemHolder holder) {
        if (holder.getTransactionItem() != null) {
            return DecimalUtil.formatBigDecimal(holder.getTransactionItem().getQuantity(), 2);
        }
        return "";
    }

    public static String getDiscount(BillItemHolder holder) {
        if (holder.getTransactionItem() != null) {
            return DecimalUtil.formatBigDecimal(holder.getTransactionItem().getDiscount(), 2);
        }
        return "";
    }

    public static String getUnitOfMeasure(BillItemHolder holder) {
        if (holder.getTransactionItem() != null) {
            return holder.getTransactionItem().getUnitOfMeasure();
        }
        return "";
    }

    public static String getFullNetSummary(BillItemHolder holder) {
        if (holder.getTransactionItem() != null) {
            return DecimalUtil.formatBigDecimal(holder.getTransactionItem().getFullNetPrice(), 2);
        }
        return "";
    }

    public static String getSummary(BillItemHolder holder) {
        if (holder.getTransactionItem() != null) {
            return DecimalUtil.formatBigDecimal(holder.getTransactionItem().getFullPrice(), 2);
        }
        return "";
    }

    /**
     * The net price: grossValue * (1 / (1 + taxes/100))
     *
     * @param grossValue The value including taxes
     * @param vatPercent The tax value of the rate
     * @return The new net
     */
    public static BigDecimal calculateNetFromGross(BigDecimal grossValue, BigDecimal vatPercent) {
        // The reciprocal is rounded to 10 places before multiplying, so the result is not exact:
        // 122 gross at 22 % gives 122 * 0.8196721311 = 99.9999999942, not 100. Round the result
        // before display.
        return grossValue.multiply(BigDecimal.ONE.divide(BigDecimal.ONE.add(vatPercent.multiply(new BigDecimal("0.01"))), 10, RoundingMode.HALF_UP));
    }

    /**
     * The gross price: netValue + netValue * taxes/100
     *
     * @param netValue   The value which we need to calculate + taxes
     * @param vatPercent The tax value of the rate
     * @return The gross amount
     */
    public static BigDecimal calculateGrossFromNet(BigDecimal netValue, BigDecimal vatPercent) {
        // Example: 100 net at 22 % gives 100 + 100 * 22 * 0.01 = 122.00. No rounding is applied
        // here.
        return netValue.add(netValue.multiply(vatPercent).multiply(new BigDecimal("0.01")));
    }

    /**
     * Switches the vat of the transaction item between zero (reverse vat) and the stored original vat.
     *
     * @param billItemHolder Bill item holder to update all values of the transaction item
     */
    public static void updateTransactionItemValues(BillItemHolder billItemHolder) {
        // Calling this repeatedly is harmless: the original VAT is saved only once and restored
        // only when saved.
        if (billItemHolder.getTransactionItem() != null) {

            //Reverse vat
            if (BooleanUtils.isTrue(billItemHolder.getTransactionItem().getReverseVat())) {
                // Only the first switch stores the VAT; otherwise a second call would overwrite it
                // with the zero set below.
                if (billItemHolder.getTransactionItem().getOriginalVat() == null) {
                    billItemHolder.getTransactionItem().setOriginalVat(billItemHolder.getTransactionItem().getVat());
                }
                billItemHolder.getTransactionItem().setVat(BigDecimal.ZERO);
            }
            //Return original vat
            else {
                if (billItemHolder.getTransactionItem().getOriginalVat() != null) {
                    billItemHolder.getTransactionItem().setVat(billItemHolder.getTransactionItem().getOriginalVat());

                    // Clearing the saved values lets a later switch to reverse VAT capture the VAT
                    // in effect at that time.
                    billItemHolder.getTransactionItem().setOriginalVat(null);
                    billItemHolder.getTransactionItem().setOriginalVatAmount(null);
                }
            }
        }
    }
}
