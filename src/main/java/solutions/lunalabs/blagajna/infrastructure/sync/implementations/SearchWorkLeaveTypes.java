/*
 * Code-list search for work leave types, with the list type fixed to WORK_LEAVE_TYPE; search text,
 * page info and the active flag go to SearchCodeLists.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.WorkLeaveTypeDto;

public class SearchWorkLeaveTypes extends SearchCodeLists<WorkLeaveTypeDto> {

    public SearchWorkLeaveTypes(String search, PageInfo pageInfo, Boolean onlyActive) {
        super(search, pageInfo, onlyActive);
    }

    /**
     * Defaults to null search text and page info, with onlyActive true.
     */
    public SearchWorkLeaveTypes() {
        super(null, null, true);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.WORK_LEAVE_TYPE;
    }

}
