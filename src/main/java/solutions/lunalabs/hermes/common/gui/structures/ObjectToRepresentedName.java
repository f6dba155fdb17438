/*
 * Maps an object of type T to the text used to represent it.
 */
package solutions.lunalabs.hermes.common.gui.structures;

public interface ObjectToRepresentedName<T> {
    String getText(T object);
}
