/*
 * Full product record made only of stored fields: names and codes, prices, VAT, categories,
 * clauses, a warehouse item, a norm, and three families of period settings prefixed subscription,
 * subscriptionContract and membership. Nothing is derived here. grossPrice and netPrice, for
 * example, are independent fields, so any link between them, and the choice given by
 * priceInputMode, has to be kept by whoever fills the object. Every field is a boxed type or an
 * object, so any of them can be null when not supplied.
 */
package solutions.lunalabs.hermes.model.pos;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.PriceInputMode;
import solutions.lunalabs.hermes.enums.ProductFinancialType;
import solutions.lunalabs.hermes.enums.VatRateType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.offer.NormDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProductDto extends BaseDtoModel {

    private Boolean subscriptionDisableStartCalculation;
    /**
     * A LocalDate, unlike the Long times used in the other DTOs here, so it carries no time of
     * day.
     */
    private LocalDate subscriptionFixedStart;
    private Integer subscriptionDayInMonthStart;
    private Integer subscriptionDays;
    private Integer subscriptionMonths;
    private Integer subscriptionYears;
    private Integer subscriptionVisitCount;
    private Integer subscriptionWeeklyVisitLimit;
    private String subscriptionType;
    /**
     * Because these fields are Boolean objects, Lombok names the accessors
     * getIsSubscriptionContract and setIsSubscriptionContract, and Jackson sees the property as
     * isSubscriptionContract. The same holds for isMembership.
     */
    private Boolean isSubscriptionContract;
    private String subscriptionContractType;
    private Boolean isMembership;
    private List<ProductCategoryDto> categories;
    private String name;
    private String details;
    private BigDecimal netPrice;
    private BigDecimal vat;
    private BackColorDto backColor;
    /**
     * Regular, member and contract prices each come as a net and a gross field, six in all, and
     * none is computed from another.
     */
    private BigDecimal contractNetPrice;
    private BigDecimal memberNetPrice;
    private List<DocumentClauseDto> clauses;
    private WarehouseItemSimpleDto warehouseItem;
    private String enotaMere;
    private String displayedName;
    private ProductFinancialType productFinancialType;
    private BigDecimal grossPrice;
    private BigDecimal memberGrossPrice;
    private BigDecimal contractGrossPrice;
    private PriceInputMode priceInputMode;
    private BigDecimal purchasePrice;
    private String currency;
    private NormDto norm;
    private Boolean studentFoodDiscount;
    private Boolean showToCustomers;
    private Boolean active;
    private Integer subscriptionDaysLeftNotification;
    private Integer subscriptionVisitLeftNotification;
    private Boolean subscriptionFinishNotification;
    private String subscriptionWarning;
    private Boolean subscriptionShowOnQuickview;
    private Integer subscriptionContractDays;
    private Integer subscriptionContractMonths;
    private Integer subscriptionContractYears;
    private Integer subscriptionContractDaysLeftNotification;
    private Boolean subscriptionContractFinishNotification;
    private String subscriptionContractWarning;
    private Boolean subscriptionContractShowOnQuickview;
    private Integer membershipDays;
    private Integer membershipMonths;
    private Integer membershipYears;
    private Integer membershipDaysLeftNotification;
    private Boolean membershipFinishNotification;
    private String membershipWarning;
    private String catalogueCode;
    private String customProperty1;
    private String customProperty2;
    private String brand;
    private BigDecimal packagingQuantity;
    private BigDecimal minStockQuantity;
    private BigDecimal warrantyPeriod;
    private BigDecimal weight;
    /**
     * vat holds a number and vatRate a VatRateType; both are stored, and neither is derived from
     * the other.
     */
    private VatRateType vatRate;
    private String barCode;
    private String productCode;
    private String type;
}
