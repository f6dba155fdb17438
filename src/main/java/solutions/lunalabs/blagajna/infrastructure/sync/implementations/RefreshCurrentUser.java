/*
 * Fetches the current user's session info from the user refresh endpoint and passes the response
 * object to the UserSessionV2 singleton's setup.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.transport.user.UserSessionInfoResponse;

public class RefreshCurrentUser extends GetSyncer<UserSessionInfoResponse> {

	@Override
	protected String getUrlExtension() {
		return "user/refresh_current_user_v2";
	}
	
	@Override
	protected void afterResponseReceived(UserSessionInfoResponse responseObject) {
		UserSessionV2.getInstance().setup(responseObject);
	}
	
}
