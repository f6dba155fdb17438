/*
 * Read-only view of a sales transaction. It exposes the amount, sequence and transaction numbers,
 * premise and device ids, timestamps held as Long, company, customer, device and seller
 * references, student food discount figures, invoice display flags, status and type. Lists of
 * payments and advance payments hang off the transaction. Flag getters return boxed Boolean, so
 * any of them may yield null and callers must check before unboxing.
 */
package solutions.lunalabs.hermes.abstraction;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.Identifiable;

public interface ITransaction extends Identifiable {
    @JsonIgnore
    List<IPayment> getPaymentsList();
    @JsonIgnore
    List<IAdvancePayment> getAdvancePaymentsList();

    BigDecimal getAmount();

    Long getSeqNumber();

    String getBusinessPremiseId();
    String getElectronicDeviceId();

    Long getStarttime();

    /**
     * Redeclared from Identifiable with UUID as its return type.
     */
    @Override
    UUID getGuid();

    Language getLanguageCode();

    Long getEndtime();
    Long getServiceProvidedStarted();
    Long getServiceProvidedFinished();
    Long getPaymentDue();
    Long getCanceledtime();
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

    Boolean getShowCustomerOnInvoice();
    Boolean getShowOrdererOnInvoice();
    Boolean getShowManagerOnInvoice();

    ICustomer getCustomer();
    Boolean getShowReferenceForPayment();
    String getReferenceForPayment();
    String getInvoiceComment();
    String getFromQuotationNumber();
    Boolean getAlreadyPaidFromQuotation();
    Boolean getShowPaymentType();
    List<String> getDocumentClauses();
    Integer getPrintCount();
    String getZoi();
    String getEor();
    TransactionStatus getStatus();
    TransactionType getTypeOfTransaction();
    String getTransactionNumber(); // brez prefixa in sufixa
    IOffer getOffer();
    Boolean getPublishToFurs();
    String getPaymentClassification();
    ISellerInfo getSellerInfo();
}
