/*
 * Finishes a construction diary through a GetSyncer by placing its UUID in the URL path; no
 * request object is involved.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoResponse;

public class FinishConDiary extends GetSyncer<ConDiaryDtoResponse> {
    private final UUID guid;
    public FinishConDiary(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "con_diary/finish_con_diary/" + guid;
    }
}
