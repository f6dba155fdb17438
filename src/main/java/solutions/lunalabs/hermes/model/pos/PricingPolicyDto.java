package solutions.lunalabs.hermes.model.pos;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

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
public class PricingPolicyDto extends BaseDtoModel {

    private String name;
    private Boolean active;
    private BigDecimal discountPercentage;
    private BigDecimal netPrice;
    private BigDecimal minimalQuantityToApply;
    private List<CustomerStatusDto> customerStatuses;
    private List<ProductCategoryDto> productCategories;
    private List<ProductSuperSimpleDto> products;
}
