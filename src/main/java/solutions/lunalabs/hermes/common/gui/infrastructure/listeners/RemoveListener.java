/*
 * Removal callbacks, with and without a UUID; both default to no-ops.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.listeners;

import java.util.UUID;

public interface RemoveListener {

    default void remove() {
    }

    default void remove(UUID uuid) {
    }

}
