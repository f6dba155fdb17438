/*
 * Fetches the current user's POS session with a GET request and stores it in the UserSessionV2
 * singleton when the response arrives.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.transport.transaction.PosSessionDtoResponse;

public class SyncMyPosSession extends GetSyncer<PosSessionDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "transaction/get_my_pos_session";
    }

    @Override
    protected void afterResponseReceived(PosSessionDtoResponse responseObject) {
        // A null response leaves the stored session untouched, but a response whose session is
        // null still overwrites it with null.
        if (responseObject != null) {
            UserSessionV2.getInstance().setPosSession(responseObject.getPosSession());
        }
    }
}
