/*
 * Code-list search for product categories: it selects the PRODUCT_CATEGORY list type and passes
 * search text, no page info and an active-only flag to SearchCodeLists.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.ProductCategoryDto;

public class SearchProductCategories extends SearchCodeLists<ProductCategoryDto> {
    public SearchProductCategories() {
        super(null, null, true);
    }

    public SearchProductCategories(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.PRODUCT_CATEGORY;
    }
}
