/*
 * Contract for a labelled input row taking a long or a T value, a label and an id.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input;

public interface HorizontalInput<T> {

    void setValue(long value);

    void setLabel(String label);

    void setId(String id);

    void setValue(T value);
}
