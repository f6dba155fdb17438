/*
 * Builds the GET path for a customer membership, appending the membership guid to the customer
 * endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.MembershipDtoResponse;

public class GetMembership extends GetSyncer<MembershipDtoResponse> {
    
    private final String guid;
    
    public GetMembership(String guid) {
        this.guid = guid;
    }
    
    @Override
    protected String getUrlExtension() {
        // The guid is appended verbatim, and null becomes "null".
        return "customer/get_membership/" + guid;
    }
    
}
