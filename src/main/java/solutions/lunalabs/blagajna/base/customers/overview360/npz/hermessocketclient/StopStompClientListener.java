/*
 * Callback a session handler uses to ask its owner to stop the client.
 */
package solutions.lunalabs.blagajna.base.customers.overview360.npz.hermessocketclient;

public interface StopStompClientListener {
    void handle();
}
