/*
 * Callbacks for login success, login failure with error text, and clearing.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

public interface LoginListener {

    void loginSucceess();

    void loginFail(String errorText);

    void cleared();

}
