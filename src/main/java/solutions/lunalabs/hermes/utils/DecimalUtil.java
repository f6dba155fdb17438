package solutions.lunalabs.hermes.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * BigDecimal parsing and formatting. Output uses the default locale's decimal separator and no
 * grouping (e.g. "1234,50" for Slovenian, "1234.50" for English); input accepts either separator.
 * Rounding is always HALF_UP.
 */
public class DecimalUtil {

    private static final int DEFAULT_DECIMAL_PLACES = 2;

    /**
     * Null or blank text gives null; text that is not a number throws. A lone "." or "," is the
     * decimal separator; when both occur, the last one is, and the other is thousands grouping
     * (so "1.234,5" and "1,234.5" both give 1234.5).
     */
    public static BigDecimal getBigDecimal(String text) throws ParseException {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        // Spaces and no-break spaces are removed first, so "1 234,5" parses as 1234.5.
        String number = text.trim().replace(" ", "").replace("\u00A0", "");
        int lastDot = number.lastIndexOf('.');
        int lastComma = number.lastIndexOf(',');
        if (lastDot >= 0 && lastComma >= 0) {
            char grouping = lastDot > lastComma ? ',' : '.';
            number = number.replace(String.valueOf(grouping), "");
        } else if (lastDot >= 0 && number.indexOf('.') != lastDot) {
            number = number.replace(".", "");
        } else if (lastComma >= 0 && number.indexOf(',') != lastComma) {
            number = number.replace(",", "");
        }
        try {
            // BigDecimal accepts only '.', so a remaining decimal comma is turned into one.
            return new BigDecimal(number.replace(',', '.'));
        } catch (NumberFormatException e) {
            // The error offset is 0 because the failing position is not known.
            throw new ParseException("Not a decimal number: " + text, 0);
        }
    }

    /**
     * Parses and rounds to the given number of decimals.
     */
    public static BigDecimal getBigDecimal(String text, int scale) throws ParseException {
        BigDecimal value = getBigDecimal(text);
        // Rounds half up: "2.345" at scale 2 gives 2.35.
        return value != null ? value.setScale(scale, RoundingMode.HALF_UP) : null;
    }

    /**
     * A null scale leaves the parsed value unrounded.
     */
    public static BigDecimal getBigDecimal(String text, Integer scale) throws ParseException {
        return scale != null ? getBigDecimal(text, scale.intValue()) : getBigDecimal(text);
    }

    /**
     * Like getBigDecimal, but empty or unparseable text gives null.
     */
    public static BigDecimal getBigDecimalNoThrow(String text) {
        // Catches every Exception, so any runtime error during parsing also gives null.
        try {
            return getBigDecimal(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static BigDecimal getBigDecimalNoThrow(String text, int scale) {
        try {
            return getBigDecimal(text, scale);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Two decimals; null gives an empty string.
     */
    public static String formatBigDecimal(BigDecimal value) {
        return formatBigDecimal(value, DEFAULT_DECIMAL_PLACES);
    }

    /**
     * Exactly the given number of decimals, e.g. ZERO with 2 gives "0.00" ("0,00" for Slovenian);
     * null gives an empty string.
     */
    public static String formatBigDecimal(BigDecimal value, int decimalPlaces) {
        if (value == null) {
            return "";
        }
        // Pattern "0" has no grouping; the decimal separator comes from the default locale's
        // symbols.
        DecimalFormat format = new DecimalFormat("0");
        format.setMinimumFractionDigits(decimalPlaces);
        format.setMaximumFractionDigits(decimalPlaces);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * A null number of decimals falls back to two.
     */
    public static String formatBigDecimal(BigDecimal value, Integer decimalPlaces) {
        return formatBigDecimal(value, decimalPlaces != null ? decimalPlaces.intValue() : DEFAULT_DECIMAL_PLACES);
    }

    /**
     * Null gives null.
     */
    public static BigDecimal roundBigDecimal(BigDecimal value, int decimalPlaces) {
        return value != null ? value.setScale(decimalPlaces, RoundingMode.HALF_UP) : null;
    }

    /**
     * Compares by value, so 0 and 0.00 are both zero; null counts as zero.
     */
    public static boolean isZero(BigDecimal value) {
        return value == null || value.compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * True when first is strictly greater than second.
     */
    public static boolean isBigger(BigDecimal first, BigDecimal second) {
        // Throws NullPointerException when either argument is null, unlike isZero.
        return first.compareTo(second) > 0;
    }

    /**
     * Net part of a gross amount for a tax rate given in percent, e.g. 122 at 22 gives 100
     * (scale 10, the same as PriceCalculationCore.calculateNetFromGross).
     */
    public static BigDecimal calculateNetFromGross(BigDecimal gross, BigDecimal taxRatePercent) {
        // E.g. a rate of 22 gives divisor 1.2200000000 (scale 10), and 122 / 1.22 =
        // 100.0000000000.
        BigDecimal divisor = BigDecimal.ONE.add(taxRatePercent.divide(BigDecimal.valueOf(100), 10, RoundingMode.HALF_UP));
        return gross.divide(divisor, 10, RoundingMode.HALF_UP);
    }

    /**
     * Share of original that part makes up, as a fraction: 50 of 200 gives 0.25.
     */
    public static BigDecimal calculatePercentOfOriginal(BigDecimal original, BigDecimal part) {
        // Throws ArithmeticException when original is zero.
        return part.divide(original, 10, RoundingMode.HALF_UP);
    }
}
