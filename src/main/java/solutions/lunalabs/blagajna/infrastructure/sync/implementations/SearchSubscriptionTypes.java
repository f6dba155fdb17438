/*
 * Code-list search fixed to CodeListType.SUBSCRIPTION_TYPE, with request building left to
 * SearchCodeLists.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeDto;

public class SearchSubscriptionTypes extends SearchCodeLists<SubscriptionTypeDto> {

    /**
     * Defaults are a null search, a null second argument and true in the slot the other
     * constructor fills with onlyActive.
     */
    public SearchSubscriptionTypes() {
        super(null, null, true);
    }

    public SearchSubscriptionTypes(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.SUBSCRIPTION_TYPE;
    }
}
