/*
 * Pins the output of several StringUtils formatters. The tests cover how getEntityNumber assembles
 * a document number, which fields getAddress prefers, how getHoursAndMinutes prints milliseconds,
 * and how simpleSearch matches a query against several fields.
 */
package solutions.lunalabs.hermes.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.hermes.model.common.AddressDto;

/**
 * Document numbering, the one-line address printed on receipts and PDFs, and the local list search.
 */
class StringUtilsTest {

    @Test
    void entityNumberIsBuiltFromTheNumberingSettings() {
        // With no separator given, the parts are joined with '-': the year, the trimmed prefix,
        // and the sequence padded to three digits, so 7 becomes 007.
        assertEquals("2024-A-007", StringUtils.getEntityNumber(null, 7L, null, " A ", null, null, null, null, 3, 2024));
        // A padding width of zero leaves 42 unpadded.
        assertEquals("R/P42/X/2024", StringUtils.getEntityNumber(null, 42L, true, "R", "X", "P", false, "/", 0, 2024));
        assertEquals("R/P/42/2024", StringUtils.getEntityNumber(null, 42L, true, "R", null, "P", true, "/", null, 2024));
        // a stored number wins, and without a sequence there is no number
        assertEquals("INV-1", StringUtils.getEntityNumber("INV-1", 7L, null, "A", null, null, null, null, 3, 2024));
        assertNull(StringUtils.getEntityNumber(null, null, null, "A", null, null, null, null, 3, 2024));
    }

    @Test
    void addressPrefersCadastralThenCoordinatesThenPostalParts() {
        AddressDto postal = AddressDto.builder().apartment("Apt 3").street("Glavna").houseNumber("5a")
                .postCode("1000").city("Ljubljana").country("Slovenija").build();
        // Postal parts are joined by ', ' in this order: apartment, street with house number, post
        // code with city, then country.
        assertEquals("Apt 3, Glavna 5a, 1000 Ljubljana, Slovenija", StringUtils.getAddress(postal));
        assertEquals("1000 Ljubljana", StringUtils.getAddress(AddressDto.builder().postCode("1000").city("Ljubljana").build()));
        // Once latitude and longitude are both set, they replace all the postal parts.
        assertEquals("46.05, 14.5", StringUtils.getAddress(postal.toBuilder().latitude(46.05).longitude(14.5).build()));
        // Cadastral and property numbers win even over a set latitude.
        assertEquals("1234, 56", StringUtils.getAddress(postal.toBuilder().latitude(46.05).cadastralNumber("1234").propertyNumber("56").build()));
        assertEquals("", StringUtils.getAddress((AddressDto) null));
    }

    @Test
    void durationsAreNotWrappedAtADay() {
        // 5,400,000 ms is 90 minutes, printed as 01:30.
        assertEquals("01:30", StringUtils.getHoursAndMinutes(5_400_000L));
        // 90,000,000 ms is 25 hours, so the hours go past 24 instead of wrapping to 01:00.
        assertEquals("25:00", StringUtils.getHoursAndMinutes(90_000_000L));
        assertEquals("", StringUtils.getHoursAndMinutes(null));
    }

    @Test
    void simpleSearchMatchesWordsOfAnyField() {
        assertTrue(StringUtils.simpleSearch("name", "Customer Name"));
        // A null field is skipped instead of stopping the search.
        assertTrue(StringUtils.simpleSearch("cust", null, "Customer Name"));
        assertFalse(StringUtils.simpleSearch("price", "Customer Name"));
        assertTrue(StringUtils.simpleSearch(" ", "anything"), "an empty search matches everything");
    }

    @Test
    void simpleSearchIgnoresCaseOfTheSearch() {
        assertTrue(StringUtils.simpleSearch("Name", "Customer Name"));
    }
}
