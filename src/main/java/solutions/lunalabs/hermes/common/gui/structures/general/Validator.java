/*
 * A single boolean check with no error text attached.
 */
package solutions.lunalabs.hermes.common.gui.structures.general;

public interface Validator {
    boolean validate();
}
