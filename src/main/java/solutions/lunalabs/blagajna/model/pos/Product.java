/*
 * Persists an audited catalogue product: identifying strings, several decimal prices, VAT data,
 * stock and packaging quantities, and separate groups of settings for memberships, subscriptions
 * and subscription contracts. It links by lazy guid joins to one BackColor and one Norm and owns
 * two many-to-many sets, categories and clauses, through join tables. Enum fields are stored by
 * constant name. TransactionItem and PricingPolicy rows point to products, and TransactionItem
 * keeps its own copies of prices and VAT.
 */
package solutions.lunalabs.blagajna.model.pos;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.offer.Norm;
import solutions.lunalabs.hermes.enums.PriceInputMode;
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
public class Product extends BaseModel {

    /**
     * Nullable Boolean; like every flag here it has no default, so a builder or no-argument
     * constructor leaves it null.
     */
    @Column
    private Boolean active;

    /**
     * Lazy guid join, so the BackColor is read only on first access inside an open session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "back_color_id", referencedColumnName = "guid")
    private BackColor backColor;

    @Column
    private String barCode;

    @Column
    private String brand;

    @Column
    private String catalogueCode;

    /**
     * Owning side with one product_categories row per category. As a List it is a Hibernate bag,
     * so any change rewrites all of this product's rows, and these links are independent of
     * PricingPolicy's own category table.
     */
    @ManyToMany
    @JoinTable(name = "product_categories", joinColumns = @JoinColumn(name = "product_id"), inverseJoinColumns = @JoinColumn(name = "product_category_id"))
    private List<ProductCategory> categories;

    /**
     * Links DocumentClause entities through product_clauses, while Quotation keeps clauses as
     * plain strings, so the two do not follow each other.
     */
    @ManyToMany
    @JoinTable(name = "product_clauses", joinColumns = @JoinColumn(name = "product_id"), inverseJoinColumns = @JoinColumn(name = "document_clause_id"))
    private List<DocumentClause> clauses;

    /**
     * Every price column shares precision 25 and scale 10; 19.99 may read back as 19.9900000000,
     * so compare prices with compareTo rather than equals.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal contractGrossPrice;

    @Column(precision = 25, scale = 10)
    private BigDecimal contractNetPrice;

    @Column
    private String currency;

    @Column
    private String customProperty1;

    @Column
    private String customProperty2;

    @Column
    private String details;

    @Column
    private String displayedName;

    @Column
    private String enotaMere;

    @Column(precision = 25, scale = 10)
    private BigDecimal grossPrice;

    /**
     * On a boxed Boolean Lombok keeps the is prefix, so the accessors are getIsMembership and
     * setIsMembership; the same holds for isSubscriptionContract.
     */
    @Column
    private Boolean isMembership;

    @Column
    private Boolean isSubscriptionContract;

    @Column(precision = 25, scale = 10)
    private BigDecimal memberGrossPrice;

    @Column(precision = 25, scale = 10)
    private BigDecimal memberNetPrice;

    /**
     * Days, months and years are three separate nullable Integer columns; this class neither
     * combines them nor requires any of them to be set.
     */
    @Column
    private Integer membershipDays;

    @Column
    private Integer membershipDaysLeftNotification;

    @Column
    private Boolean membershipFinishNotification;

    @Column
    private Integer membershipMonths;

    @Column
    private String membershipWarning;

    @Column
    private Integer membershipYears;

    @Column(precision = 25, scale = 10)
    private BigDecimal minStockQuantity;

    @Column
    private String name;

    @Column(precision = 25, scale = 10)
    private BigDecimal netPrice;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "norm_id", referencedColumnName = "guid")
    private Norm norm;

    @Column(precision = 25, scale = 10)
    private BigDecimal packagingQuantity;

    /**
     * Stored by constant name, like productFinancialType and vatRate, so renaming a constant
     * breaks existing rows while reordering is harmless.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private PriceInputMode priceInputMode;

    @Column
    private String productCode;

    @Column
    @Enumerated(EnumType.STRING)
    private ProductFinancialType productFinancialType;

    @Column(precision = 25, scale = 10)
    private BigDecimal purchasePrice;

    @Column
    private Boolean showToCustomers;

    @Column
    private Boolean studentFoodDiscount;

    @Column
    private Integer subscriptionContractDays;

    @Column
    private Integer subscriptionContractDaysLeftNotification;

    @Column
    private Boolean subscriptionContractFinishNotification;

    @Column
    private Integer subscriptionContractMonths;

    @Column
    private Boolean subscriptionContractShowOnQuickview;

    @Column
    private String subscriptionContractType;

    @Column
    private String subscriptionContractWarning;

    @Column
    private Integer subscriptionContractYears;

    @Column
    private Integer subscriptionDayInMonthStart;

    @Column
    private Integer subscriptionDays;

    @Column
    private Integer subscriptionDaysLeftNotification;

    @Column
    private Boolean subscriptionDisableStartCalculation;

    @Column
    private Boolean subscriptionFinishNotification;

    /**
     * LocalDate maps to a date-only column with no time or zone.
     */
    @Column
    private LocalDate subscriptionFixedStart;

    @Column
    private Integer subscriptionMonths;

    @Column
    private Boolean subscriptionShowOnQuickview;

    @Column
    private String subscriptionType;

    @Column
    private Integer subscriptionVisitCount;

    @Column
    private Integer subscriptionVisitLeftNotification;

    @Column
    private String subscriptionWarning;

    @Column
    private Integer subscriptionWeeklyVisitLimit;

    @Column
    private Integer subscriptionYears;

    @Column
    private String type;

    /**
     * The decimal vat and the vatRate enum are separate columns, and nothing here keeps them
     * consistent.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal vat;

    @Column
    @Enumerated(EnumType.STRING)
    private VatRateType vatRate;

    @Column(precision = 25, scale = 10)
    private BigDecimal warrantyPeriod;

    @Column(precision = 25, scale = 10)
    private BigDecimal weight;

}
