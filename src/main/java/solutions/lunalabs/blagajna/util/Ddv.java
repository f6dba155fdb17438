/*
 * Plain mutable holder, with Lombok getters and setters, for an original and current rate, net,
 * ddv and gross sums, and a VatRateType.
 */
package solutions.lunalabs.blagajna.util;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.VatRateType;

@Getter
@Setter
public class Ddv {

	private BigDecimal originalRate;
	private BigDecimal rate;
	private BigDecimal netoSum;
	private BigDecimal originalDdvSum;
	private BigDecimal ddvSum;
	private BigDecimal brutoSum;
	private VatRateType vatRate;

}
