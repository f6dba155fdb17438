/*
 * Persists an audited line item with separate lazy guid links to a Transaction and a Quotation,
 * plus optional links to a Product, Membership, Subscription and SubscriptionContract. It carries
 * its own copies of name, unit, prices, discounts and VAT figures as scale-10 decimals, so later
 * Product edits leave stored lines unchanged. The one transient field, advancePercent, never
 * reaches the database.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.customer.Membership;
import solutions.lunalabs.blagajna.model.customer.Subscription;
import solutions.lunalabs.blagajna.model.customer.SubscriptionContract;
import solutions.lunalabs.hermes.abstraction.ITransactionItem;
import solutions.lunalabs.hermes.enums.PriceInputMode;
import solutions.lunalabs.hermes.enums.PriceTypeInfo;
import solutions.lunalabs.hermes.enums.ProductFinancialType;
import solutions.lunalabs.hermes.enums.VatRateType;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class TransactionItem extends BaseModel implements ITransactionItem {

    @Column
    private String addedDescription;

    /**
     * discount, discountSummary and the price columns are stored independently, and this class
     * derives none from another.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal discount;

    @Column(precision = 25, scale = 10)
    private BigDecimal discountSummary;

    @Column(precision = 25, scale = 10)
    private BigDecimal fullNetPrice;

    @Column(precision = 25, scale = 10)
    private BigDecimal fullPrice;

    /**
     * Stored by constant name, like priceInputMode, productFinancialType and vatRate, so renaming
     * a constant breaks existing rows.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private PriceTypeInfo fullPriceOrigin;

    @Column
    private String itemName;

    @Column(precision = 25, scale = 10)
    private BigDecimal itemPriceWithDiscount;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "membership_id", referencedColumnName = "guid")
    private Membership membership;

    @Column(precision = 25, scale = 10)
    private BigDecimal netPrice;

    /**
     * notTaxable, reverseVat and specialTaxRules are nullable Booleans with no default.
     */
    @Column
    private Boolean notTaxable;

    /**
     * originalVat and originalVatAmount are kept beside vat and vatAmount, and nothing here links
     * the two pairs.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal originalVat;

    @Column(precision = 25, scale = 10)
    private BigDecimal originalVatAmount;

    @Column
    private Integer position;

    @Column
    private Boolean priceChanged;

    @Column
    @Enumerated(EnumType.STRING)
    private PriceInputMode priceInputMode;

    /**
     * Lazy guid join, so the Product is read only on first access inside an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "product_id", referencedColumnName = "guid")
    private Product product;

    @Column
    @Enumerated(EnumType.STRING)
    private ProductFinancialType productFinancialType;

    @Column(precision = 25, scale = 10)
    private BigDecimal quantity;

    /**
     * Owning side for Quotation.transactionItems: setting this field is what writes quotation_id.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "quotation_id", referencedColumnName = "guid")
    private Quotation quotation;

    @Column
    private Boolean reverseVat;

    @Column
    private Boolean specialTaxRules;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "subscription_id", referencedColumnName = "guid")
    private Subscription subscription;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "subscription_contract_id", referencedColumnName = "guid")
    private SubscriptionContract subscriptionContract;

    /**
     * Owning side of the transaction link, written through transaction_id; it is independent of
     * the quotation link, so both, either or neither can be set.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "transaction_id", referencedColumnName = "guid")
    private Transaction transaction;

    @Column
    private String unitOfMeasure;

    @Column(precision = 25, scale = 10)
    private BigDecimal vat;

    @Column(precision = 25, scale = 10)
    private BigDecimal vatAmount;

    @Column
    @Enumerated(EnumType.STRING)
    private VatRateType vatRate;

    /**
     * Transient, so it is neither stored nor audited and is null on every loaded entity; it lives
     * only on the in-memory instance, though toBuilder still copies it.
     */
    @Transient
    private BigDecimal advancePercent;

}
