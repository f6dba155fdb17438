/*
 * Runs template text through the PdfUtil replaceSymbols methods and compares the exact result,
 * with and without a source object. A missing subscription, reservation or password blanks its
 * tokens. A missing customer leaves its tokens as they are, and a null domain keeps
 * {{domainName}}.
 */
package solutions.lunalabs.hermes.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDateTime;
import java.time.ZoneId;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;

/**
 * Filling of the {{placeholders}} in mail, SMS and PDF templates: which tokens get values, which are blanked and which stay.
 */
class PdfUtilTest {

    /**
     * Epoch millis at ten o'clock local time, so the instant lies on the given calendar day in the
     * system zone.
     */
    private static long at(int year, int month, int day) {
        return LocalDateTime.of(year, month, day, 10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    void subscriptionTokensAreFilledAndMissingValuesBlanked() {
        // No finish is set, so {{subscriptionEndDate}} becomes empty and leaves a bare '-', while
        // a current count of 0 is printed as 0 rather than blanked.
        SubscriptionDto sub = SubscriptionDto.builder().type("Gym").start(at(2024, 3, 5)).initialCount(10).currentCount(0).build();
        String text = "{{subscriptionType}} {{subscriptionStartDate}}-{{subscriptionEndDate}} {{subscriptionCurrentCount}}/{{subscriptionInitialCount}}";

        assertEquals("Gym 05.03.2024- 0/10", PdfUtil.replaceSymbolsSubscription(sub, text));
        // With no subscription every token is blanked, leaving only the separators.
        assertEquals(" - /", PdfUtil.replaceSymbolsSubscription(null, text));
    }

    @Test
    void customerTokensAreFilledButStayWithoutACustomer() {
        CustomerDto customer = CustomerDto.builder().firstName("Ana").lastName("Novak").street("Glavna").houseNumber("5")
                .postCode("1000").city("Ljubljana").mail("ana@example.com").build();
        String text = "{{customerName}} {{customerLastName}}, {{customerAddress}}, {{customerEmail}}, card:{{customerCardNumber}} born:{{customerBirthDate}}";

        // The address joins street with house number, then post code with city; with no current
        // card and no birth date those two tokens become empty.
        assertEquals("Ana Novak, Glavna 5, 1000 Ljubljana, ana@example.com, card: born:", PdfUtil.replaceSymbolsCustomer(customer, text));
        customer.setCurrentCard(CardSimpleDto.builder().code("C-42").build());
        assertEquals("card:C-42", PdfUtil.replaceSymbolsCustomer(customer, "card:{{customerCardNumber}}"));
        assertEquals(text, PdfUtil.replaceSymbolsCustomer(null, text));
    }

    @Test
    void reservationTokensAreAllBlankedWithoutAReservation() {
        String text = "[{{reservationName}}|{{reservationStartDate}}|{{reservationEndTime}}|{{reservationPlaceAddress}}|{{reservationNotes}}]";

        assertEquals("[||||]", PdfUtil.replaceSymbolsReservation(null, text));
    }

    @Test
    void nullValuesBlankATokenExceptTheDomain() {
        assertEquals("pass: ", PdfUtil.replaceSymbolsPassword(null, "pass: {{userPassword}}"));
        assertEquals("https://{{domainName}}/", PdfUtil.replaceSymbolsDomain(null, "https://{{domainName}}/"));
        // Every occurrence of the token is replaced, not only the first one.
        assertEquals("https://shop/ and shop", PdfUtil.replaceSymbolsDomain("shop", "https://{{domainName}}/ and {{domainName}}"));
    }
}
