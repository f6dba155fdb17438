package solutions.lunalabs.blagajna.util;

import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.MembershipDto;

public class MembershipUtil {

    /**
     * Uses only the membership period copied onto the customer, so no server call is needed.
     * True when the current time lies in it; a missing start counts as already started.
     */
    public static boolean isCustomerAMemberFastCheck(CustomerDto customer) {
        if (customer == null) {
            return false;
        }
        return isActiveNow(customer.getMembershipStart(), customer.getMembershipFinish());
    }

    /**
     * True when a membership sold on the bill covers the current time.
     */
    public static boolean isMembershipOnBillGoingToBeActive(MembershipDto membership) {
        if (membership == null) {
            return false;
        }
        return isActiveNow(membership.getStart(), membership.getFinish());
    }

    /**
     * Both ends are inclusive. A missing finish is never active, so there is no open-ended
     * membership.
     */
    private static boolean isActiveNow(Long start, Long finish) {
        long now = System.currentTimeMillis();
        // With now = 1000: start 1000 and finish 1000 is active, while start null and finish 999
        // is not.
        return finish != null && finish >= now && (start == null || start <= now);
    }

}
