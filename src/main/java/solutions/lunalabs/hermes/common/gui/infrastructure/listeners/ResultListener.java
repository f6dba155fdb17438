/*
 * Callback that receives a list of results of type T.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

import java.util.List;

public interface ResultListener<T> {
    void handle(List<T> results);
}
