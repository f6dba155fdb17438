/*
 * Holds one offer row with every field of a component row, plus a position, a reorder id, free
 * text with its type, a product and a list of component rows. It implements IReorder, and the only
 * behaviour it adds is getItemName, which picks a label for the row. Jackson leaves that label out
 * of the JSON it writes, so it is derived again on each call.
 */
package solutions.lunalabs.hermes.model.offer.simpledto;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IReorder;
import solutions.lunalabs.hermes.enums.TypeOfFreeText;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class OfferItemSimpleDto extends BaseDtoModel implements IReorder {

    private Integer position;
    private UUID reorderGuid;
    private String displayedName;
    private String additionalDescription;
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
    private ProductSimpleDto productSimpleDto;
    private WarehouseItemSimpleDto warehouseItemSimpleDto;
    /**
     * Nested rows use the component type, which has no position, free text or list of its own, so
     * the row tree is at most two levels deep.
     */
    private List<OfferItemComponentSimpleDto> offerItemComponentSimpleDtos;

    /**
     * Name shown when reordering: the displayed name, or the free text for free-text rows.
     */
    @Override
    @JsonIgnore
    public String getItemName() {
        // Falls back only on null or empty: a displayedName of one space is returned as is,
        // displayedName "" with freeText "Note" gives "Note", and with both unset the result is
        // null.
        return displayedName == null || displayedName.isEmpty() ? freeText : displayedName;
    }
}
