/*
 * A check that reads its own input, paired with its failure message.
 */
package solutions.lunalabs.hermes.common.gui.structures.general;

public interface SpecialValidator {
    boolean validate();
    String errorDescription();
}
