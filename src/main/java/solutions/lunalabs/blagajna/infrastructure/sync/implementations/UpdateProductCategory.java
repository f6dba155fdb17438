/*
 * Updates a product category as a code-list item: the item goes to UpdateCodeListItem, and
 * getCodeListType names PRODUCT_CATEGORY.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.ProductCategoryDto;

public class UpdateProductCategory extends UpdateCodeListItem<ProductCategoryDto> {
    public UpdateProductCategory(ProductCategoryDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.PRODUCT_CATEGORY;
    }
}
