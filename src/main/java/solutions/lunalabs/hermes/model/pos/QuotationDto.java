/*
 * Full quotation record: customer and company, creator and finisher users, status, the item lines
 * as TransactionItemDto, amounts with student food discount figures, start, end and cancel times,
 * a validity window, links to a transaction and an invoice, a device and seller info. Every field
 * is set from outside; no total is computed from the items here.
 */
package solutions.lunalabs.hermes.model.pos;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.enums.QuotationStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.DeviceSimpleDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class QuotationDto extends BaseDtoModel {

    private CustomerDto customer;
    private CompanySimpleDto company;
    /**
     * Builder.Default makes objects built with the builder start with an empty list instead of
     * null; the all-args constructor still takes whatever list it is given, null included.
     */
    @Builder.Default
    private List<String> documentClauses = new ArrayList<>();
    private Long starttime;
    private UserSimpleDto userCreator;
    private QuotationStatus status;
    private List<TransactionItemDto> transactionItems;
    private BigDecimal amount;
    private String invoiceComment;
    private BigDecimal studentFoodDiscounts;
    private BigDecimal studentFoodDiscountValue;
    private Long endtime;
    private UserSimpleDto userFinisher;
    private Long canceledtime;
    private String paymentClassification;
    private Language languageCode;
    /**
     * The linked transaction is held as a UUID and the linked invoice only as a number string,
     * each set on its own.
     */
    private UUID linkedTransactionId;
    private String quotationNumber;
    private Boolean showReferenceForPayment;
    private String referenceForPayment;
    /**
     * These company strings sit beside the company object and are kept as given, not read from it.
     */
    private String companyIme;
    private String companyNaslov;
    private String companyDavcnaStevilka;
    private String companyDavcniZavezanec;
    private DeviceSimpleDto device;
    private BigDecimal rebate;
    private String linkedInvoiceNumber;
    private Boolean showCustomerOnInvoice;
    private Long validFrom;
    private Long validUntil;
    private SellerInfoDto sellerInfo;
    private BigDecimal amountBeforeStudDisc;
}
