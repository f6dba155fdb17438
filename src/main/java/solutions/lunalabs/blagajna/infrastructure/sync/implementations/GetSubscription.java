/*
 * Fetches one subscription through a GetSyncer, parsing the string identifier into a UUID when the
 * object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;

public class GetSubscription extends GetSyncer<SubscriptionDtoResponse> {
    private final UUID guid;
    public GetSubscription(String guid) {
        // UUID.fromString throws IllegalArgumentException for a malformed string, so bad input
        // fails here rather than when the path is built.
        this.guid = UUID.fromString(guid);
    }

    @Override
    protected String getUrlExtension() {
        return "customer/get_subscription/"+guid;
    }
}
