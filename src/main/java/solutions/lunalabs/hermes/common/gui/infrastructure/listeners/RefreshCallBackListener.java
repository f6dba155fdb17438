/*
 * Adds a DTO and delivers results to a ResultListener; may throw IOException.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

import java.io.IOException;

public interface RefreshCallBackListener<T, B> {

    void add(T addDto, ResultListener<B> callback) throws IOException;

}
