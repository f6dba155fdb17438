package solutions.lunalabs.hermes.abstraction;

import solutions.lunalabs.hermes.model.Identifiable;

/**
 * Identifiable money transfer exposing a year and a sequence, both as boxed Integers.
 */
public interface IMoneyTransfer extends Identifiable {
    Integer getYear();
    Integer getSequence();
}
