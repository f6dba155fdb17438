/*
 * Posts a username and password to the "login" endpoint and expects a String back. isJwtLogin
 * returning true marks this syncer as the JWT login to the base class.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation;

import solutions.lunalabs.blagajna.transport.base.LoginRequest;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;

public class JWTLogin extends AbstractSyncer<LoginRequest, String> {

    private String username;
    private String password;

    public JWTLogin(String username, String password) {
        this.username = username;
        this.password = password;
    }

    @Override
    protected String getUrlExtension() {
        return "login";
    }

    @Override
    protected LoginRequest getRequestObject() {
        LoginRequest req = new LoginRequest();
        req.setUsername(username);
        req.setPassword(password);
        return req;
    }

    @Override
    public boolean isJwtLogin() {
        return true;
    }
}
