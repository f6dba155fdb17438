/*
 * Callback that receives the DTO of a line to be moved.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

public interface LineMoveListener<T> {

    void lineToMove(T dto);

}
