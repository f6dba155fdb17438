/*
 * Searches the element-category code list by tying the shared code-list search base to the element
 * category type, with an optional search text and an active-only flag; the second base argument is
 * always passed as null.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.library.ElementCategoryDto;

/**
 * Syncer for searching for element categories
 */

public class SearchElementCategories extends SearchCodeLists<ElementCategoryDto> {

    /**
     * Passes no search text and true for the active-only flag, so the default lookup covers active
     * categories only.
     */
    public SearchElementCategories(){
        super(null, null, true);
    }

    public SearchElementCategories(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }


    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.ELEMENT_CATEGORY;
    }
}
