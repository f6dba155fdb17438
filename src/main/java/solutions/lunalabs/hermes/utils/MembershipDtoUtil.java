package solutions.lunalabs.hermes.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import solutions.lunalabs.hermes.model.customer.MembershipDto;

/**
 * Membership checks that follow the same rules as SubscriptionDtoUtil.
 */
public class MembershipDtoUtil {

    /**
     * Not past its finish (a null finish never expires), and neither invalidated nor unpaid.
     */
    public static boolean membershipNotExpired(MembershipDto membership) {
        // Null valid or wasBought flags are accepted; only an explicit false rejects the
        // membership.
        return membership != null
                && (membership.getFinish() == null || membership.getFinish() > System.currentTimeMillis())
                && !BooleanUtils.isExplicitlyFalse(membership.getValid())
                && !BooleanUtils.isExplicitlyFalse(membership.getWasBought());
    }

    /**
     * Started and not expired.
     */
    public static boolean isMembershipActive(MembershipDto membership) {
        // A null start makes a membership neither active nor future, so it sorts into the last
        // group.
        return membershipNotExpired(membership)
                && membership.getStart() != null
                && membership.getStart() <= System.currentTimeMillis();
    }

    /**
     * Same checks as isMembershipActive, but with the start still ahead.
     */
    private static boolean isMembershipInFuture(MembershipDto membership) {
        return membershipNotExpired(membership)
                && membership.getStart() != null
                && membership.getStart() > System.currentTimeMillis();
    }

    /**
     * Future memberships first, then active, then the rest; within each group the latest finish
     * (or, without finishes, the latest start) comes first. A null list gives null.
     */
    public static List<MembershipDto> sort(List<MembershipDto> memberships) {
        if (memberships == null) {
            return null;
        }
        List<MembershipDto> sorted = new ArrayList<>();
        sorted.addAll(memberships.stream()
                .filter(MembershipDtoUtil::isMembershipInFuture)
                .sorted(MembershipDtoUtil::createSorter)
                .collect(Collectors.toList()));
        sorted.addAll(memberships.stream()
                .filter(MembershipDtoUtil::isMembershipActive)
                .sorted(MembershipDtoUtil::createSorter)
                .collect(Collectors.toList()));
        // Everything that is neither active nor future: expired, invalidated, unpaid or without a
        // start.
        sorted.addAll(memberships.stream()
                .filter(m -> !isMembershipActive(m) && !isMembershipInFuture(m))
                .sorted(MembershipDtoUtil::createSorter)
                .collect(Collectors.toList()));
        return sorted;
    }

    /**
     * Comparator shared with subscriptions, given the finish times first, then the start times.
     */
    private static int createSorter(MembershipDto first, MembershipDto second) {
        return SubscriptionDtoUtil.createSorter(first.getFinish(), second.getFinish(), first.getStart(), second.getStart());
    }
}
