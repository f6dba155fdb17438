/*
 * Read-only text block given as an integer position and its content.
 */
package solutions.lunalabs.hermes.abstraction;

public interface ITransactionFreeText {
    Integer getPosition();
    String getContent();

}
