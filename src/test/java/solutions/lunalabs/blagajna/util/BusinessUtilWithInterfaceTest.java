/*
 * Tests the VAT recapitulation in BusinessUtilWithInterface, using one shared list of five bill
 * lines: two regular lines at 22 written with different scales, a 9.5 line that the first test
 * turns into an advance payment, and two reverse-charge lines whose original rate is 22. The list
 * is an instance field, and JUnit 5 makes a new test instance for each method, so the advance
 * percent set in one test never reaches the other.
 */
package solutions.lunalabs.blagajna.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.List;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.hermes.abstraction.ITransactionItem;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;

/**
 * The VAT recapitulation printed on bills: one row per rate, advance payments deducted, reverse-charge items apart.
 */
class BusinessUtilWithInterfaceTest {

    private static BigDecimal bd(String value) {
        return new BigDecimal(value);
    }

    private static TransactionItemDto line(String vat, String net, String vatAmount, String gross) {
        return TransactionItemDto.builder().vat(bd(vat)).fullNetPrice(bd(net)).vatAmount(bd(vatAmount)).fullPrice(bd(gross)).build();
    }

    private static TransactionItemDto reverse(String originalVat, String net, String originalVatAmount) {
        // A reverse-charge line is built as a 0% line whose gross equals its net; its real rate
        // and VAT are held only in originalVat and originalVatAmount.
        TransactionItemDto item = line("0", net, "0", net);
        item.setReverseVat(true);
        item.setOriginalVat(bd(originalVat));
        item.setOriginalVatAmount(bd(originalVatAmount));
        return item;
    }

    private static void assertValue(String expected, BigDecimal actual) {
        // compareTo ignores scale, so "75" matches 75.00; this is used wherever the scale of the
        // result is not pinned down.
        assertEquals(0, bd(expected).compareTo(actual), expected + " vs " + actual);
    }

    private final TransactionItemDto advance = line("9.5", "100.00", "9.50", "109.50");

    private final List<ITransactionItem> items = List.of(
            line("22", "10.00", "2.20", "12.20"),
            line("22.00", "5.00", "1.10", "6.10"),
            advance,
            reverse("22", "50.00", "11.00"),
            reverse("22.0", "30.00", "6.60"));

    @Test
    void oneRowPerRateWithAdvancePaymentDeducted() {
        // The 9.5 row is scaled by 1 - 0.25: net 100.00 × 0.75 = 75, VAT 9.50 × 0.75 = 7.125,
        // gross 109.50 × 0.75 = 82.125.
        advance.setAdvancePercent(bd("0.25"));

        List<Ddv> rows = BusinessUtilWithInterface.extractDdv(items);

        // Rates 22 and 22.00 merge into one row, so rows are grouped by numeric value; the two
        // reverse-charge lines add no row here.
        assertEquals(2, rows.size());
        // 10.00 + 5.00 = 15.00, 2.20 + 1.10 = 3.30, 12.20 + 6.10 = 18.30, with the scale checked
        // exactly.
        assertEquals(bd("15.00"), rows.get(0).getNetoSum());
        assertEquals(bd("3.30"), rows.get(0).getDdvSum());
        assertEquals(bd("18.30"), rows.get(0).getBrutoSum());
        assertValue("75", rows.get(1).getNetoSum());
        assertValue("7.125", rows.get(1).getDdvSum());
        assertValue("82.125", rows.get(1).getBrutoSum());
    }

    @Test
    void reverseChargeItemsAreSummedByTheirOriginalRate() {
        List<Ddv> rows = BusinessUtilWithInterface.extractReverseDdv(items);

        // Original rates 22 and 22.0 merge: net 50.00 + 30.00 = 80.00 and original VAT 11.00 +
        // 6.60 = 17.60, while the charged VAT stays zero.
        assertEquals(1, rows.size());
        assertValue("22", rows.get(0).getOriginalRate());
        assertEquals(bd("80.00"), rows.get(0).getNetoSum());
        assertEquals(bd("17.60"), rows.get(0).getOriginalDdvSum());
        assertValue("0", rows.get(0).getDdvSum());
    }
}
