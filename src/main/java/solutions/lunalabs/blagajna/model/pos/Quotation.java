/*
 * Persists an audited quotation holding its TransactionItem lines on the inverse side, amounts and
 * discounts as scale-10 decimals, several Long time values and copied company details as plain
 * columns. Lazy guid joins link it to a card, company, customer, device, POS session and two
 * users. Document clauses live as strings in a side table, and seller details are stored in
 * columns from an embedded SellerInfo. Enum fields are stored by constant name.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Embedded;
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
import solutions.lunalabs.blagajna.model.base.Device;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.company.Card;
import solutions.lunalabs.blagajna.model.company.Company;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.hermes.abstraction.IQuotation;
import solutions.lunalabs.hermes.enums.Language;
import solutions.lunalabs.hermes.enums.QuotationStatus;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class Quotation extends BaseModel implements TransactionItemHolder, IQuotation {

    /**
     * Precision 25 with scale 10, like every decimal here; compare with compareTo, since reloaded
     * values may carry ten decimal places.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal amount;

    @Column(precision = 25, scale = 10)
    private BigDecimal amountBeforeStudDisc;

    @Column
    private Long canceledtime;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "card_used_id", referencedColumnName = "guid")
    private Card cardUsed;

    /**
     * The company link is live, while the company string columns that follow are separate copies;
     * changing the Company row does not change them, and nothing here keeps them in step.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "company_id", referencedColumnName = "guid")
    private Company company;

    @Column
    private String companyDavcnaStevilka;

    @Column
    private String companyDavcniZavezanec;

    @Column
    private String companyIme;

    @Column
    private String companyNaslov;

    @Column
    private String companyTaxId;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "customer_id", referencedColumnName = "guid")
    private Customer customer;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "device_id", referencedColumnName = "guid")
    private Device device;

    /**
     * An element collection of plain strings keyed by quotation_id, not links to DocumentClause
     * entities; Hibernate rewrites the whole set of rows when this list changes.
     */
    @ElementCollection
    @CollectionTable(name = "quotation_document_clauses", joinColumns = @JoinColumn(name = "quotation_id"))
    private List<String> documentClauses;

    @Column
    private Long endtime;

    /**
     * UUID columns with no relation mapping, like linkedTransactionId, so nothing checks that the
     * referenced row exists.
     */
    @Column
    private UUID fromGenericRowEntry;

    @Column
    private String invoiceComment;

    /**
     * Stored by constant name, so renaming a Language constant breaks existing rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private Language languageCode;

    @Column
    private String linkedInvoiceNumber;

    @Column
    private UUID linkedTransactionId;

    @Column
    private String paymentClassification;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "pos_session_id", referencedColumnName = "guid")
    private PosSession posSession;

    /**
     * Nullable Integer with no default, so a new quotation has null here, not 0, until something
     * sets it.
     */
    @Column
    private Integer printCount;

    @Column
    private String quotationNumber;

    @Column
    private String quotationSettingsForm;

    @Column(precision = 25, scale = 10)
    private BigDecimal rebate;

    @Column
    private String receipt;

    @Column
    private String referenceForPayment;

    /**
     * SellerInfo's columns sit in this entity's own table; when every one of them is null
     * Hibernate loads sellerInfo as null, so readers have to guard against that.
     */
    @Embedded
    private SellerInfo sellerInfo;

    @Column
    private Long seqNumber;

    @Column
    private Boolean showCustomerOnInvoice;

    @Column
    private Boolean showReferenceForPayment;

    @Column
    private Long starttime;

    /**
     * Stored by constant name, so renaming a QuotationStatus constant breaks existing rows, while
     * reordering does not.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private QuotationStatus status;

    @Column(precision = 25, scale = 10)
    private BigDecimal studentFoodDiscounts;

    @Column(precision = 25, scale = 10)
    private BigDecimal studentFoodDiscountValue;

    /**
     * Inverse side mapped by TransactionItem.quotation: only that field writes quotation_id, and
     * with no cascade each item has to be saved on its own.
     */
    @OneToMany(mappedBy = "quotation", fetch = FetchType.LAZY)
    private List<TransactionItem> transactionItems;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_creator_id", referencedColumnName = "guid")
    private User userCreator;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_finisher_id", referencedColumnName = "guid")
    private User userFinisher;

    /**
     * validFrom and validUntil are nullable Long values, and this class does not check their
     * order.
     */
    @Column
    private Long validFrom;

    @Column
    private Long validUntil;

}
