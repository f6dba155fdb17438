/*
 * Builds a VAT display string: the rate formatted to two decimals, followed by the rate type's
 * label in parentheses when a type is set. A null ddv gives an empty string.
 */
package solutions.lunalabs.blagajna.base.util;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class ProductVatUtil {

    public static String getProductVatFullString(ProductVatDto ddv) {
        StringBuilder sb = new StringBuilder();
        if (ddv != null) {
            sb.append(DecimalUtil.formatBigDecimal(ddv.getVat(), 2));
            if (ddv.getVatRateType() != null) {
                sb.append(" ("+ Lbl.forKey(ddv.getVatRateType().getLabel()) +")");
            }
        }
        return sb.toString();
    }

}
