/*
 * Checks one work time by GUID through a GetSyncer typed to WorkTimeDtoResponse, with the GUID in
 * the path instead of in a request body.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class CheckWorkTimeValidityV2 extends GetSyncer<WorkTimeDtoResponse> {
    private final UUID wtGuid;

    public CheckWorkTimeValidityV2(final UUID wtGuid) {
        this.wtGuid = wtGuid;
    }

    @Override
    protected String getUrlExtension() {
        // A null wtGuid makes the path end with the text null.
        return "work_time/check_work_time_validity_v2/"+wtGuid;
    }
}
