/*
 * Updates a customer's membership through AbstractSyncer under the "customer/update_membership"
 * path extension. The membership and the customer id are kept from the constructor and both set on
 * a new request whenever the request object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.MembershipDto;
import solutions.lunalabs.hermes.transport.customer.MembershipDtoRequest;
import solutions.lunalabs.hermes.transport.customer.MembershipDtoResponse;

public class UpdateMembership extends AbstractSyncer<MembershipDtoRequest, MembershipDtoResponse>{

    private MembershipDto membership;
    private String customerId;

    public UpdateMembership(MembershipDto membership, String customerId) {
        this.membership = membership;
        // The customer id is sent alongside the membership rather than read from it.
        this.customerId = customerId;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/update_membership";
    }

    @Override
    protected MembershipDtoRequest getRequestObject() {
        MembershipDtoRequest req = new MembershipDtoRequest();
        req.setMembership(membership);
        req.setCustomerId(customerId);
        return req;
    }
}
