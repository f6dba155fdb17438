/*
 * Response with one full product, one minimal product view, or lists of full or simplified
 * products with page info. Lombok @Data generates getters, setters, equals and hashCode.
 */
package solutions.lunalabs.hermes.transport.products;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSuperSimpleDto;

@Data
public class ProductDtoResponse {

	private ProductDto product;
	private ProductSuperSimpleDto productSuperSimple;
	private List<ProductDto> productDtos;
	private List<ProductSimpleDto> productSimpleDtos;
	private PageInfo pageInfo;
}
