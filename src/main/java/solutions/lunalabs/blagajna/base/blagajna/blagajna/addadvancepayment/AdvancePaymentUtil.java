/*
 * Computes how much of one tax-rate portion of an advance payment can be applied, as a gross or a
 * net amount. It sums the matching Ddv amounts and caps the total at what remains of that portion.
 * For example, a Ddv needing 100 gross against 80 net plus 20 VAT with 30 used returns 70. A null
 * Ddv list counts as nothing needed.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment;

import java.math.BigDecimal;
import java.util.List;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.RacunUtil;
import solutions.lunalabs.blagajna.util.Ddv;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentPerTaxDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class AdvancePaymentUtil {

    public static BigDecimal getNeededGrossValue(AdvancePaymentPerTaxDto perTax, List<Ddv> neededDdvs) {
        BigDecimal needed = BigDecimal.ZERO;

        if (neededDdvs != null) {
            for (Ddv ddv : neededDdvs) {
                // compareTo ignores scale, so rates written as 22 and 22.00 still match, whereas
                // equals would not.
                if (perTax.getTaxRate().compareTo(ddv.getRate()) == 0) {
                    needed = needed.add(ddv.getBrutoSum());
                }
            }
        }
        // So far used is treated as a gross amount, so the remainder is net plus VAT minus used.
        BigDecimal available = perTax.getBaseNetAmount().add(perTax.getBaseVatAmount()).subtract(perTax.getSoFarUsedAmount());
        if (DecimalUtil.isBigger(needed, available)) {
            needed = available;
        }
        return needed;
    }

    public static BigDecimal getNeededNetValue(AdvancePaymentPerTaxDto perTax, List<Ddv> neededDdvs) {
        BigDecimal needed = BigDecimal.ZERO;

        if (neededDdvs != null) {
            for (Ddv ddv : neededDdvs) {
                if (perTax.getTaxRate().compareTo(ddv.getRate()) == 0) {
                    needed = needed.add(ddv.getNetoSum());
                }
            }
        }

        // The used gross amount is converted to net at this portion's rate before subtracting,
        // which keeps the cap in net terms.
        BigDecimal available = perTax.getBaseNetAmount().subtract(RacunUtil.calculateNetFromGross(perTax.getSoFarUsedAmount(), perTax.getTaxRate()));
        if (DecimalUtil.isBigger(needed, available)) {
            needed = available;
        }

        return needed;
    }
}
