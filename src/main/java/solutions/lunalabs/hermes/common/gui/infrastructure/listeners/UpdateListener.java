/*
 * Callback that receives an updated DTO of type T.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

public interface UpdateListener<T> {

    void updated(T creationDto);

}
