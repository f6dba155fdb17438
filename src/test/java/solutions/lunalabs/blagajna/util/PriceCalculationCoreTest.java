/*
 * Tests the line-price arithmetic of PriceCalculationCore on TransactionItemDto objects.
 * calculatePrices fills the discount, net, VAT and gross fields from the net price, discount
 * percent, quantity and rate. calculateAmount recalculates every item before it adds up the gross
 * values. The two discount helpers turn a typed total into a percent, and
 * recalculatePricesAfterVatChange changes the rate while keeping the gross or the net. Each result
 * is traced with the two rounding settings.
 */
package solutions.lunalabs.blagajna.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.hermes.abstraction.ITransactionItem;
import solutions.lunalabs.hermes.enums.PriceInputMode;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;

/**
 * Bill line prices: discount, net, VAT and gross with the POS rounding settings, discounts typed as a price, and VAT changes.
 */
class PriceCalculationCoreTest {

    private static final SettingsPosDto DEFAULT_ROUNDING = SettingsPosDto.builder().decimalEndRounding(1).build();
    /**
     * This setting differs from the first only in its decimalMiddleRounding and decimalEndRounding
     * values; the second test shows that this moves the net and gross by one cent.
     */
    private static final SettingsPosDto FOUR_MIDDLE_DECIMALS = SettingsPosDto.builder().decimalEndRounding(2).decimalMiddleRounding(4).build();

    private static BigDecimal bd(String value) {
        return new BigDecimal(value);
    }

    private static TransactionItemDto item(String net, String discount, String quantity, String vat) {
        return TransactionItemDto.builder().netPrice(bd(net)).discount(bd(discount)).quantity(bd(quantity)).vat(bd(vat)).build();
    }

    @Test
    void discountIsTakenPerUnitAndResultsAreRoundedToTwoDecimals() {
        // Discount per unit: 9.99 × 33% = 3.2967 → 3.30. Unit price 9.99 - 3.30 = 6.69, and × 3 =
        // 20.07. VAT 20.07 × 22% = 4.4154 → 4.42. Gross 20.07 + 4.42 = 24.49.
        TransactionItemDto item = item("9.99", "33", "3", "22");
        PriceCalculationCore.calculatePrices(item, DEFAULT_ROUNDING);

        assertEquals(bd("3.30"), item.getDiscountSummary());
        assertEquals(bd("6.69"), item.getItemPriceWithDiscount());
        assertEquals(bd("20.07"), item.getFullNetPrice());
        assertEquals(bd("4.42"), item.getVatAmount());
        assertEquals(bd("24.49"), item.getFullPrice());
        assertNull(item.getOriginalVatAmount());
    }

    @Test
    void middleDecimalsKeepPrecisionUntilTheStoredValues() {
        TransactionItemDto item = item("9.99", "33", "3", "22");
        // Here the unrounded discount is kept: (9.99 - 3.2967) × 3 = 20.0799 → 20.08. VAT 4.417578
        // → 4.42, gross 24.497478 → 24.50. The stored discount is still 3.30.
        PriceCalculationCore.calculatePrices(item, FOUR_MIDDLE_DECIMALS);

        assertEquals(bd("3.30"), item.getDiscountSummary());
        assertEquals(bd("20.08"), item.getFullNetPrice());
        assertEquals(bd("4.42"), item.getVatAmount());
        assertEquals(bd("24.50"), item.getFullPrice());
    }

    @Test
    void reverseVatItemKeepsTheVatOfItsOriginalRate() {
        // The line charges 0%, so VAT is 0.00 and gross is 100.00, but 100 × 22% = 22.00 is still
        // recorded as originalVatAmount.
        TransactionItemDto item = item("100", "0", "1", "0");
        item.setReverseVat(true);
        item.setOriginalVat(bd("22"));
        PriceCalculationCore.calculatePrices(item, DEFAULT_ROUNDING);

        assertEquals(bd("0.00"), item.getVatAmount());
        assertEquals(bd("100.00"), item.getFullPrice());
        assertEquals(bd("22.00"), item.getOriginalVatAmount());
    }

    @Test
    void amountRecalculatesEveryItemAndAddsTheirGross() {
        // The stored gross of 999 is ignored. 10 less 15% is 8.50, × 3 = 25.50, plus 22% (5.61)
        // gives 31.11. Adding the 0% line of 100.00 gives 131.11.
        TransactionItemDto stale = item("10", "15", "3", "22");
        stale.setFullPrice(bd("999"));
        List<ITransactionItem> items = List.of(stale, item("100", "0", "1", "0"));

        assertEquals(bd("131.11"), PriceCalculationCore.calculateAmount(items, DEFAULT_ROUNDING));
        assertEquals(bd("31.11"), stale.getFullPrice());
    }

    @Test
    void discountTypedAsANewPriceIsMeasuredAgainstTheUndiscountedPrice() {
        // The existing 50% discount plays no part. The undiscounted gross is 10 × 1.25 × 2 = 25,
        // so a new total of 20 means 20% off, and 30 gives 0 rather than a negative discount. The
        // undiscounted net is 20, so a net of 15 means 25% off.
        TransactionItemDto item = item("10", "50", "2", "25");

        assertEquals(0, bd("20").compareTo(PriceCalculationCore.calculateDiscount(item, bd("20"), DEFAULT_ROUNDING)));
        assertEquals(0, BigDecimal.ZERO.compareTo(PriceCalculationCore.calculateDiscount(item, bd("30"), DEFAULT_ROUNDING)), "never negative");
        assertEquals(0, bd("25").compareTo(PriceCalculationCore.calculateDiscountFromNet(item, bd("15"), DEFAULT_ROUNDING)));
    }

    @Test
    void vatChangeKeepsTheGrossInGrossModeAndTheNetInNetMode() {
        // 50 less 10% is 45, × 2 = 90 net, plus 20% VAT of 18 gives 108.00 gross.
        TransactionItemDto gross = item("50", "10", "2", "20");
        PriceCalculationCore.calculatePrices(gross, DEFAULT_ROUNDING);
        assertEquals(bd("108.00"), gross.getFullPrice());

        // In GROSS mode the 108.00 gross is kept at 0%, so the unit net rises to 60: 60 × 0.9 × 2
        // = 108.
        PriceCalculationCore.recalculatePricesAfterVatChange(gross, bd("0"), PriceInputMode.GROSS, DEFAULT_ROUNDING);
        assertEquals(0, bd("60").compareTo(gross.getNetPrice()));
        assertEquals(bd("108.00"), gross.getFullPrice());

        TransactionItemDto net = item("50", "10", "2", "20");
        // With a null mode the net price 50 is kept and the gross falls to the 90 net, as in net
        // mode.
        PriceCalculationCore.recalculatePricesAfterVatChange(net, bd("0"), null, DEFAULT_ROUNDING);
        assertEquals(bd("50"), net.getNetPrice());
        assertEquals(bd("90.00"), net.getFullPrice());
    }

    @Test
    void vatChangeInGrossModeKeepsTheNetPriceOfAFullyDiscountedItem() {
        // At a 100% discount the gross is 0, so no net can be derived back from it; the test
        // expects the net price of 50 to stay.
        TransactionItemDto free = item("50", "100", "2", "20");
        PriceCalculationCore.calculatePrices(free, DEFAULT_ROUNDING);
        assertEquals(bd("0.00"), free.getFullPrice());

        PriceCalculationCore.recalculatePricesAfterVatChange(free, bd("0"), PriceInputMode.GROSS, DEFAULT_ROUNDING);
        assertEquals(bd("50"), free.getNetPrice());
        assertEquals(bd("0.00"), free.getFullPrice());
    }

    @Test
    void grossAndNetConvertBothWays() {
        // 100 at 22% gives 122, and 122 gives back 100. A null rate returns the amount unchanged,
        // and a null amount gives null.
        assertEquals(0, bd("122").compareTo(PriceCalculationCore.calculateGrossFromNet(bd("100"), bd("22"))));
        assertEquals(0, bd("100").compareTo(PriceCalculationCore.calculateNetFromGross(bd("122"), bd("22"))));
        assertEquals(bd("100"), PriceCalculationCore.calculateNetFromGross(bd("100"), null));
        assertNull(PriceCalculationCore.calculateGrossFromNet(null, bd("22")));
    }
}
