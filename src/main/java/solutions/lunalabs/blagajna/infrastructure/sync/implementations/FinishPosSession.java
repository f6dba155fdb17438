/*
 * Ends the current POS session through the endpoint below. Once a response arrives, it clears the
 * POS session held by the UserSessionV2 singleton, so later code reads the session as closed.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.transport.transaction.PosSessionDtoResponse;

public class FinishPosSession extends GetSyncer<PosSessionDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "transaction/finish_pos_session";
    }

    @Override
    protected void afterResponseReceived(PosSessionDtoResponse responseObject) {
        // Runs only after a response is received. The response body itself is ignored; only the
        // shared session state changes.
        UserSessionV2.getInstance().setPosSession(null);
    }
}
