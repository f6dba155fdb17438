/*
 * Totals ITransactionItem lists into Ddv groups, with reverse-VAT items handled separately.
 * extractDdv covers ordinary items: it groups by vat, sums net, gross and VAT, and applies any
 * advance percent. extractReverseDdv takes only reverse-VAT items, grouped by their original rate.
 * The two methods split the items between them without overlap.
 */
package solutions.lunalabs.blagajna.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import solutions.lunalabs.hermes.abstraction.ITransactionItem;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class BusinessUtilWithInterface {

    /**
     * Združi postavke po stopnjah DDV in sešteje zneske za posamezno stopnjo.
     */
    public static List<Ddv> extractDdv(List<ITransactionItem> items) {
        // The item list must be non-null.
        final List<Ddv> vatOptions = new ArrayList<>();

        for (ITransactionItem ti : items) {
            Ddv vat = null;

            if (BooleanUtils.isTrue(ti.getReverseVat())) {
                // Ne vzamemo reverse vat transaction iteme v stevanje navadnega davka
                continue;
            }

            for (Ddv v : vatOptions) {
                // Groups match by numeric compareTo on vat, so scale differences such as 9.5 and
                // 9.50 do not split a group.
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

            // A null or zero advancePercent means the full amounts are added. Otherwise the
            // remaining share is added unrounded; for example, gross 122 with p 0.5 adds 61.
            if (ti.getAdvancePercent() != null && !DecimalUtil.isZero(ti.getAdvancePercent())) {
                vat.setNetoSum(vat.getNetoSum().add(ti.getFullNetPrice().subtract(ti.getFullNetPrice().multiply(ti.getAdvancePercent()))));
                vat.setBrutoSum(vat.getBrutoSum().add(ti.getFullPrice().subtract(ti.getFullPrice().multiply(ti.getAdvancePercent()))));
                vat.setDdvSum(vat.getDdvSum().add(ti.getVatAmount().subtract(ti.getVatAmount().multiply(ti.getAdvancePercent()))));
                continue;
            }

            // Each running sum is rounded HALF_UP to two decimals after each item is added.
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

        return vatOptions;
    }

    /**
     * Only reverse-VAT items are counted, grouped by originalVat. Such groups carry originalRate
     * rather than rate, and their gross and VAT sums stay zero. For example, nets 100 and 50 with
     * original amounts 22 and 11 give a net of 150.00, an originalDdvSum of 33.00 and a VAT sum of
     * 0.
     */
    public static List<Ddv> extractReverseDdv(List<ITransactionItem> items) {
        final List<Ddv> vatOptions = new ArrayList<>();

        for (ITransactionItem ti : items) {
            Ddv vat = null;

            if (BooleanUtils.isTrue(ti.getReverseVat())) {
                for (Ddv v : vatOptions) {
                    if (v.getOriginalRate().compareTo(ti.getOriginalVat()) == 0) {
                        vat = v;
                        break;
                    }
                }
                if (vat == null) {
                    vat = new Ddv();
                    vat.setOriginalRate(ti.getOriginalVat());
                    vat.setVatRate(ti.getVatRate());
                    vat.setNetoSum(BigDecimal.ZERO);
                    vat.setBrutoSum(BigDecimal.ZERO);
                    vat.setDdvSum(BigDecimal.ZERO);
                    // Starts the original VAT sum at 0.00 so the null-guarded add below always has
                    // a base value.
                    vat.setOriginalDdvSum(to2decimal(BigDecimal.ZERO));
                    vatOptions.add(vat);
                }

                vat.setNetoSum(
                        to2decimal(
                                vat.getNetoSum().add(ti.getFullNetPrice())
                        )
                );
                // (DDV se stranki ne obračuna)
                if (ti.getOriginalVatAmount() != null) {
                    vat.setOriginalDdvSum(
                            // Seštejemo iz strani podjetja (stranke) plačan ddv
                            to2decimal(
                                    vat.getOriginalDdvSum().add(ti.getOriginalVatAmount())
                            )
                    );
                }
            }
        }

        return vatOptions;
    }

    /**
     * Same two-decimal HALF_UP rounding as BusinessUtil.to2decimal.
     */
    public static BigDecimal to2decimal(BigDecimal org) {
        return org.setScale(2, RoundingMode.HALF_UP);
    }

}
