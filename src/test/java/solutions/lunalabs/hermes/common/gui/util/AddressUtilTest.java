/*
 * Checks that AddressUtil.getCountryForCode names a country in the language from
 * DefaultProperties, not in the JVM's display locale, and matches the name shown in the country
 * list from getAllCountries.
 */
package solutions.lunalabs.hermes.common.gui.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.HeadlessFx;

/**
 * Country names are shown in the program's configured language.
 */
class AddressUtilTest {

    @BeforeAll
    static void startToolkit() throws Exception {
        HeadlessFx.start();
    }

    @Test
    void countryNameIsInTheConfiguredLanguageAsInTheCountryList() {
        Locale configured = DefaultProperties.getInstance().getLocale();
        Locale display = Locale.getDefault(Locale.Category.DISPLAY);
        // The display locale is set to a language other than the configured one: French when
        // German is configured, otherwise German. A name that followed the display locale would
        // then differ from the expected one.
        Locale.setDefault(Locale.Category.DISPLAY, "de".equals(configured.getLanguage()) ? Locale.FRENCH : Locale.GERMAN);
        try {
            String listed = AddressUtil.getCountryHolder(AddressUtil.getAllCountries(), "DE").getReadableName();
            assertEquals(listed, AddressUtil.getCountryForCode("DE"));
        } finally {
            Locale.setDefault(Locale.Category.DISPLAY, display);
        }
    }
}
