/*
 * Asks about a construction diary for one construction site and date. Both values are sent in a
 * ConDiaryDtoRequest body to a fixed path, and the typed result is ConDiaryDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoRequest;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoResponse;

public class CheckForConDiary extends AbstractSyncer<ConDiaryDtoRequest, ConDiaryDtoResponse> {

    private String constructionSiteGuid;
    /**
     * pickedDate is a boxed Long, so it may be null, and it is passed through unchanged.
     */
    private Long pickedDate;

    public CheckForConDiary(String constructionSiteGuid, Long pickedDate) {
        this.constructionSiteGuid = constructionSiteGuid;
        this.pickedDate = pickedDate;
    }

    @Override
    protected String getUrlExtension() {
        return "con_diary/check_for_con_diary";
    }

    @Override
    protected ConDiaryDtoRequest getRequestObject() {
        // Both values go into the body exactly as given, with no null check on either the site
        // GUID or the date.
        ConDiaryDtoRequest req = new ConDiaryDtoRequest();
        req.setConstructionSiteGuid(constructionSiteGuid);
        req.setPickedDate(pickedDate);
        return req;
    }
}
