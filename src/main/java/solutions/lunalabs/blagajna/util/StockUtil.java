/*
 * Computes stock rebates and price totals from a catalogue price with BigDecimal and no rounding,
 * and each method returns null when any argument is null. Example: 10 percent on a price of 50
 * gives a rebate of 5 per unit, and a quantity of 3 gives a purchase sum of 135.
 */
package solutions.lunalabs.blagajna.util;

import java.math.BigDecimal;

public class StockUtil {

	public static BigDecimal calculateRebatePerUnit(BigDecimal rebatePercent, BigDecimal cataloguePrice) {
		if (rebatePercent != null && cataloguePrice != null) {
			// Multiplying by 0.01 raises the scale, so results carry extra trailing digits.
			return rebatePercent.multiply(new BigDecimal("0.01")).multiply(cataloguePrice);
		}
		return null;
	}

	public static BigDecimal calculateRebateSum(BigDecimal rebatePerUnit, BigDecimal quantity) {
		if (rebatePerUnit != null && quantity != null) {
			return rebatePerUnit.multiply(quantity);
		}
		return null;
	}

	public static BigDecimal calculatePurchasePriceSum(BigDecimal quantity, BigDecimal cataloguePrice, BigDecimal rebateUnit) {
		if (quantity != null && cataloguePrice != null && rebateUnit != null) {
			return quantity.multiply(cataloguePrice.subtract(rebateUnit));
		}
		return null;
	}

	public static BigDecimal calculateFullPriceSum(BigDecimal vatPercentage, BigDecimal cataloguePrice, BigDecimal rebatePerUnit, BigDecimal quantity) {
		if (vatPercentage != null && cataloguePrice != null && rebatePerUnit != null && quantity != null) {
			// VAT is taken on the rebated price. With 22 percent VAT, price 50, rebate 5 and
			// quantity 3, VAT is 9.9 per unit and the result is 164.7.
			BigDecimal vatValue = vatPercentage.multiply(new BigDecimal("0.01")).multiply(cataloguePrice.subtract(rebatePerUnit));
			return quantity.multiply(cataloguePrice.subtract(rebatePerUnit).add(vatValue));
		}
		return null;
	}
}
