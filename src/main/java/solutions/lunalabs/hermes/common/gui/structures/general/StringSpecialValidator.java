/*
 * A check applied to a given text, paired with its failure message.
 */
package solutions.lunalabs.hermes.common.gui.structures.general;

public interface StringSpecialValidator {
    boolean validate(String text);
    String errorDescription();
}
