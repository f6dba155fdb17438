/*
 * Requests one construction diary by its identifier. The identifier is turned into text once and
 * used twice: it is appended to the URL path and copied into the request object.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoRequest;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoResponse;

public class GetConDiary extends AbstractSyncer<ConDiaryDtoRequest, ConDiaryDtoResponse> {

    private final String guid;

    /**
     * A null UUID throws NullPointerException here, when the object is built, because toString is
     * called at once.
     */
    public GetConDiary(UUID guid) {
        this.guid = guid.toString();
    }
    @Override
    protected String getUrlExtension() {
        return "con_diary/get_con_diary/" + guid;
    }

    @Override
    protected ConDiaryDtoRequest getRequestObject() {
        ConDiaryDtoRequest req = new ConDiaryDtoRequest();
        req.setGuid(this.guid);
        return req;
    }

}
