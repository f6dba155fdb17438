package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

public class FoundCard extends GetSyncer<CardDtoResponse> {

    private final String cardGuid;

    public FoundCard(String cardGuid) {
        this.cardGuid = cardGuid;
    }


    @Override
    protected String getUrlExtension() {
        // The card guid is appended to the path as is; a null guid yields the literal segment
        // "null" by string concatenation.
        return "card/found_card/" + cardGuid;
    }
}
