/*
 * Audited entity that gathers point-of-sale behaviour into one row: customer requirements, which
 * details bills and invoices show, rounding values, transaction sorting, invoice email routing and
 * past-due reminders. Numbering formats for advance, credit, quotation and transaction documents
 * live in four separate entities, each linked lazily by guid. Past-due reminder rules form a lazy
 * collection owned by TransactionPastDueReminderSettings.settingsPos.
 */
package solutions.lunalabs.blagajna.model.base.administration.settings.pos;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.email.EmailTemplate;
import solutions.lunalabs.hermes.enums.InvoiceForUser;
import solutions.lunalabs.hermes.enums.InvoiceType;
import solutions.lunalabs.hermes.enums.Sorting;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class SettingsPos extends BaseModel {

    @Column
    private Boolean checkStockForQuotation;

    @Column
    private Integer decimalEndRounding;

    @Column
    private Integer decimalMiddleRounding;

    /**
     * The value is stored as the enum constant's name. Renaming an InvoiceType constant therefore
     * stops existing rows from mapping back to it.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private InvoiceType defaultInvoiceType;

    @Column
    private Boolean hideProductsWhenOpeningPos;

    @Column
    private String invoiceEmailBcc;

    @Column
    private String invoiceEmailCc;

    /**
     * This is a lazy link, by guid, to the email template used for invoices; it loads on first
     * access inside a session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "invoice_email_template_id", referencedColumnName = "guid")
    private EmailTemplate invoiceEmailTemplate;

    @Column
    private String invoiceThankYou;

    @Column
    private Boolean mandatoryCustomer;

    @Column
    private Boolean needCustomer;

    @Column
    private Boolean openMembershipPdf;

    @Column
    private Boolean sendEmailReplyToUser;

    /**
     * This is also stored by constant name, so InvoiceForUser constants must not be renamed while
     * rows use them.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private InvoiceForUser sendInvoiceEmailToUser;

    @Column
    private Boolean sendPastDueEmailReminders;

    /**
     * Each numbering settings object is a separate row referenced by its guid. Two SettingsPos
     * rows may therefore point at the same numbering row and share its format.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "settings_advance_id", referencedColumnName = "guid")
    private SettingsAdvance settingsAdvance;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "settings_credit_id", referencedColumnName = "guid")
    private SettingsCredit settingsCredit;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "settings_quotation_id", referencedColumnName = "guid")
    private SettingsQuotation settingsQuotation;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "settings_transaction_id", referencedColumnName = "guid")
    private SettingsTransaction settingsTransaction;

    @Column
    private Boolean showCustomersOnBillDefault;

    @Column
    private Boolean showIfCustomerIsMember;

    @Column
    private Boolean showManagerOnInvoiceDefault;

    @Column
    private Boolean showMembershipOnBill;

    @Column
    private Boolean showOrdererOnInvoiceDefault;

    @Column
    private Boolean showPaymentTypeOnBillDefault;

    @Column
    private Boolean showPricesOnProduct;

    @Column
    private Boolean showSubscriptionContractOnBill;

    @Column
    private Boolean showSubscriptionOnBill;

    /**
     * This is stored by name like the other enum columns; a null value means no sorting is stored.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private Sorting sortTransactionsBy;

    /**
     * Precision 25 with scale 10 leaves 15 digits before the decimal point and 10 after. For
     * example, 0.15 is kept as 0.1500000000.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal studentFoodDiscount;

    @Column
    private Boolean sumQty;

    /**
     * This is the inverse side: each reminder row owns the settings_pos link. Add or remove
     * reminders by setting their settingsPos field, because this list alone is not written.
     */
    @OneToMany(mappedBy = "settingsPos", fetch = FetchType.LAZY)
    private List<TransactionPastDueReminderSettings> transactionPastDueReminderSettings;

    @Column
    private String vatReverseChargeText;

}
