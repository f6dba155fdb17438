/*
 * Request carrying one product or a list of them, or listing criteria: search text, an active
 * flag, a product type, a collections limit flag and page info.
 */
package solutions.lunalabs.hermes.transport.products;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.enums.ProductType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.ProductDto;

@Data
public class ProductDtoRequest {

	private ProductDto product;
	private List<ProductDto> products;
	private String searchString;
	private Boolean active;
	private ProductType productType;
	private Boolean limitByCollections;
	private PageInfo pageInfo;
}
