/*
 * Puts a card code into the path of a GetSyncer typed to CardDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

public class CheckCardForAttachment extends GetSyncer<CardDtoResponse> {
    private String code;

    public CheckCardForAttachment(String code) {
        this.code = code;
    }


    @Override
    protected String getUrlExtension() {
        // The code is appended without encoding, so it must already be usable as a path segment.
        return "card/check_card_for_attachment/" + code;
    }
}
