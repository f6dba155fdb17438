/*
 * Sends a construction diary update, optionally with a guid set through the Lombok setter.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryDto;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoRequest;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoResponse;

public class UpdateConDiary extends AbstractSyncer<ConDiaryDtoRequest, ConDiaryDtoResponse> {
    private ConDiaryDto conDiary;
    /**
     * Stays null, and is sent as null, unless setGuid is called before the request is built.
     */
    @Setter
    private String guid;
    public UpdateConDiary(ConDiaryDto conDiary) {
        this.conDiary = conDiary;
    }

    @Override
    protected String getUrlExtension() {
        return "con_diary/update_con_diary";
    }

    @Override
    protected ConDiaryDtoRequest getRequestObject() {
        // Built fresh on each call, so the guid current at that moment is the one used.
        ConDiaryDtoRequest req = new ConDiaryDtoRequest();
        req.setConDiary(this.conDiary);
        req.setGuid(this.guid);
        return req;
    }
}
