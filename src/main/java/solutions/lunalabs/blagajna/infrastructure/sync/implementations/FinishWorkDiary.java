/*
 * Asks the server to finish one work diary, identified by its guid. The guid is given at
 * construction and copied into a new FinishWorkDiaryDtoRequest whenever the request body is
 * needed.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.workorder.FinishWorkDiaryDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkDiaryDtoResponse;

public class FinishWorkDiary extends AbstractSyncer<FinishWorkDiaryDtoRequest, WorkDiaryDtoResponse> {
    private String workDiaryGuid;

    public FinishWorkDiary(String workDiaryGuid) {
        this.workDiaryGuid = workDiaryGuid;
    }

    @Override
    protected String getUrlExtension() {
        return "work_diary/finish_work_diary";
    }

    @Override
    protected FinishWorkDiaryDtoRequest getRequestObject() {
        var req = new FinishWorkDiaryDtoRequest();
        // The guid goes into the body rather than the URL, so it is sent as given, including null.
        req.setWorkDiaryGuid(workDiaryGuid);
        return req;
    }


}
