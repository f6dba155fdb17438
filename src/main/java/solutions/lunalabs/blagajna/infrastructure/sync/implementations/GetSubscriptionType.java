/*
 * Looks up one subscription type code-list item, handing the identifier to GetCodeListItem and
 * supplying only SUBSCRIPTION_TYPE as the code list.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;

public class GetSubscriptionType extends GetCodeListItem<SubscriptionTypeDto> {
    public GetSubscriptionType(String guid) {
        super(guid);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.SUBSCRIPTION_TYPE;
    }
}
