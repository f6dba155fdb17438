package solutions.lunalabs.hermes.abstraction;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.model.Identifiable;

/**
 * Read-only view of a quotation: amount, sequence number, Long start, end, validity and
 * cancellation times, language, issuing company and device, finishing user, customer, payment
 * reference, comment, clauses, print count, seller info and quotation number.
 */
public interface IQuotation extends Identifiable {
    BigDecimal getAmount();
    Long getSeqNumber();
    Long getStarttime();
    @Override
    UUID getGuid();
    Language getLanguageCode();
    Long getEndtime();
    Long getValidUntil();
    Long getCanceledtime();

    /**
     * Company data is also available as separate String getters, alongside the ICompany returned
     * by getCompany.
     */
    String getCompanyIme();
    ICompany getCompany();
    IDevice getDevice();
    String getCompanyNaslov();
    String getCompanyDavcnaStevilka();
    String getCompanyDavcniZavezanec();
    String getCompanyTaxId();

    IUser getUserFinisher();

    BigDecimal getStudentFoodDiscounts();
    BigDecimal getAmountBeforeStudDisc();
    BigDecimal getStudentFoodDiscountValue();

    /**
     * Boolean flags and the Integer print count are boxed, so callers must handle null.
     */
    Boolean getShowCustomerOnInvoice();
    ICustomer getCustomer();

    Boolean getShowReferenceForPayment();
    String getReferenceForPayment();
    String getInvoiceComment();
    List<String> getDocumentClauses();

    Integer getPrintCount();

    String getPaymentClassification();
    ISellerInfo getSellerInfo();
    String getQuotationNumber();
}
