/*
 * Posts credentials to "user/login_attempt_v2" and passes the reply straight to
 * UserSessionV2.setup. How a null reply or a null user is handled depends on setup.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.transport.base.LoginDtoRequest;
import solutions.lunalabs.hermes.transport.user.UserSessionInfoResponse;

public class TryLogin extends AbstractSyncer<LoginDtoRequest, UserSessionInfoResponse> {

    /**
     * Built in the constructor, so every request from this instance sends the same credentials.
     */
    LoginDtoRequest req = new LoginDtoRequest();

    public TryLogin(String username, String password) {
        req.setUsername(username);
        req.setPassword(password);
    }

    @Override
    protected String getUrlExtension() {
        return "user/login_attempt_v2";
    }

    @Override
    protected LoginDtoRequest getRequestObject() {
        return req;
    }

    @Override
    protected void afterResponseReceived(UserSessionInfoResponse responseObject) {
        UserSessionV2.getInstance().setup(responseObject);
    }
}
