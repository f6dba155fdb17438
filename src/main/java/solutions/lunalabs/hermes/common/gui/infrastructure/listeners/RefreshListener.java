/*
 * Callback with a single refresh method that takes no arguments.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

public interface RefreshListener {
    void refresh();
}
