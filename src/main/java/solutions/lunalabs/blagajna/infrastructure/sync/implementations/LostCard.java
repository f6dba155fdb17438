/*
 * Reports a card as lost through a GetSyncer call to card/lost_card/<cardGuid>, with a
 * CardDtoResponse result. The card guid is fixed at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

public class LostCard extends GetSyncer<CardDtoResponse> {

    private final String cardGuid;

    public LostCard(String cardGuid) {
        this.cardGuid = cardGuid;
    }

    @Override
    protected String getUrlExtension() {
        return "card/lost_card/" + cardGuid;
    }
}
