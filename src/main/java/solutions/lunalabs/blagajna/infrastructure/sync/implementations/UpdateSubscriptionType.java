/*
 * Updates one subscription type through the shared UpdateCodeListItem logic, which takes the item
 * from the constructor and learns from getCodeListType that the entry is a SUBSCRIPTION_TYPE.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;

public class UpdateSubscriptionType extends UpdateCodeListItem<SubscriptionTypeDto>{

    public UpdateSubscriptionType(SubscriptionTypeDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.SUBSCRIPTION_TYPE;
    }
}
