/*
 * Fetches one pricing policy by UUID, which is appended to "pricing_policy/get_pricing_policy/".
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.pos.PricingPolicyDtoResponse;

public class GetPricingPolicy extends GetSyncer<PricingPolicyDtoResponse> {
    private final UUID guid;

    public GetPricingPolicy(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Because toString is called explicitly, a null guid fails with NullPointerException when
        // the extension is built.
        return "pricing_policy/get_pricing_policy/"+guid.toString();
    }
}
