/*
 * No-op default callbacks fired after an item is edited, added or deleted.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

public interface ActionListener<T> {

    default void edited() {
    }

    default void added(T creationDto) {
    }

    default void deleted() {
    }

}
