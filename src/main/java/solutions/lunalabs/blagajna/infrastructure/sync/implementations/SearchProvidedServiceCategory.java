/*
 * Code-list search for provided service categories: it selects PROVIDED_SERVICE_CATEGORY, and the
 * no-argument form passes no search text, no page info and an active-only flag of true.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.scheduler.ProvidedServiceCategoryDto;

public class SearchProvidedServiceCategory extends SearchCodeLists<ProvidedServiceCategoryDto> {

    public SearchProvidedServiceCategory() {
        super(null, null, true);
    }

    public SearchProvidedServiceCategory(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }

    /**
     * The only constructor here that forwards page info to SearchCodeLists; the others pass null.
     */
    public SearchProvidedServiceCategory(String search, PageInfo pageInfo, Boolean onlyActive) {
        super(search, pageInfo, onlyActive);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.PROVIDED_SERVICE_CATEGORY;
    }
}
