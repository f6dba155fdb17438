/*
 * Configures a GetSyncer for SubscriptionDtoResponse that asks for the rules of one subscription
 * type, keyed by the type's UUID at the end of the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.SubscriptionDtoResponse;

public class GetRulesForSubscriptionType extends GetSyncer<SubscriptionDtoResponse> {

    private final UUID guid;

    public GetRulesForSubscriptionType(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Concatenation writes the UUID in hyphenated form, and a null guid as "null".
        return "subscription_type_rule/subscription_type_rules_for_subscription_type/" + guid;
    }
}
