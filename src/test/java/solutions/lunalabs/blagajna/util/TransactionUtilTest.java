/*
 * Tests TransactionUtil. customerIsLocal answers true, false or null by comparing the buyer's
 * country code, taking the company's before the customer's, with a home code.
 * validateTransactionForDocument throws IllegalArgumentException carrying the translated label for
 * the first check that fails. Each rejection case breaks a single field of a document that
 * otherwise passes.
 */
package solutions.lunalabs.blagajna.util;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.pos.Payment;
import solutions.lunalabs.blagajna.model.pos.SellerInfo;
import solutions.lunalabs.blagajna.model.pos.Transaction;
import solutions.lunalabs.hermes.common.Lbl;

/**
 * Whether a bill's buyer is domestic, and the checks an e-invoice (eSLOG) document must pass before it is made.
 */
class TransactionUtilTest {

    @Test
    void buyerIsLocalByCompanyCountryFirstThenCustomerCountry() {
        Customer domestic = Customer.builder().countryCode("SI").build();
        Company foreign = Company.builder().countryCode("AT").build();

        // The company's AT wins over the customer's SI, so the answer is false.
        assertFalse(TransactionUtil.customerIsLocal(Transaction.builder().company(foreign).customer(domestic).build(), "SI"));
        // A company without a country code falls back to the customer's SI.
        assertTrue(TransactionUtil.customerIsLocal(Transaction.builder().company(Company.builder().build()).customer(domestic).build(), "SI"));
        // With no country code anywhere, and with a blank home code, the answer is null rather
        // than false.
        assertNull(TransactionUtil.customerIsLocal(Transaction.builder().customer(Customer.builder().build()).build(), "SI"));
        assertNull(TransactionUtil.customerIsLocal(Transaction.builder().customer(domestic).build(), " "));
    }

    /**
     * Builds a document that passes every check: buyer name, full seller and buyer addresses, a
     * payment with both IBAN and BIC, and a seller tax id.
     */
    private static Transaction completeDocument() {
        SellerInfo seller = new SellerInfo();
        seller.setHqStreet("Glavna");
        seller.setHqHouseNumber("1");
        seller.setHqPostCode("1000");
        seller.setHqCity("Ljubljana");
        seller.setHqCountry("Slovenija");
        seller.setHqCountryCode("SI");
        seller.setTaxId("SI12345678");
        Company buyer = Company.builder().street("Trg").houseNumber("2").postCode("2000").city("Maribor").country("Slovenija").countryCode("SI").build();
        return Transaction.builder().companyIme("Buyer d.o.o.").company(buyer).sellerInfo(seller)
                .payments(List.of(Payment.builder().iban("SI56 0000").bankBic("LJBASI2X").build())).build();
    }

    private static void assertRejected(String labelKey, Consumer<Transaction> breakIt) {
        Transaction transaction = completeDocument();
        breakIt.accept(transaction);
        // The complete document is passed first and the broken one second, so the error can only
        // come from checking the second transaction.
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> TransactionUtil.validateTransactionForDocument(completeDocument(), transaction));
        // The expected text comes from Lbl.forKey, so the check works in whichever language is
        // loaded.
        assertEquals(Lbl.forKey(labelKey), e.getMessage());
    }

    @Test
    void documentNeedsBuyerSellerAddressesAccountAndTaxId() {
        assertDoesNotThrow(() -> TransactionUtil.validateTransactionForDocument(completeDocument()));
        // the customer's postal address may stand in for the company's; a null payment list skips the account check
        Transaction personal = completeDocument();
        personal.setCustomer(Customer.builder().street("Pot").houseNumber("3").postCode("3000").city("Celje").country("Slovenija").countryCode("SI").build());
        personal.setCompany(null);
        personal.setPayments(null);
        assertDoesNotThrow(() -> TransactionUtil.validateTransactionForDocument(personal));

        // A blank buyer name counts as unset.
        assertRejected("customerNotSet", t -> t.setCompanyIme(" "));
        // One missing seller address part and a missing sellerInfo both give the same error.
        assertRejected("eslogSellerAddressNotSet", t -> t.getSellerInfo().setHqCountryCode(null));
        assertRejected("eslogSellerAddressNotSet", t -> t.setSellerInfo(null));
        assertRejected("eslogCustomerAddressNotSet", t -> t.getCompany().setCity(null));
        // A payment with an IBAN but no BIC fails the account check.
        assertRejected("eslogSellerAccountNotSet", t -> t.setPayments(List.of(Payment.builder().iban("SI56 0000").build())));
        // An empty tax id is rejected like a missing one.
        assertRejected("eslogSellerTaxIdNotSet", t -> t.getSellerInfo().setTaxId(""));
    }
}
