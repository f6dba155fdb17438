/*
 * Code-list search for work-free days, with the list type fixed to WORK_FREE_DAY.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.scheduler.WorkFreeDayDto;

public class SearchWorkFreeDays extends SearchCodeLists<WorkFreeDayDto> {
    /**
     * Passes no search text and no page info, with onlyActive set to true.
     */
    public SearchWorkFreeDays() {
        super(null, null, true);
    }

    /**
     * Page info is always null here; only the text and the active flag vary.
     */
    public SearchWorkFreeDays(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.WORK_FREE_DAY;
    }
}
