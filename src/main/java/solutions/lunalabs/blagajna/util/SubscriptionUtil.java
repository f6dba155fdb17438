/*
 * Static helpers that decide whether subscriptions are active, expired or still ahead, either now
 * or at a given instant, mostly by passing start, finish, validity, purchase flag and visit counts
 * to SubscriptionDtoUtil. Customer-level queries run the customer's subscription list through
 * those checks. Other helpers expand one purchased subscription into a chain of back-to-back
 * periods, apply a manual edit while recording before and after values in a SubscriptionMove,
 * order subscriptions as future, active, then inactive, and compute the start date a product
 * prescribes. The class holds no state apart from its logger.
 */
package solutions.lunalabs.blagajna.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.customer.Subscription;
import solutions.lunalabs.blagajna.model.customer.SubscriptionContract;
import solutions.lunalabs.blagajna.model.customer.SubscriptionMove;
import solutions.lunalabs.blagajna.model.pos.Product;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedTeamVisitSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedVisitSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;
import solutions.lunalabs.hermes.utils.SubscriptionDtoUtil;

@Slf4j
public class SubscriptionUtil {

    /**
     * Local check only: a null finish, valid or wasBought counts as permissive, so a subscription
     * with all three null is not expired; start date and visit counts are ignored here, unlike
     * isSubscriptionActive.
     */
    public static boolean subscriptionNotExpired(Subscription m) {
        return m != null && (m.getFinish() == null || (m.getFinish() > System.currentTimeMillis())) && (m.getValid() == null || m.getValid()) && (m.getWasBought() == null || m.getWasBought());
    }

    /**
     * Same rules as the model overload, applied to the simple DTO.
     */
    public static boolean subscriptionNotExpired(SubscriptionSimpleDto m) {
        return m != null && (m.getFinish() == null || (m.getFinish() > System.currentTimeMillis())) && (m.getValid() == null || m.getValid()) && (m.getWasBought() == null || m.getWasBought());
    }

    /**
     * Evaluates activity at the given instant instead of now; the delegate receives that instant
     * plus the same six fields the other overloads pass.
     */
    public static boolean isSubscriptionActiveAtTime(Subscription sub, long start) {
        if (sub == null) {
            return false;
        }
        return SubscriptionDtoUtil.isSubscriptionActive(
                start,
                sub.getStart(),
                sub.getFinish(),
                sub.getValid(),
                sub.getWasBought(),
                sub.getInitialCount(),
                sub.getCurrentCount()
        );
    }

    /**
     * A null subscription is inactive; otherwise the whole decision, including visit counts,
     * belongs to SubscriptionDtoUtil.
     */
    public static boolean isSubscriptionActive(Subscription sub) {
        if (sub == null) {
            return false;
        }
        return SubscriptionDtoUtil.isSubscriptionActive(
                sub.getStart(),
                sub.getFinish(),
                sub.getValid(),
                sub.getWasBought(),
                sub.getInitialCount(),
                sub.getCurrentCount()
        );
    }
    
    public static boolean isSubscriptionActive(SubscriptionSimpleDto sub) {
        if (sub == null) {
            return false;
        }
        return SubscriptionDtoUtil.isSubscriptionActive(
                sub.getStart(),
                sub.getFinish(),
                sub.getValid(),
                sub.getWasBought(),
                sub.getInitialCount(),
                sub.getCurrentCount()
        );
    }

    /**
     * Null yields false; whether a subscription counts as not yet started is decided by
     * SubscriptionDtoUtil from the same six fields.
     */
    public static boolean isSubscriptionInFuture(SubscriptionSimpleDto sub) {
        if (sub == null) {
            return false;
        }
        return SubscriptionDtoUtil.isSubscriptionInFuture(
                sub.getStart(),
                sub.getFinish(),
                sub.getValid(),
                sub.getWasBought(),
                sub.getInitialCount(),
                sub.getCurrentCount()
        );
    }

    /**
     * Returns an empty string instead of null so callers can compare or display the type without a
     * null check.
     */
    public static String getSubscriptionType(Subscription m) {
        if (m != null && m.getType() != null) {
            return m.getType();
        }
        return "";
    }

    /**
     * Converts the DTO to a Subscription with Dozer and reuses the model overload.
     */
    public static String getSubscriptionType(SubscriptionDto m) {
        return getSubscriptionType(Dozer.map(m));
    }

    public static String getSubscriptionType(SubscriptionSimpleDto m) {
        if (m != null && m.getType() != null) {
            return m.getType();
        }
        return "";
    }

    /**
     * Stops at the first active subscription; a null customer or null list gives false.
     */
    public static boolean hasActiveSubscription(Customer customer) {
        if (customer != null && customer.getSubscriptions() != null) {
            for (Subscription m : customer.getSubscriptions()) {
                if (isSubscriptionActive(m)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a new list in every case, empty when the customer or its list is null.
     */
    public static List<Subscription> getActiveSubscriptionsAtTime(Customer customer, long time) {
        if (customer != null && customer.getSubscriptions() != null) {
            return customer.getSubscriptions()
                    .stream()
                    .filter(sub -> isSubscriptionActiveAtTime(sub, time))
                    .collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    /**
     * Counts every subscription active at the given time regardless of type; 0 for a null customer
     * or list.
     */
    public static int countAnyActiveSubscriptionAtTime(Customer customer, long time) {
        int count = 0;
        if (customer != null && customer.getSubscriptions() != null) {
            for (Subscription s : customer.getSubscriptions()) {
                if (isSubscriptionActiveAtTime(s, time)) {
                    count++;
                }
            }

        }
        return count;
    }

    /**
     * A null type returns false before the customer is examined; types match only by exact string
     * equality.
     */
    public static boolean hasActiveSubscriptionTypeAtTime(Customer customer, String type, long time) {
        if (type == null) {
            return false;
        }
        if (customer != null && customer.getSubscriptions() != null) {
            for (Subscription s : customer.getSubscriptions()) {
                if (isSubscriptionActiveAtTime(s, time)) {
                    if (type.equals(s.getType())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Builds display text for a visit: a team visit gives "registered(queue)/freeSpace", e.g. 5, 2
     * and 10 give "5(2)/10"; a single visit gives its customer string; any other object, including
     * null, gives an empty string.
     */
    public static SimpleStringProperty getSSPForVisits(Object object) {
        StringBuilder sb = new StringBuilder();
        if (object instanceof PlannedTeamVisitSimpleDto) {
            PlannedTeamVisitSimpleDto ptv = (PlannedTeamVisitSimpleDto) object;
            sb.append(ptv.getRegistered());
            sb.append("(");
            sb.append(ptv.getQueue());
            sb.append(")/");
            sb.append(ptv.getFreeSpace());
        } else if (object instanceof PlannedVisitSimpleDto) {
            PlannedVisitSimpleDto pv = (PlannedVisitSimpleDto) object;
            sb.append(pv.getCustomerString());
        }
        return new SimpleStringProperty(sb.toString());
    }

    /**
     * Overload without a product, so start calculation is never treated as disabled.
     */
    public static List<Subscription> convertToSequencedSubscriptions(Subscription subscription, int count, int day, int month, int year,
                                                                     SubscriptionContract contract) {
        return convertToSequencedSubscriptions(null, subscription, count, day, month, year, contract);
    }

    /**
     * The given subscription is modified (duration fields set) and becomes the first element,
     * followed by count-1 copies; a count of 1 or less yields only the original, and a null
     * subscription yields an empty list.
     */
    public static List<Subscription> convertToSequencedSubscriptions(Product product, Subscription subscription, int count, int day, int month, int year,
                                                                     SubscriptionContract contract) {
        List<Subscription> all = new ArrayList<>();
        try {
            // Used only to format dates in the debug log.
            DateFormat df = new SimpleDateFormat("dd. MM. yyyy");
            if (subscription != null) {
                subscription.setDurationDays(day);
                subscription.setDurationMonths(month);
                subscription.setDurationYears(year);
                log.debug("Adding base subscription.");
                all.add(subscription);
                // Without a usable finish date (or with start calculation disabled) copies are added unchanged
                if (subscription.getFinish() == null || subscription.getFinish() <= 0 || (product != null && BooleanUtils.isTrue(product.getSubscriptionDisableStartCalculation()))) {
                    // Copies clear the guid so each becomes a distinct record, but keep the
                    // original start and finish.
                    for (int i = 0; i < count - 1; i++) {
                        Subscription anotherone = subscription.toBuilder().guid(null).build();
                        all.add(anotherone);
                    }
                    return all;
                }
                // Each following subscription starts right after the previous one finishes
                Subscription lastSubscription = subscription;
                for (int i = 0; i < count - 1; i++) {
                    Subscription anotherone = lastSubscription.toBuilder().guid(null).build();
                    // Example with a one-month duration: the previous finish 31 Jan 23:59:59.999
                    // gives start 1 Feb 00:00:00.000; adding one month gives 1 Mar 00:00, and
                    // subtracting 1 ms gives the finish 28 or 29 Feb 23:59:59.999.
                    anotherone.setStart(lastSubscription.getFinish() + 1);
                    Calendar calStart = new GregorianCalendar();
                    calStart.setTimeInMillis(anotherone.getStart());
                    // Days are added before months and years, in the JVM default time zone of
                    // GregorianCalendar.
                    calStart.add(Calendar.DAY_OF_MONTH, day);
                    calStart.add(Calendar.MONTH, month);
                    calStart.add(Calendar.YEAR, year);
                    // Making the finish the last millisecond of the period keeps finish + 1 on the
                    // next period's first instant, so periods neither overlap nor leave gaps.
                    calStart.add(Calendar.MILLISECOND, -1);
                    anotherone.setFinish(calStart.getTimeInMillis());
                    // The contract is attached only when the copy starts strictly inside the
                    // contract window and cleared otherwise; with a null contract, each copy keeps
                    // whatever contract the previous one carried.
                    if (contract != null && anotherone.getStart() > contract.getStart() && anotherone.getStart() < contract.getFinish()) {
                        anotherone.setSubscriptionContract(contract);
                    } else if (contract != null) {
                        anotherone.setSubscriptionContract(null);
                    }
                    log.debug("Adding subscription entry. Start: " + df.format(new Date(anotherone.getStart())) + ", end: " + df.format(new Date(anotherone.getFinish())));
                    all.add(anotherone);
                    lastSubscription = anotherone;
                }
            }
        } catch (Exception e) {
            // Any failure discards the partially built list and returns an empty one.
            log.error(e.getLocalizedMessage(), e);
            all = new ArrayList<>();
        }
        return all;
    }

    /**
     * Returns the first subscription whose type equals the given one, so list order decides among
     * duplicates; null or empty type or a null list gives null.
     */
    public static SubscriptionDto subscriptionForType(String type, List<SubscriptionDto> subscriptions) {
        if (type == null || StringUtils.empty(type) || subscriptions == null) {
            return null;
        }
        for (SubscriptionDto s : subscriptions) {
            if (s.getType().equals(type)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Same first-match lookup as subscriptionForType, keyed on the contract's subscription type.
     */
    public static SubscriptionContractDto contractForType(String type, List<SubscriptionContractDto> contracts) {
        if (type == null || StringUtils.empty(type) || contracts == null) {
            return null;
        }
        for (SubscriptionContractDto sc : contracts) {
            if (sc.getSubscriptionType().equals(type)) {
                return sc;
            }
        }
        return null;
    }

    /**
     * A contract passes only if valid is exactly true (null rejects), wasBought is null or true,
     * the type matches, and time lies in [start, finish): with start 100 and finish 200, time 100
     * is included and 200 excluded.
     */
    public static List<SubscriptionContractDto> filterSubscriptionContracts(List<SubscriptionContractDto> contracts, String type, Long time) {
        List<SubscriptionContractDto> foundContracts = new ArrayList<>();
        if (contracts == null || type == null || time == null) {
            return foundContracts;
        }
        for (SubscriptionContractDto contract : contracts) {
            if (BooleanUtils.isTrue(contract.getValid()) && (contract.getWasBought() == null || contract.getWasBought()) && contract.getSubscriptionType().equals(type) && contract.getStart() <= time && contract.getFinish() > time) {
                foundContracts.add(contract);
            }
        }
        return foundContracts;
    }

    /**
     * Fallback order: the subscription's own product name, then the transaction item name, then
     * the item's product name; otherwise an empty string.
     */
    public static String getProductName(Subscription subscription) {

        if (subscription != null) {
            if (StringUtils.notEmpty(subscription.getProductName())) {
                return subscription.getProductName();
            } else if (subscription.getTransactionItem() != null && StringUtils.notEmpty(subscription.getTransactionItem().getItemName())) {
                return subscription.getTransactionItem().getItemName();
            } else if (subscription.getTransactionItem() != null && subscription.getTransactionItem().getProduct() != null && StringUtils.notEmpty(subscription.getTransactionItem().getProduct().getName())) {
                return subscription.getTransactionItem().getProduct().getName();
            }
        }
        return "";
    }

    /**
     * Mutates the subscription in place and returns an unsaved move record holding original and
     * new count, start and finish plus the comment and editor.
     */
    public static SubscriptionMove subscriptionMove(Subscription subscription, SubscriptionMoveSimpleDto dto, User editor) {
        SubscriptionMove sm = new SubscriptionMove();
        boolean shouldBeFinished = false;
        // set visit count
        if (dto.getNewCount() == null) {
            // With no new count both counts are cleared, and the move records only the original
            // count.
            sm.setOrgCount(subscription.getInitialCount());
            subscription.setInitialCount(null);
            subscription.setCurrentCount(null);
        } else {
            sm.setOrgCount(subscription.getInitialCount());
            sm.setNewCount(dto.getNewCount());

            // The remaining count shifts by the change in the initial count, preserving visits
            // already used: initial 10, current 4, new count 12 gives current 6; new count 3 gives
            // -3, which is clamped to 0 below.
            if (subscription.getCurrentCount() != null && subscription.getInitialCount() != null) {
                subscription.setCurrentCount(subscription.getCurrentCount() + (dto.getNewCount() - subscription.getInitialCount()));
            } else {
                subscription.setCurrentCount(dto.getNewCount());
            }


            subscription.setInitialCount(dto.getNewCount());
            // Deactivate subscription if we ran out of visits so it will stay invalid for future
            if (subscription.getCurrentCount() <= 0) {
                subscription.setCurrentCount(0);
                shouldBeFinished = true;
            }
        }
        // set validity start date
        sm.setOrgStart(subscription.getStart());
        sm.setNewStart(dto.getNewStart());
        subscription.setStart(dto.getNewStart());
        // set validity end date
        sm.setOrgFinish(subscription.getFinish());
        sm.setNewFinish(dto.getNewFinish());
        subscription.setFinish(dto.getNewFinish());
        // set other details
        sm.setComment(dto.getComment());
        sm.setEditor(editor);
        sm.setEditorName(StringUtils.getUserName(editor));
        sm.setSubscription(subscription);

        subscription.setLimitVisitsPerWeek(dto.getLimitVisitsPerWeek());

        // In case we ran out of visits deactivate this subscription. Adding more visits will not reactivate this subscription!.
        if (shouldBeFinished) {
            // This must follow the finish copy above, since it overwrites it with the current
            // time; the move record still holds the DTO's finish as newFinish.
            subscription.setValid(false);
            subscription.setFinish(System.currentTimeMillis());
        }

        return sm;
    }

    /**
     * Returns a new list in three groups, each sorted by createSorter: future subscriptions, then
     * active ones, then the rest; a null input returns null.
     */
    public static List<SubscriptionSimpleDto> sort(List<SubscriptionSimpleDto> subs) {
        if (subs == null) {
            return null;
        }
        List<SubscriptionSimpleDto> future = subs.stream().filter(SubscriptionUtil::isSubscriptionInFuture).sorted(SubscriptionUtil::createSorter).collect(Collectors.toList());
        List<SubscriptionSimpleDto> active = subs.stream().filter(SubscriptionUtil::isSubscriptionActive).sorted(SubscriptionUtil::createSorter).collect(Collectors.toList());
        List<SubscriptionSimpleDto> inactive = subs.stream().filter(s -> !isSubscriptionActive(s) && !isSubscriptionInFuture(s)).sorted(SubscriptionUtil::createSorter).collect(Collectors.toList());
        List<SubscriptionSimpleDto> sorted = new ArrayList<>();
        sorted.addAll(future);
        sorted.addAll(active);
        sorted.addAll(inactive);
        return sorted;
    }

    /**
     * Orders by finish and then start, later dates first.
     */
    public static int createSorter(SubscriptionSimpleDto sub1, SubscriptionSimpleDto sub2) {
        return createSorter(sub1.getFinish(), sub2.getFinish(), sub1.getStart(), sub2.getStart());
    }

    /**
     * Compares by finish when both have one, otherwise by start when both have one, otherwise
     * equal; the arguments are reversed, so finishes 100 and 200 return a positive value and the
     * one finishing at 200 sorts first.
     */
    public static int createSorter(Long finish, Long finish2, Long start, Long start2) {
        if (finish != null && finish2 != null) {
            return finish2.compareTo(finish);
        }
        if (start != null && start2 != null) {
            return start2.compareTo(start);
        }
        return 0;
    }

    /**
     * Guids of the currently active subscriptions; empty for a null customer or list.
     */
    public static List<UUID> getActiveSubscriptionsGuids(Customer customer) {
        if (customer != null && customer.getSubscriptions() != null) {
            return customer.getSubscriptions().stream().filter(SubscriptionUtil::isSubscriptionActive).map(BaseModel::getGuid).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }
    
    /**
     * One type entry per active subscription, so a type held twice appears twice.
     */
    public static List<String> getActiveSubscriptions(Customer customer) {
        if (customer != null && customer.getSubscriptions() != null) {
            return customer.getSubscriptions().stream().filter(SubscriptionUtil::isSubscriptionActive).map(Subscription::getType).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    /**
     * The product must be non-null; the disable flag takes precedence over a fixed start, which
     * takes precedence over a day-of-month start.
     */
    public static LocalDate getSubscriptionStartDateFromProduct(ProductDto product) {
        // If subscription start date starts immediatelly
        if (BooleanUtils.isTrue(product.getSubscriptionDisableStartCalculation())) {
            return LocalDate.now();
        }

        // If we want to use static start day
        if (product.getSubscriptionFixedStart() != null) {
            return product.getSubscriptionFixedStart();
        }

        // Default to now() if not configured
        Integer startDay = product.getSubscriptionDayInMonthStart();
        if (startDay == null) {
            return LocalDate.now();
        }

        // Subscription uses monthly start time
        LocalDate date = LocalDate.now();

        // If today is after start day move the start day to next month
        if (date.getDayOfMonth() > startDay) {
            date = date.plusMonths(1);
        }

        // Get max day
        int maxDay = date.lengthOfMonth();

        // Clamps to the month's length: on 31 January with start day 30, plusMonths gives a
        // February date, and min(30, 28) yields 28 February in a non-leap year.
        return date.withDayOfMonth(Math.min(startDay, maxDay));
    }
}
