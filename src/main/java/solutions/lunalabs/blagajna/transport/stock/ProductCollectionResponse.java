/*
 * Holds one ProductCollection or a list of them with PageInfo; Lombok generates getters and
 * setters, and each field stays null until set.
 */
package solutions.lunalabs.blagajna.transport.stock;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.stock.ProductCollection;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class ProductCollectionResponse {
  private List<ProductCollection> productCollections;
  private ProductCollection productCollection;
  private PageInfo pageInfo;
}
