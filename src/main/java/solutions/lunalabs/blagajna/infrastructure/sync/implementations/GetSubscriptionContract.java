/*
 * Fetches a subscription contract through a GetSyncer, appending the identifier string to the path
 * without parsing it.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.SubscriptionContractDtoResponse;

public class GetSubscriptionContract extends GetSyncer<SubscriptionContractDtoResponse> {
    private final String guid;
    public GetSubscriptionContract(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // A null guid is not rejected; concatenation turns it into the text null at the end of the
        // path.
        return "customer/get_subscription_contract/"+guid;
    }
}
