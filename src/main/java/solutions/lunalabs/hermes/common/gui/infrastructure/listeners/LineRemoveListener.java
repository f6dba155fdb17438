/*
 * Callback that receives the DTO of a line to be removed.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

public interface LineRemoveListener<T> {

    void lineRemove(T dto);

}
