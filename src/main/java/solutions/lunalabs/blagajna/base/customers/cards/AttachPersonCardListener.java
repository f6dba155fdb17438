/*
 * Callback pair signalling either that a card was edited or that a new active card was added.
 */
package solutions.lunalabs.blagajna.base.customers.cards;

import solutions.lunalabs.hermes.model.customer.ActiveCardDto;

public interface AttachPersonCardListener {

    void edited();

    void added(ActiveCardDto newCard);
}
