/*
 * Checks that the table cell converter reads typed text into a BigDecimal scaled to the column's
 * decimal count, or unscaled when the count is null, and shows values with exactly that many
 * decimals.
 */
package solutions.lunalabs.blagajna.infrastructure.adapters;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;

import org.junit.jupiter.api.Test;

/**
 * Decimal table cells: typed text with either separator is read and rounded to the column's decimals, bad text becomes zero.
 */
class BigDecimalStringConverterTest {

    @Test
    void readsEitherSeparatorAndRoundsToTheColumnDecimals() {
        BigDecimalStringConverter twoDecimals = new BigDecimalStringConverter(2);

        // A lone comma counts as the decimal separator, and 12.345 rounds up to 12.35 at two
        // places.
        assertEquals(new BigDecimal("12.35"), twoDecimals.fromString("12,345"));
        // With both separators present, either order reads as thousands then decimals, and both
        // give 1234.50.
        assertEquals(new BigDecimal("1234.50"), twoDecimals.fromString("1.234,5"));
        assertEquals(new BigDecimal("1234.50"), twoDecimals.fromString("1,234.5"));
        // A null decimal count keeps the typed scale, three places here.
        assertEquals(new BigDecimal("12.345"), new BigDecimalStringConverter(null).fromString("12.345"));
        // A trailing non-digit makes the whole text fail to parse, so the result is zero and not
        // 12.
        assertEquals(BigDecimal.ZERO, twoDecimals.fromString("12x"));
    }

    @Test
    void showsExactlyTheColumnDecimals() {
        // Formatting uses the default locale's decimal separator, so the expected strings are
        // built from it instead of a fixed dot or comma.
        char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();

        assertEquals("1234" + separator + "50", new BigDecimalStringConverter(2).toString(new BigDecimal("1234.5")));
        // 0.6665 shown to three places rounds up to 0.667.
        assertEquals("0" + separator + "667", new BigDecimalStringConverter(3).toString(new BigDecimal("0.6665")));
        assertEquals("", new BigDecimalStringConverter(2).toString(null));
    }
}
