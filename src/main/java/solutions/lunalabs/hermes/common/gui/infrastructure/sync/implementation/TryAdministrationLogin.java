/*
 * Attempts an administration login by posting credentials to "user/administration_login_attempt".
 * On success, the returned user and personal settings are stored in the UserSessionV2 singleton.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.transport.base.LoginDtoRequest;
import solutions.lunalabs.hermes.transport.user.UserSessionInfoResponse;

public class TryAdministrationLogin extends AbstractSyncer<LoginDtoRequest, UserSessionInfoResponse> {

    /**
     * Filled once in the constructor and reused for every request this instance sends.
     */
    LoginDtoRequest req = new LoginDtoRequest();

    public TryAdministrationLogin(String username, String password) {
        req.setUsername(username);
        req.setPassword(password);
    }

    @Override
    protected String getUrlExtension() {
        return "user/administration_login_attempt";
    }

    @Override
    protected LoginDtoRequest getRequestObject() {
        return req;
    }

    @Override
    protected void afterResponseReceived(UserSessionInfoResponse responseObject) {
        // The session changes only when both the response and its user are non-null, so a failed
        // attempt keeps whatever user was already there.
        if (responseObject != null) {
            if (responseObject.getUser() != null) {
                UserSessionV2 session = UserSessionV2.getInstance();
                session.setUser(responseObject.getUser());
                session.setPersonalSettings(responseObject.getPersonalSettings());
            }

        }
    }
}
