/*
 * Resolves loyalty or access cards between customers, employees and their links, using one
 * validity rule. A link counts as active when its start is strictly before the current time, and
 * its finish is either null, meaning open-ended, or strictly after now. The rule is applied to the
 * entity and to both DTO forms. Every lookup returns the first match in list order, or null or
 * false when nothing matches or the input is null.
 */
package solutions.lunalabs.blagajna.util;

import java.util.StringJoiner;

import solutions.lunalabs.blagajna.model.company.ActiveCard;
import solutions.lunalabs.blagajna.model.company.Card;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.hermes.model.customer.ActiveCardDto;
import solutions.lunalabs.hermes.model.customer.simpledto.ActiveCardSimpleDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class CardUtil {

    /**
     * The current time is read once per call. An active link with no cards does not end the
     * search, and later links are still checked. The result is the first Card of the first active
     * link that has one.
     */
    public static Card getCardFromCustomer(Customer customer) {
        final Long currentTime = System.currentTimeMillis();

        if (customer != null && customer.getActiveCards() != null) {
            ActiveCard activeCard;
            for (ActiveCard ac: customer.getActiveCards()) {
                if (ac.getStart() < currentTime && (ac.getFinish() == null || ac.getFinish() > currentTime)) {
                    activeCard = ac;
                    if (activeCard.getCards() != null && !activeCard.getCards().isEmpty()) {
                        return activeCard.getCards().get(0);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same search as getCardFromCustomer, applied to the employee's links.
     */
    public static Card getCardFromEmployee(Employee employee) {
        final Long currentTime = System.currentTimeMillis();

        if (employee != null && employee.getActiveCards() != null) {
            ActiveCard activeCard;
            for (ActiveCard ac: employee.getActiveCards()) {
                if (ac.getStart() < currentTime && (ac.getFinish() == null || ac.getFinish() > currentTime)) {
                    activeCard = ac;
                    if (activeCard.getCards() != null && !activeCard.getCards().isEmpty()) {
                        return activeCard.getCards().get(0);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Any active link counts, even one with no Card attached.
     */
    public static boolean hasActiveCard(EmployeeDto employee) {
        if (employee != null && employee.getActiveCards() != null) {

            for (ActiveCardSimpleDto ac: employee.getActiveCards()) {
                if (isActive(ac)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the first active link with a non-null card list is used. Its non-empty codes are joined
     * with ", ", so codes "A1", "" and "B2" give "A1, B2". If every code is empty, the result is
     * "" rather than null.
     */
    public static String getActiveCardsCode(Employee employee) {
        if (employee != null && employee.getActiveCards() != null) {

            for (ActiveCard ac: employee.getActiveCards()) {
                if (isActive(ac)) {
                    if (ac.getCards() != null) {
                        final StringJoiner sj = new StringJoiner(", ");
                        ac.getCards().forEach(card -> {
                            if (StringUtils.notEmpty(card.getCode())) {
                                sj.add(card.getCode());
                            }
                        });
                        return sj.toString();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Skips active links that belong to a customer and returns the employee of the first active
     * link that has one.
     */
    public static Employee getEmployeeFromCard(Card card) {
        if (card != null && card.getActiveCards() != null) {
            for (ActiveCard ac: card.getActiveCards()) {
                if (isActive(ac) && ac.getEmployee() != null) {
                    return ac.getEmployee();
                }
            }
        }
        return null;
    }

    /**
     * Mirror of getEmployeeFromCard, returning the customer side instead.
     */
    public static Customer getCustomerFromCard(Card card) {
        if (card != null && card.getActiveCards() != null) {
            for (ActiveCard ac: card.getActiveCards()) {
                if (isActive(ac) && ac.getCustomer() != null) {
                    return ac.getCustomer();
                }
            }
        }
        return null;
    }

    /**
     * Example: start 1000, finish null and now 2000 give true. A finish of exactly 2000 gives
     * false, because finish must be strictly greater than now.
     */
    public static boolean isActive(ActiveCard activeCard) {
        if (activeCard == null) {
            return false;
        }

        final Long currentTime = System.currentTimeMillis();

        return activeCard.getStart() < currentTime
                && (activeCard.getFinish() == null || activeCard.getFinish() > currentTime);
    }

    public static boolean isActive(ActiveCardDto activeCard) {
        if (activeCard == null) {
            return false;
        }

        final Long currentTime = System.currentTimeMillis();

        return activeCard.getStart() < currentTime
                && (activeCard.getFinish() == null || activeCard.getFinish() > currentTime);
    }

    public static boolean isActive(ActiveCardSimpleDto activeCard) {
        if (activeCard == null) {
            return false;
        }

        final Long currentTime = System.currentTimeMillis();

        return activeCard.getStart() < currentTime
                && (activeCard.getFinish() == null || activeCard.getFinish() > currentTime);
    }

    /**
     * Returns the first active link whoever owns it, customer or employee.
     */
    public static ActiveCard getActiveCardForCard(Card card) {
        if (card != null && card.getActiveCards() != null) {
            for (ActiveCard ac: card.getActiveCards()) {
                if (isActive(ac)) {
                    return ac;
                }
            }
        }
        return null;
    }

    /**
     * Keeps at most the first five comma-separated fields and writes a comma after each one. For
     * example, "a,b,c,d,e,f" gives "a,b,c,d,e,". Because split drops trailing empty fields, "a,,"
     * gives "a,", and an empty input gives ",".
     */
    public static String getUniqueTransaction(String org) {
        if (org == null) {
            return null;
        }
        String[] split = org.split(",");
        final StringBuilder res = new StringBuilder();
        int i = 0;
        while (i < split.length && i < 5) {
            res.append(split[i++]).append(",");
        }

        return res.toString();
    }
}
