/*
 * Callback with one parameterless method, invoked when an event needs handling.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

public interface EventListener {

    void handle();

}
