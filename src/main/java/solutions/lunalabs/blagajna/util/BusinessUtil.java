/*
 * Totals transaction, quotation and offer items into Ddv groups, one per VAT rate, summing net,
 * gross and VAT amounts per group. Every extractor follows the same steps: find the group by a
 * linear search, create it with zero sums if none matches, then add the item's amounts. Groups are
 * returned in the order they were first seen. Transactions can be filtered to sequenced ones and
 * scaled by an advance percent. Each extractor returns null for null or empty input.
 */
package solutions.lunalabs.blagajna.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import solutions.lunalabs.blagajna.model.offer.Offer;
import solutions.lunalabs.blagajna.model.offer.OfferItem;
import solutions.lunalabs.blagajna.model.pos.Quotation;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.blagajna.model.pos.TransactionItem;
import solutions.lunalabs.hermes.utils.StringUtils;

@Deprecated
public class BusinessUtil {

    /**
     * Wraps the transaction in a mutable ArrayList because the list overload may call removeIf. A
     * fixed-size list would throw there once an element matched.
     */
    public static List<Ddv> extractDdv(Transaction transaction) {
        List<Transaction> trns = new ArrayList<>();
        trns.add(transaction);
        return extractDdv(trns);
    }

    /**
     * Same wrapping as above, but passes the caller's flags instead of the defaults.
     */
    public static List<Ddv> extractDdv(Transaction transaction, boolean removeUnfinnishedTransactions, boolean accountForAdvancePercent) {
        List<Transaction> trns = new ArrayList<>();
        trns.add(transaction);
        return extractDdv(trns, removeUnfinnishedTransactions, accountForAdvancePercent);
    }
    /**
     * Združi postavke po stopnjah DDV in sešteje zneske za posamezno stopnjo.
     */
    public static List<Ddv> extractDdv(List<Transaction> transactions) {
        // Defaults: drop transactions without a sequence number and apply advance percents.
        return extractDdv(transactions,  true, true);
    }

    /**
     * A null or empty list returns null. If every transaction is filtered out, the result is an
     * empty list instead. With removal on, the list must be mutable.
     */
    public static List<Ddv> extractDdv(List<Transaction> transactions, boolean removeUnfinnishedTransactions, boolean accountForAdvancePercent) {
        if (transactions == null || transactions.isEmpty()) {
            return null;
        }

        if (removeUnfinnishedTransactions) {
            // Removes entries from the caller's own list, so unsequenced transactions are gone
            // from it after this call.
            transactions.removeIf(transaction ->
                    transaction.getSeqNumber() == null
            );
        }

        final List<Ddv> vatOptions = new ArrayList<>();

        for (Transaction transaction : transactions) {

            if (accountForAdvancePercent) {
                PriceCalculationCore.getAdvancePercentFromTransaction(transaction);
            }

            for (TransactionItem ti : transaction.getTransactionItems()) {
                Ddv vat = null;
                // Groups are matched on vatRate with ==. The stored rate is the vat value of the
                // first item placed in the group.
                for (Ddv v : vatOptions) {
                    if (v.getVatRate() == ti.getVatRate()) {
                        vat = v;
                        break;
                    }
                }
                // Sums start at zero so the additions below never see null.
                if (vat == null) {
                    vat = new Ddv();
                    vat.setRate(ti.getVat());
                    vat.setVatRate(ti.getVatRate());
                    vat.setNetoSum(BigDecimal.ZERO);
                    vat.setBrutoSum(BigDecimal.ZERO);
                    vat.setDdvSum(BigDecimal.ZERO);
                    vatOptions.add(vat);
                }

                // advancePercent must be non-null here. When it is non-zero, only the remaining
                // share amount × (1 − p) is added, unrounded. For example, net 100 with p 0.2 adds
                // 80.
                if (ti.getAdvancePercent().compareTo(BigDecimal.ZERO) != 0) {
                    vat.setNetoSum(vat.getNetoSum().add(ti.getFullNetPrice().subtract(ti.getFullNetPrice().multiply(ti.getAdvancePercent()))));
                    vat.setBrutoSum(vat.getBrutoSum().add(ti.getFullPrice().subtract(ti.getFullPrice().multiply(ti.getAdvancePercent()))));
                    vat.setDdvSum(vat.getDdvSum().add(ti.getVatAmount().subtract(ti.getVatAmount().multiply(ti.getAdvancePercent()))));
                    continue;
                }

                // The running total is rounded HALF_UP to two decimals after each add. A later
                // rounded add in the same group also rounds earlier unrounded advance amounts.
                vat.setNetoSum(
                        to2decimal(
                                vat.getNetoSum().add(ti.getFullNetPrice())
                        )
                );
                vat.setBrutoSum(
                        to2decimal(
                                vat.getBrutoSum().add(ti.getFullPrice())
                        )
                );
                vat.setDdvSum(
                        to2decimal(
                                vat.getDdvSum().add(ti.getVatAmount())
                        )
                );
            }
        }

        return vatOptions;
    }

    public static List<Ddv> extractQuotationDdv(Quotation quotation) {
        // A fixed-size list is enough here, because the quotation path never removes elements.
        return extractQuotationDdv(Arrays.asList(quotation));
    }

    /**
     * Groups are matched with compareTo on the vat value, so 22 and 22.00 fall into one group.
     * There is no sequence filtering and no advance percent.
     */
    public static List<Ddv> extractQuotationDdv(List<Quotation> quotations) {
        if (quotations == null || quotations.isEmpty()) {
            return null;
        }

        final List<Ddv> vatOptions = new ArrayList<>();

        for (Quotation quotation : quotations) {
            for (TransactionItem ti : quotation.getTransactionItems()) {
                Ddv vat = null;
                for (Ddv v : vatOptions) {
                    if (v.getRate().compareTo(ti.getVat()) == 0) {
                        vat = v;
                        break;
                    }
                }
                if (vat == null) {
                    vat = new Ddv();
                    vat.setRate(ti.getVat());
                    vat.setVatRate(ti.getVatRate());
                    vat.setNetoSum(BigDecimal.ZERO);
                    vat.setBrutoSum(BigDecimal.ZERO);
                    vat.setDdvSum(BigDecimal.ZERO);
                    vatOptions.add(vat);
                }

                vat.setNetoSum(
                        to2decimal(
                                vat.getNetoSum().add(ti.getFullNetPrice())
                        )
                );
                vat.setBrutoSum(
                        to2decimal(
                                vat.getBrutoSum().add(ti.getFullPrice())
                        )
                );
                vat.setDdvSum(
                        to2decimal(
                                vat.getDdvSum().add(ti.getVatAmount())
                        )
                );
            }
        }

        return vatOptions;
    }

    /**
     * Example: 1.005 becomes 1.01 and 1.004 becomes 1.00.
     */
    public static BigDecimal to2decimal(BigDecimal org) {
        return org.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * Returns null for a null offer or one with no items. Free-text items are left out of every
     * group.
     */
    public static List<Ddv> extractOfferDdv(Offer offer) {
        if (offer == null || offer.getOfferItems() == null || offer.getOfferItems().isEmpty()) {
            return null;
        }

        final List<Ddv> vatOptions = new ArrayList<>();

        for (OfferItem item : offer.getOfferItems()) {
            if (StringUtils.notEmpty(item.getFreeText())) {
                // skip free text
                continue;
            }
            Ddv vat = null;
            for (Ddv v : vatOptions) {
                if (v.getRate().compareTo(item.getVat()) == 0) {
                    vat = v;
                    break;
                }
            }
            if (vat == null) {
                vat = new Ddv();
                vat.setRate(item.getVat());
                vat.setVatRate(item.getVatRate());
                vat.setNetoSum(BigDecimal.ZERO);
                vat.setBrutoSum(BigDecimal.ZERO);
                vat.setDdvSum(BigDecimal.ZERO);
                vatOptions.add(vat);
            }

            // A null net sum counts as zero here and in the gross sum below.
            vat.setNetoSum(
                    to2decimal(
                            vat.getNetoSum().add(
                                    item.getCustomerFinalPriceBeforeVatSum()!=null?
                                    item.getCustomerFinalPriceBeforeVatSum():
                                    BigDecimal.ZERO
                            )
                    )
            );
            // The gross amount is vatValueSum plus the net sum, not a stored gross price; for
            // example, net 50 and VAT 11 give 61.00. vatValueSum must be non-null.
            vat.setBrutoSum(
                    to2decimal(
                            vat.getBrutoSum().add(
                                    item.getVatValueSum().add(
                                            item.getCustomerFinalPriceBeforeVatSum()!=null?
                                            item.getCustomerFinalPriceBeforeVatSum():
                                            BigDecimal.ZERO
                                    )
                            )
                    )
            );
            vat.setDdvSum(
                    to2decimal(
                            vat.getDdvSum().add(
                                    item.getVatValueSum()
                            )
                    )
            );
        }

        return vatOptions;
    }
}
