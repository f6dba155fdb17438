/*
 * Carries one point-of-sale transaction with its customer, issuing company, totals, payments,
 * items and free texts, and exposes it to shared code through ITransaction. Most members are
 * Lombok-generated properties; the two interface methods give interface-typed read access to
 * payments and advance payments. Related records such as company, users, device, offer, balance
 * sheet and credit transactions appear as lighter views rather than full objects. toBuilder copies
 * field references, so a copy made with it shares the same lists and nested objects as the
 * original.
 */
package solutions.lunalabs.hermes.model.pos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IAdvancePayment;
import solutions.lunalabs.hermes.abstraction.IPayment;
import solutions.lunalabs.hermes.abstraction.ITransaction;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.DeviceSimpleDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetSimpleDto;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class TransactionDto extends BaseDtoModel implements ITransaction {

    private CustomerDto customer;
    private CompanySimpleDto company;
    private Long endtime;
    private Long serviceProvidedFinished;
    private String companyIme;
    private String companyNaslov;
    private String companyDavcnaStevilka;
    private String companyDavcniZavezanec;
    private String companyTaxId;
    private String transactionNumber;
    private BigDecimal studentFoodDiscounts;
    private BigDecimal amountBeforeStudDisc;
    /**
     * Stored as given; nothing here derives it from the items, discounts or rebate.
     */
    private BigDecimal amount;
    private List<PaymentDto> payments;
    private Boolean showCustomerOnInvoice;
    private UserSimpleDto userFinisher;
    private String invoiceComment;
    private String electronicDeviceId;
    private Integer printCount;
    @Builder.Default
    private List<String> documentClauses = new ArrayList<>();
    private String zoi;
    private String eor;
    private String customerName;
    private SellerInfoDto sellerInfo;
    private UUID fromBalanceSheetId;
    private List<TransactionItemDto> transactionItems;
    private List<TransactionFreeTextDto> transactionFreeTexts;
    private Boolean publishToFurs;
    private TransactionStatus status;
    private Long starttime;
    private String fromQuotationId;
    private OfferSimpleDto offer;
    private Boolean isFromPeriodicInvoice;
    private BalanceSheetSimpleDto balanceSheet;
    private String paymentClassification;
    private Language languageCode;
    private TransactionType typeOfTransaction;
    private List<String> guidToRelatedTransactions;
    private String invoiceEmailRecipient;
    private Long serviceProvidedStarted;
    private Long paymentDue;
    private List<AdvancePaymentDto> advancePayments;
    /**
     * Held as TransactionSimpleDto views, which carry no items or payments.
     */
    private List<TransactionSimpleDto> creditTransactions;
    private Boolean containsProductCollections;
    private String businessPremiseId;
    private UserSimpleDto userCreator;
    private UUID revertedGuid;
    private Boolean wasPaid;
    private Long syncedToFurs;
    private Long paidDate;
    private DeviceSimpleDto device;
    private BigDecimal rebate;
    private String fromQuotationNumber;
    private Long lastSentEmail;
    private String receipt;
    private Boolean showOrdererOnInvoice;
    private Boolean showManagerOnInvoice;
    private Boolean showPaymentType;
    private Boolean alreadyPaidFromQuotation;
    private Long seqNumber;
    private Long canceledtime;
    private BigDecimal studentFoodDiscountValue;
    private Boolean showReferenceForPayment;
    private String referenceForPayment;
    private String documentFooter;

    @Override
    @JsonIgnore
    public List<IPayment> getPaymentsList() {
        // Copying is how a List<PaymentDto> becomes a List<IPayment>, since Java generics do not
        // allow the direct cast; null stays null rather than empty, and adding or removing entries
        // in the result leaves payments unchanged, though the elements are the same objects.
        return payments == null ? null : new ArrayList<>(payments);
    }

    @Override
    @JsonIgnore
    public List<IAdvancePayment> getAdvancePaymentsList() {
        // Same widening copy as getPaymentsList, with null passed through.
        return advancePayments == null ? null : new ArrayList<>(advancePayments);
    }
}
