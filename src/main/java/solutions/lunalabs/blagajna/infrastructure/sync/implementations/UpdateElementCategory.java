/*
 * Reuses UpdateCodeListItem for element categories, naming only the ELEMENT_CATEGORY code list
 * type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.library.ElementCategoryDto;

public class UpdateElementCategory extends UpdateCodeListItem<ElementCategoryDto> {

    public UpdateElementCategory(ElementCategoryDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.ELEMENT_CATEGORY;
    }
}
