/*
 * Updates a norm category code-list item by passing it to UpdateCodeListItem and reporting
 * CodeListType.NORM_CATEGORY as its type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.offer.NormCategoryDto;

public class UpdateNormCategory extends UpdateCodeListItem<NormCategoryDto>{
    public UpdateNormCategory(NormCategoryDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.NORM_CATEGORY;
    }
}
