/*
 * Groups point-of-sale settings: customer flags, rounding places, bill and invoice display flags,
 * invoice email options, and a list of past-due reminder entries. It also holds one nested
 * numbering DTO each for transactions, quotations, advances and credits. Every field is a boxed or
 * reference type, so a no-args instance holds null everywhere, and readers must tell null apart
 * from false or zero.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.pos;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.InvoiceForUser;
import solutions.lunalabs.hermes.enums.InvoiceType;
import solutions.lunalabs.hermes.enums.Sorting;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.email.EmailTemplateDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SettingsPosDto extends BaseDtoModel {

    /**
     * needCustomer and mandatoryCustomer are separate nullable flags, and this class sets no rule
     * linking their values.
     */
    private Boolean needCustomer;
    private Boolean mandatoryCustomer;
    private Integer decimalMiddleRounding;
    private Integer decimalEndRounding;
    private BigDecimal studentFoodDiscount;
    private Boolean hideProductsWhenOpeningPos;
    private Boolean showPricesOnProduct;
    private Boolean sumQty;
    private Boolean showIfCustomerIsMember;
    private Boolean showSubscriptionOnBill;
    private Boolean showSubscriptionContractOnBill;
    private Boolean showMembershipOnBill;
    private Boolean showCustomersOnBillDefault;
    private Boolean showOrdererOnInvoiceDefault;
    private Boolean showManagerOnInvoiceDefault;
    private Boolean showPaymentTypeOnBillDefault;
    private Boolean openMembershipPdf;
    private Boolean checkStockForQuotation;
    private InvoiceType defaultInvoiceType;
    private Sorting sortTransactionsBy;
    private String vatReverseChargeText;
    private String invoiceThankYou;
    private String invoiceEmailCc;
    private String invoiceEmailBcc;
    private InvoiceForUser sendInvoiceEmailToUser;
    private Boolean sendEmailReplyToUser;
    private EmailTemplateDto invoiceEmailTemplate;
    private Boolean sendPastDueEmailReminders;
    /**
     * toBuilder passes this list reference on as is, so a copy and its source share the same list
     * object until one of them is given a new list.
     */
    private List<TransactionPastDueReminderSettingsDto> transactionPastDueReminderSettings;
    private SettingsTransactionDto settingsTransaction;
    private SettingsQuotationDto settingsQuotation;
    private SettingsAdvanceDto settingsAdvance;
    private SettingsCreditDto settingsCredit;
}
