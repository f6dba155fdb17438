/*
 * Callback that receives the card of a double-clicked table row.
 */
package solutions.lunalabs.blagajna.base.customers.cards.browsecards;

import solutions.lunalabs.hermes.model.customer.simpledto.CardSimpleDto;

public interface BrowseCardsSelectedListener {
    void cardSelected(CardSimpleDto card);
}
