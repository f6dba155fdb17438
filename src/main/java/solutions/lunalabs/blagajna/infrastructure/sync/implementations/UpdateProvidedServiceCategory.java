/*
 * Updates a provided-service category through UpdateCodeListItem, which receives the item;
 * getCodeListType reports that it belongs to PROVIDED_SERVICE_CATEGORY.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.scheduler.ProvidedServiceCategoryDto;

public class UpdateProvidedServiceCategory extends UpdateCodeListItem<ProvidedServiceCategoryDto> {
    public UpdateProvidedServiceCategory(ProvidedServiceCategoryDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.PROVIDED_SERVICE_CATEGORY;
    }
}
