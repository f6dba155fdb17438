/*
 * Describes one line of a transaction: the product, quantity, discount and price figures, VAT
 * data, and links to a subscription, membership or subscription contract, exposed through
 * ITransactionItem. The class computes nothing; fullPrice, netPrice, vatAmount, discountSummary
 * and the other amounts are stored as given and not checked against each other.
 */
package solutions.lunalabs.hermes.model.pos;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ITransactionItem;
import solutions.lunalabs.hermes.enums.PriceInputMode;
import solutions.lunalabs.hermes.enums.PriceTypeInfo;
import solutions.lunalabs.hermes.enums.ProductFinancialType;
import solutions.lunalabs.hermes.enums.VatRateType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class TransactionItemDto extends BaseDtoModel implements ITransactionItem {

    private String itemName;
    private ProductDto product;
    private BigDecimal quantity;
    private BigDecimal discount;
    private BigDecimal fullPrice;
    private BigDecimal netPrice;
    private BigDecimal vatAmount;
    private ProductFinancialType productFinancialType;
    private BigDecimal vat;
    private SubscriptionDto subscription;
    private MembershipDto membership;
    private String unitOfMeasure;
    /**
     * Boolean wrapper, so null is a third state besides true and false.
     */
    private Boolean priceChanged;
    private PriceTypeInfo fullPriceOrigin;
    private SubscriptionContractDto subscriptionContract;
    private Integer position;
    private BigDecimal discountSummary;
    private PriceInputMode priceInputMode;
    private Boolean reverseVat;
    private VatRateType vatRate;
    private BigDecimal fullNetPrice;
    private BigDecimal itemPriceWithDiscount;
    /**
     * Kept beside vat and vatAmount as separate fields; setting one pair leaves the other
     * unchanged.
     */
    private BigDecimal originalVat;
    private BigDecimal originalVatAmount;
    private String addedDescription;
    private BigDecimal advancePercent;
}
