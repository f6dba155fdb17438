/*
 * Requests deletion of a pricing policy by GUID through the DeleteSyncer base. The GUID is
 * concatenated after a fixed path, and PricingPolicyDtoResponse is the response type argument.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.pos.PricingPolicyDtoResponse;

public class DeletePricingPolicy extends DeleteSyncer<PricingPolicyDtoResponse> {

    private final UUID guid;

    public DeletePricingPolicy(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "pricing_policy/delete_pricing_policy/" + guid;
    }
}
