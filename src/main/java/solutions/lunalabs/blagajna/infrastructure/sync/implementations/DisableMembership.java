/*
 * Sends a MembershipDtoRequest with a membership GUID and a notify flag to the disable-membership
 * path through the AbstractSyncer base.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.MembershipDtoRequest;
import solutions.lunalabs.hermes.transport.customer.MembershipDtoResponse;

public class DisableMembership extends AbstractSyncer<MembershipDtoRequest, MembershipDtoResponse> {

    private UUID membershipId;
    /**
     * Boxed, so null is possible, and it is passed into the request unchanged because no default
     * is applied here.
     */
    private Boolean notify;

    public DisableMembership(UUID membershipId, Boolean notify) {
        this.membershipId = membershipId;
        this.notify = notify;
    }

    @Override
    protected String getUrlExtension() {
        return "customer/disable_membership";
    }

    @Override
    protected MembershipDtoRequest getRequestObject() {
        // A new request is built on each call from the stored fields.
        var req = new MembershipDtoRequest();
        req.setGuid(this.membershipId);
        req.setNotify(this.notify);
        return req;
    }
}
