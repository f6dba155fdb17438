/*
 * Holds a pricing policy: a name, an active flag, a discount percentage, a net price and a minimal
 * quantity, plus lists of customer statuses, product categories and products. Nothing is computed
 * here.
 */
package solutions.lunalabs.hermes.model.pos;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.generator.FieldDescription;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSuperSimpleDto;

/**
 * The plain fields are edited through the generated form (EditObject), the lists through tables.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@FieldDescription(editLabel = "editPricingPolicyUC")
public class PricingPolicyDto extends BaseDtoModel {

    /**
     * Each FieldDescription value is a key given as a string, and the class-level annotation gives
     * the edit label the same way.
     */
    @FieldDescription("nameUC")
    private String name;
    @FieldDescription("activeUC")
    private Boolean active;
    @FieldDescription("discountPercentageUC")
    private BigDecimal discountPercentage;
    @FieldDescription("netPriceUC")
    private BigDecimal netPrice;
    @FieldDescription("minimalQuantityToApplyUC")
    private BigDecimal minimalQuantityToApply;
    /**
     * The three lists carry no FieldDescription, unlike the five plain fields above; products use
     * ProductSuperSimpleDto rather than ProductDto.
     */
    private List<CustomerStatusDto> customerStatuses;
    private List<ProductCategoryDto> productCategories;
    private List<ProductSuperSimpleDto> products;
}
