/*
 * Looks up a card by a code string placed directly in the URL path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

public class GetCard extends GetSyncer<CardDtoResponse> {

    private final String code;

    public GetCard(String code) {
        this.code = code;
    }

    @Override
    protected String getUrlExtension() {
        // The code is not encoded, so spaces or slashes in it change the resulting path.
        return "card/get_card/" + code;
    }
}
