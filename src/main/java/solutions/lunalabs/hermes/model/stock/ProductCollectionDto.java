/*
 * Describes a product collection with identification, update date and an items summary string,
 * linking one product in simple form to its component list.
 */
package solutions.lunalabs.hermes.model.stock;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProductCollectionDto extends BaseDtoModel {

    private String identification;
    private Long updateDate;
    /**
     * A separate text field; nothing here builds it from productComponents, so the two can differ.
     */
    private String itemsString;
    private ProductSimpleDto product;
    private List<ProductComponentDto> productComponents;
}
