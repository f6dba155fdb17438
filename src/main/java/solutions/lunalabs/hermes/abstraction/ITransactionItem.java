/*
 * Line item of a transaction. It carries quantity, discount, VAT rate and several price and VAT
 * amounts as BigDecimal, along with its price input mode and optional subscription, membership or
 * contract links. Unlike ITransaction it has setters for the computed values (discounted price,
 * net and full price, VAT amounts), so whatever fills these fields can write results back onto the
 * same item.
 */
package solutions.lunalabs.hermes.abstraction;

import java.math.BigDecimal;

import solutions.lunalabs.hermes.enums.PriceInputMode;
import solutions.lunalabs.hermes.enums.VatRateType;
import solutions.lunalabs.hermes.model.Identifiable;

public interface ITransactionItem extends Identifiable {
    BigDecimal getQuantity();
    BigDecimal getDiscountSummary();
    BigDecimal getVat();
    VatRateType getVatRate();

    BigDecimal getFullPrice();

    BigDecimal getNetPrice();

    // postotek popusta 90.00
    BigDecimal getDiscount();

    PriceInputMode getPriceInputMode();

    /**
     * Boxed Boolean, so null is a possible value and must not be unboxed without a check.
     */
    Boolean getReverseVat();

    BigDecimal getOriginalVat();
    BigDecimal getOriginalVatAmount();

    // Setters
    void setDiscountSummary(BigDecimal discountSummary);
    void setItemPriceWithDiscount(BigDecimal itemPriceWithDiscount);
    /**
     * Paired with getFullNetPrice below; what is stored here is what that getter returns.
     */
    void setFullNetPrice(BigDecimal fullNetPrice); // full zneska brez davka s popustom
    void setVatAmount(BigDecimal vatAmount);
    void setOriginalVatAmount(BigDecimal originalVatAmount);
    void setFullPrice(BigDecimal fullPrice);
    void setNetPrice(BigDecimal netPrice);
    void setVat(BigDecimal vat);

    // Getters
    BigDecimal getFullNetPrice();
    BigDecimal getVatAmount();
    String getItemName();
    String getUnitOfMeasure();

    ISubscription getSubscription();
    IMembership getMembership();
    ISubscriptionContract getSubscriptionContract();

    // For sorting.
    Integer getPosition();
    String getAddedDescription();
    BigDecimal getAdvancePercent();



}
