/*
 * Converts between BigDecimal values and display text for JavaFX controls, applying the same
 * decimal-place limit when formatting and when parsing; null formats as an empty string.
 */
package solutions.lunalabs.blagajna.infrastructure.adapters;

import java.math.BigDecimal;

import javafx.util.StringConverter;

import solutions.lunalabs.hermes.utils.DecimalUtil;

public class BigDecimalStringConverter extends StringConverter<BigDecimal> {

    private Integer maxDecimalPlaces;

    public BigDecimalStringConverter(Integer maxDecimalPlaces) {
        this.maxDecimalPlaces = maxDecimalPlaces;
    }

    @Override
    public String toString(BigDecimal object) {
        if (object != null) {
            return DecimalUtil.formatBigDecimal(object, maxDecimalPlaces);
        } else {
            return "";
        }
    }

    @Override
    public BigDecimal fromString(String string) {
        try {
            return DecimalUtil.getBigDecimal(string, maxDecimalPlaces);
        } catch (Exception e) {
            // Any parsing failure yields zero instead of an exception, so malformed input is
            // stored as 0.
            return BigDecimal.ZERO;
        }
    }

}
