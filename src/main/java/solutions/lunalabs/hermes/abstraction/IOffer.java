package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.Identifiable;

/**
 * Identifiable offer that adds only a number, held as a String.
 */
public interface IOffer extends Identifiable {
    String getNumber();
}
