/*
 * One line of an OfferDto. It carries the same pricing fields as OfferItemComponentDto plus a
 * position, free text with its TypeOfFreeText, a ProductDto reference and a list of
 * OfferItemComponentDto children. Every amount is a stored BigDecimal; nothing in this type
 * derives sums or rolls component values up into the item, so any such arithmetic happens
 * elsewhere.
 */
package solutions.lunalabs.hermes.model.offer;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.TypeOfFreeText;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class OfferItemDto extends BaseDtoModel {

    /**
     * Boxed, so it may be null; it is kept separately from the item's index in
     * OfferDto.offerItems.
     */
    private Integer position;
    private String displayedName;
    private String additionalDescription;
    /**
     * Free text travels with typeOfFreeText; both are nullable, and this type does not require one
     * when the other is set.
     */
    private String freeText;
    private TypeOfFreeText typeOfFreeText;
    private BigDecimal quantity;
    private String unitOfMeasure;
    private BigDecimal rebate;
    private BigDecimal cataloguePrice;
    private BigDecimal price;
    private BigDecimal priceSum;
    private BigDecimal rvcPercent;
    private BigDecimal rvcPerUnit;
    private BigDecimal rvcSum;
    private BigDecimal customerPriceBeforeDisc;
    private BigDecimal customerPriceBeforeDiscSum;
    private BigDecimal discount;
    private BigDecimal discountValue;
    private BigDecimal discountValueSum;
    private BigDecimal customerPrice;
    private BigDecimal customerPriceSum;
    private UUID normId;
    private String normName;
    private BigDecimal hourlyRate;
    private Integer normMinutes;
    private BigDecimal hoursPerUnit;
    private BigDecimal hoursSum;
    private BigDecimal workValue;
    private BigDecimal workValueSum;
    private BigDecimal customerPriceBeforeOfferDisc;
    private BigDecimal customerPriceBeforeOfferDiscSum;
    private BigDecimal offerDiscount;
    private BigDecimal offerDiscountValue;
    private BigDecimal offerDiscountValueSum;
    private BigDecimal customerFinalPriceBeforeVat;
    private BigDecimal customerFinalPriceBeforeVatSum;
    private BigDecimal vat;
    private BigDecimal vatValue;
    private BigDecimal vatValueSum;
    private BigDecimal customerFinalPrice;
    private BigDecimal customerFinalPriceSum;
    /**
     * Both product and warehouseItem can be set on one item; this type neither requires nor
     * forbids either.
     */
    private ProductDto product;
    private WarehouseItemDto warehouseItem;
    /**
     * Components nest only one level: OfferItemComponentDto has no component list of its own.
     */
    private List<OfferItemComponentDto> offerItemComponents;
}
