/*
 * Decides whether subscription contracts are current, collects them for a customer, links a
 * subscription to a matching contract, names a contract's type and records a change of a
 * contract's period. The checks differ: null valid or wasBought flags pass the active and
 * not-expired tests, but addSubscriptionToExistingContract needs valid to be true. Only the active
 * test requires both a start and a finish.
 */
package solutions.lunalabs.blagajna.util;

import java.util.ArrayList;
import java.util.List;

import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.customer.Subscription;
import solutions.lunalabs.blagajna.model.customer.SubscriptionContract;
import solutions.lunalabs.blagajna.model.customer.SubscriptionContractMove;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractMoveSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class SubscriptionContractUtil {
	
	/**
	 * Looks only at finish, not start, so a contract that has not yet begun counts as not expired,
	 * and a null finish means it never expires.
	 */
	public static boolean subscriptionContractNotExpired(SubscriptionContract sc) {
        return sc != null &&
                (sc.getFinish() == null || sc.getFinish() > System.currentTimeMillis()) &&
                (sc.getValid() == null || sc.getValid()) &&
                (sc.getWasBought() == null || sc.getWasBought());
    }
	
	public static boolean isSubscriptionContractActive(SubscriptionContractDto subscriptionContract) {
		// Maps the DTO to the entity with Dozer.map so that both forms share one rule.
		return isSubscriptionContractActive(Dozer.map(subscriptionContract));
	}
	
	/**
	 * Active means the current time lies strictly between start and finish, and a missing start or
	 * finish makes the contract inactive.
	 */
	public static boolean isSubscriptionContractActive(SubscriptionContract subscriptionContract) {
		if (subscriptionContract == null) return false;
		long time = System.currentTimeMillis();
		if ((subscriptionContract.getValid() == null || subscriptionContract.getValid()) && (subscriptionContract.getWasBought() == null || subscriptionContract.getWasBought())) {
			if (subscriptionContract.getFinish() != null) {
				return subscriptionContract.getStart() != null && time > subscriptionContract.getStart() && subscriptionContract.getFinish() > time;
			} else {
				return false;
			}
		}
		return false;
	}

	
	/**
	 * Returns an empty list, never null, when the customer or its contract list is null.
	 */
	public static List<SubscriptionContractDto> getActiveSubscriptionContracts(CustomerDto customer) {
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

	public static void addSubscriptionToExistingContract(Subscription subscription, List<SubscriptionContract> contracts) {
		// links the subscription to the first valid, bought (or free) contract of the same type whose period covers the subscription start
		for (SubscriptionContract sc : contracts) {
			// Start is inclusive and finish exclusive, so a subscription starting exactly at a
			// contract's finish matches only a later contract. If none matches, the subscription
			// is left unchanged.
			if (BooleanUtils.isTrue(sc.getValid()) &&
					(sc.getWasBought() == null || sc.getWasBought()) &&
					sc.getSubscriptionType().equals(subscription.getType()) &&
					sc.getStart() <= subscription.getStart() &&
					sc.getFinish() > subscription.getStart()) {
				//uspešno najdena naročnina
				subscription.setSubscriptionContract(sc);
				return;
			}
		}
	}

	/**
	 * Falls back from the subscription type to the transaction item's name and then to its
	 * product's name, taking the first non-empty one, and returns an empty string when none is
	 * set.
	 */
	public static String getSubscriptionType(SubscriptionContract subscriptionContract) {
		if (subscriptionContract == null) return "";
		if (subscriptionContract.getSubscriptionType() != null && !subscriptionContract.getSubscriptionType().isEmpty()) {
			return subscriptionContract.getSubscriptionType();
		} else if (subscriptionContract.getTransactionItem() != null && subscriptionContract.getTransactionItem().getItemName() != null && !subscriptionContract.getTransactionItem().getItemName().isEmpty()) {
			return subscriptionContract.getTransactionItem().getItemName();
		} else if (subscriptionContract.getTransactionItem() != null && subscriptionContract.getTransactionItem().getProduct() != null && subscriptionContract.getTransactionItem().getProduct().getName() != null && !subscriptionContract.getTransactionItem().getProduct().getName().isEmpty()) {
			return subscriptionContract.getTransactionItem().getProduct().getName();
		}
		return "";
	}

	public static boolean hasActiveSubscriptionContract(Customer customer) {
		if (customer != null && customer.getSubscriptionContracts() != null) {
			for (SubscriptionContract sc : customer.getSubscriptionContracts()) {
				if (isSubscriptionContractActive(sc)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Reads each original value before overwriting it, so the move records both the old and the
	 * new start and finish while the contract itself takes the new ones. Nothing is saved here.
	 */
	public static SubscriptionContractMove subscriptionContractMove(SubscriptionContract subscriptionContract, SubscriptionContractMoveSimpleDto dto, User editor) {
		
		SubscriptionContractMove sm = new SubscriptionContractMove();
		sm.setOrgStart(subscriptionContract.getStart());
		sm.setNewStart(dto.getNewStart());
		subscriptionContract.setStart(dto.getNewStart());
		sm.setOrgFinish(subscriptionContract.getFinish());
		sm.setNewFinish(dto.getNewFinish());
		subscriptionContract.setFinish(dto.getNewFinish());
		sm.setComment(dto.getComment());
		sm.setEditor(editor);
		sm.setEditorName(StringUtils.getUserName(editor));
		sm.setSubscriptionContract(subscriptionContract);
		return sm;
		
	}

}
