/*
 * Code-list search fixed to CodeListType.SUBSCRIPTION_TYPE_LIST, with all request handling left to
 * SearchCodeLists.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeListDto;

public class SearchSubscriptionListTypes extends SearchCodeLists<SubscriptionTypeListDto> {

    /**
     * Passes a null search and a null second argument, with true in the slot the other constructor
     * fills with onlyActive.
     */
    public SearchSubscriptionListTypes() {
        super(null, null, true);
    }

    public SearchSubscriptionListTypes(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.SUBSCRIPTION_TYPE_LIST;
    }
}
