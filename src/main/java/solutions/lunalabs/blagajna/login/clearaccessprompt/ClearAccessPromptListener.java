/*
 * Callback for the clear-access prompt's confirm action, invoked by its presenter.
 */
package solutions.lunalabs.blagajna.login.clearaccessprompt;

public interface ClearAccessPromptListener {
    void yesClicked();
}
