/*
 * Callback that receives username, password, and first and last name on success.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

public interface RegisterListener {

    void loginSucceess(String username, String password, String firstName, String lastName);

}
