/*
 * Updates one work-free day through the shared UpdateCodeListItem logic under the WORK_FREE_DAY
 * list type. Unlike the other code-list subclasses here, it also names WorkFreeDayDto as its
 * concrete response type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.scheduler.WorkFreeDayDto;

public class UpdateWorkFreeDay extends UpdateCodeListItem<WorkFreeDayDto> {

    public UpdateWorkFreeDay(WorkFreeDayDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.WORK_FREE_DAY;
    }

    @Override
    protected Class<WorkFreeDayDto> getConcreteResponseType(){
        return WorkFreeDayDto.class;
    }
}
