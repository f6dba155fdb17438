/*
 * Callback that receives the selected value of type T.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

public interface SelectListener<T> {

    void selected(T value);

}
