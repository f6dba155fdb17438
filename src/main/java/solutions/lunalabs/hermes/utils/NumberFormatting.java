package solutions.lunalabs.hermes.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatting {

    /**
     * Parses like DecimalUtil.getBigDecimal; null when the text is empty or not a number.
     */
    public static Float fromStringToFloat(String text) {
        BigDecimal value = DecimalUtil.getBigDecimalNoThrow(text);
        // Converting to float can lose precision; 0.1, for instance, is not exact as a float.
        return value != null ? value.floatValue() : null;
    }

    /**
     * At most two decimals and no trailing zeros, e.g. 7.5 gives "7.5" and 8.0 gives "8" (default
     * locale separators); null gives an empty string.
     */
    public static String fromDoubleToStringLimitDecimals(Double number) {
        if (number == null) {
            return "";
        }
        // The pattern groups thousands, e.g. 1234.5 gives "1,234.5" in English.
        DecimalFormat format = new DecimalFormat("#,##0.##");
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(number);
    }
}
