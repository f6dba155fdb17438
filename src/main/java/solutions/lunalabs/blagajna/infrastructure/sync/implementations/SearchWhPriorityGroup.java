/*
 * Code-list search for warehouse priority groups: the SearchCodeLists base gets the search text,
 * page info and active flag, and this subclass only fixes the list type to WAREHOUSE_PRIORITY.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.stock.WhPriorityGroupDto;

public class SearchWhPriorityGroup extends SearchCodeLists<WhPriorityGroupDto> {
    public SearchWhPriorityGroup(String search, PageInfo pageInfo, Boolean onlyActive) {
        super(search, pageInfo, onlyActive);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.WAREHOUSE_PRIORITY;
    }
}
