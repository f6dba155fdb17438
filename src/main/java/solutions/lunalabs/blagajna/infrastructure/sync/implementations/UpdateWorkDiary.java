/*
 * Sends a work diary update to the work_diary/update_work_diary endpoint through the
 * AbstractSyncer base. The diary is fixed at construction, while the guid comes from a
 * Lombok-generated setter. Both are read only when the request is built, so the guid must be set
 * before the base asks for the body.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.project.workdiary.WorkDiaryUpdateDto;
import solutions.lunalabs.hermes.transport.project.workorder.WorkDiaryDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkDiaryDtoResponse;

@Setter
public class UpdateWorkDiary extends AbstractSyncer<WorkDiaryDtoRequest, WorkDiaryDtoResponse> {

    private final WorkDiaryUpdateDto workDiary;
    /**
     * Has no constructor argument; it stays null unless setGuid is called, and a null guid is sent
     * as is.
     */
    private String guid;

    public UpdateWorkDiary(WorkDiaryUpdateDto workDiary) {
        this.workDiary = workDiary;
    }

    @Override
    protected String getUrlExtension() {
        return "work_diary/update_work_diary";
    }

    @Override
    protected WorkDiaryDtoRequest getRequestObject() {
        WorkDiaryDtoRequest req = new WorkDiaryDtoRequest();
        req.setWorkDiary(workDiary);
        req.setGuid(guid);

        return req;
    }
}
