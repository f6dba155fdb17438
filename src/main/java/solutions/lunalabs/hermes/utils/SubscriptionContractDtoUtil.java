/*
 * Decides whether subscription contracts are active or still in the future, measured against the
 * system clock. It uses those checks to filter a customer's contracts, to link a subscription to a
 * matching contract and to order contract lists. Each time-based check reads
 * System.currentTimeMillis on its own, so two checks made within one call can see slightly
 * different times. Sorting splits a list into future, active and remaining contracts and orders
 * each group newest first with createSorter.
 */
package solutions.lunalabs.hermes.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import solutions.lunalabs.hermes.abstraction.ISubscriptionContract;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;

public class SubscriptionContractDtoUtil {

    /**
     * Checks SubscriptionContract is between start and finish
     *
     * @param scontract
     * @return
     */
    public static boolean isSubscriptionContractActive(ISubscriptionContract scontract) {
        if (scontract == null) {
            return false;
        }

        long time = System.currentTimeMillis();

        // null flags are ignored, only explicitly false valid or bought flags
        // make the contract inactive
        if ((scontract.getValid() != null && !scontract.getValid()) || (scontract.getWasBought() != null && !scontract.getWasBought())) {
            return false;
        }

        // A contract can be active only if it has a finish. Its start must also be set, and the
        // current time must lie strictly between start and finish, so a contract starting at
        // exactly this millisecond is not yet active.
        if (scontract.getFinish() != null) {
            return scontract.getStart() != null && time > scontract.getStart() && scontract.getFinish() > time;
        }

        // A contract with no finish time is reported inactive here, while isSubscriptionInFuture
        // and subscriptionContractNotExpired both accept a missing finish.
        return false;
    }

    /**
     * Returns all active subscription contracts of the customer
     *
     * @param customer
     * @return
     */
    public static List<SubscriptionContractDto> getActiveSubscriptionContracts(CustomerDto customer) {
        // The result is always a new list in the customer's order. It is empty when the customer
        // or its contract list is null.
        List<SubscriptionContractDto> subscriptionContracts = new ArrayList<>();
        if (customer != null && customer.getSubscriptionContracts() != null) {

            for (SubscriptionContractDto sc : customer.getSubscriptionContracts()) {
                if (isSubscriptionContractActive(sc)) {
                    subscriptionContracts.add(sc);
                }

            }
        }

        return subscriptionContracts;
    }

    /**
     * Connects subscription to contract
     *
     * @param subscription
     */
    public static void addSubscriptionToExistingContract(SubscriptionDto subscription, CustomerDto customer) {

        List<SubscriptionContractDto> contracts = customer.getSubscriptionContracts();

        for (SubscriptionContractDto sc : contracts) {
            // The first contract in list order wins. It must be explicitly valid (a null valid
            // flag does not match, unlike isSubscriptionContractActive), bought or unflagged, and
            // of the same type. It must also cover the subscription's start, with the contract
            // start inclusive and the finish exclusive. When none matches, the subscription is
            // left unchanged.
            if (BooleanUtils.isTrue(sc.getValid())
                    && (sc.getWasBought() == null || sc.getWasBought())
                    && sc.getSubscriptionType().equals(subscription.getType())
                    && sc.getStart() <= subscription.getStart()
                    && sc.getFinish() > subscription.getStart()) {
                subscription.setSubscriptionContract(sc);
                return;
            }
        }

    }

    /**
     * Returns true, if customer has at least one active subscription contract
     *
     * @param customer
     * @return
     */
    public static boolean hasActiveSubscriptionContract(CustomerDto customer) {
        if (customer != null && customer.getSubscriptionContracts() != null) {

            for (SubscriptionContractDto sc : customer.getSubscriptionContracts()) {
                if (isSubscriptionContractActive(sc)) {
                    return true;
                }

            }
        }

        return false;
    }

    public static String getSubscriptionType(SubscriptionContractDto contract) {
        if (contract == null) {
            return "";
        } else {
            // A null contract, a null type and an empty type all give the empty string.
            if (contract.getSubscriptionType() != null && !contract.getSubscriptionType().isEmpty()) {
                return contract.getSubscriptionType();
            }
        }
        return "";
    }

    public static List<SubscriptionContractDto> sort(List<SubscriptionContractDto> subcontracts) {
        if (subcontracts == null) {
            return null;
        }

        // Future means a start after now, and active needs the current time after the start. The
        // last group takes whatever is neither, so a contract starting at exactly the current
        // millisecond ends up there.
        List<SubscriptionContractDto> future = subcontracts.stream()
                .filter(SubscriptionContractDtoUtil::isSubscriptionInFuture)
                .sorted(SubscriptionContractDtoUtil::createSorter)
                .collect(Collectors.toList());

        List<SubscriptionContractDto> active = subcontracts.stream()
                .filter(SubscriptionContractDtoUtil::isSubscriptionContractActive)
                .sorted(SubscriptionContractDtoUtil::createSorter)
                .collect(Collectors.toList());

        List<SubscriptionContractDto> inactive = subcontracts.stream()
                .filter(s -> !isSubscriptionContractActive(s) && !isSubscriptionInFuture(s))
                .sorted(SubscriptionContractDtoUtil::createSorter)
                .collect(Collectors.toList());

        // The result lists future contracts, then active ones, then the rest, in a new list. The
        // input list itself is not reordered.
        List<SubscriptionContractDto> sorted = new ArrayList<>();
        sorted.addAll(future);
        sorted.addAll(active);
        sorted.addAll(inactive);

        return sorted;
    }

    public static boolean isSubscriptionInFuture(SubscriptionContractDto sub) {
        if (sub == null) {
            return false;
        }
        return isSubscriptionInFuture(sub.getStart(), sub.getFinish(), sub.getValid(), sub.getWasBought());
    }

    /**
     * A contract is in the future when its start is after now, neither flag is explicitly false,
     * and its finish is either missing or also after now.
     */
    public static boolean isSubscriptionInFuture(Long start, Long finish, Boolean valid, Boolean wasBought) {
        long time = System.currentTimeMillis();
        if (start != null && start > time) {
            if (BooleanUtils.isExplicitlyFalse(valid)) {
                return false;
            }

            if (BooleanUtils.isExplicitlyFalse(wasBought)) {
                return false;
            }

            if (finish != null) {
                return finish > time;
            } else {
                return true;
            }
        }
        return false;
    }

    public static int createSorter(SubscriptionContractDto subcont1, SubscriptionContractDto subcont2) {
        return createSorter(subcont1.getFinish(), subcont2.getFinish(), subcont1.getStart(), subcont2.getStart());

    }

    /**
     * Sorts by finish descending when both contracts have one, so finishes 100 and 200 put the 200
     * one first. If either finish is missing, it compares starts the same way. If a start is
     * missing too, the pair compares equal and the stream sort keeps their input order.
     */
    public static int createSorter(Long finish, Long finish2, Long start, Long start2) {
        if (finish != null && finish2 != null) {
            return finish2.compareTo(finish);

        } else if (start != null && start2 != null) {
            return start2.compareTo(start);
        } else {
            return 0;
        }
    }

    public static boolean subscriptionContractNotExpired(SubscriptionContractDto contract) {

        // Unlike isSubscriptionContractActive, this does not check the start and lets a missing
        // finish pass. A future or open-ended contract therefore counts as not expired, and null
        // flags also pass.
        return contract != null
                && (contract.getFinish() == null || contract.getFinish() > System.currentTimeMillis())
                && (contract.getValid() == null || contract.getValid())
                && (contract.getWasBought() == null || contract.getWasBought());

    }

    // END CLASS
}
