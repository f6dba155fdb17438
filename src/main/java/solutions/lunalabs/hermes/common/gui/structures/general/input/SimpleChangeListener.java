package solutions.lunalabs.hermes.common.gui.structures.general.input;

/**
 * Told the previous and the new value when a selection changes.
 */
@FunctionalInterface
public interface SimpleChangeListener<T> {
    /**
     * Called with the value before the change first and the value after it second.
     */
    void changed(T oldValue, T newValue);
}
