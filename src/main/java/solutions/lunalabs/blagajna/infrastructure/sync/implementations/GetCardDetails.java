/*
 * Loads the details of one card, identified by UUID, into a CardDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

public class GetCardDetails extends GetSyncer<CardDtoResponse> {

    private final UUID guid;

    public GetCardDetails(UUID guid) {
        super();
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // A null guid yields "null" as the path segment instead of throwing.
        return "card/get_card_details/" + guid;
    }
}
