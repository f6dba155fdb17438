/*
 * Updates one work leave type through the shared UpdateCodeListItem logic, which is given the item
 * and told that it is a WORK_LEAVE_TYPE entry.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.employee.WorkLeaveTypeDto;

public class UpdateWorkLeaveType extends UpdateCodeListItem<WorkLeaveTypeDto> {

    public UpdateWorkLeaveType(WorkLeaveTypeDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.WORK_LEAVE_TYPE;
    }
}
