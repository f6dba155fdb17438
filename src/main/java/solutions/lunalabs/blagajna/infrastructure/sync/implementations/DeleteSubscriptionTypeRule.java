/*
 * Requests deletion of a subscription type rule by GUID through the DeleteSyncer base, typed with
 * SubscriptionDtoResponse. The GUID is concatenated as the last path segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;

public class DeleteSubscriptionTypeRule extends DeleteSyncer<SubscriptionDtoResponse> {

    private final UUID guid;

    public DeleteSubscriptionTypeRule(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "subscription_type_rule/delete/" + guid;
    }
}
