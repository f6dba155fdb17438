/*
 * Classifies customer subscriptions as active, future or expired against the current clock and
 * builds display text for them. It also generates a run of consecutive subscriptions from one
 * template, picks subscriptions or contracts by type, and computes a product's default start date.
 * The overloads for SubscriptionDto and SubscriptionSimpleDto only unpack start, finish, flags and
 * visit counts, then pass them to the field-based versions that hold the rules. The sort groups
 * subscriptions into future, active and remaining ones and orders each group newest first. Every
 * method is static and reads the system clock itself when it needs the time.
 */
package solutions.lunalabs.hermes.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedTeamVisitSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedVisitSimpleDto;

/**
 * Util class for manipulation with subscriptions for customers.
 *
 */
@Slf4j
public class SubscriptionDtoUtil {

    /**
     * Verifies, if given subscription is not expired
     *
     * @param subscription
     * @return
     */
    public static boolean subscriptionNotExpired(SubscriptionSimpleDto subscription) {

        // Null flags and a missing finish pass. Start and visit counts are not checked, so a
        // subscription that has not started or has used up its visits still counts as not expired.
        return subscription != null
                && (subscription.getFinish() == null || subscription.getFinish() > System.currentTimeMillis())
                && (subscription.getValid() == null || subscription.getValid())
                && (subscription.getWasBought() == null || subscription.getWasBought());

    }

    /**
     * Verifies, if given subscription is not expired
     *
     * @param subscription
     * @return
     */
    public static boolean subscriptionNotExpired(SubscriptionDto subscription) {

        // Applies the same rule as the SubscriptionSimpleDto overload, to the full DTO.
        return subscription != null
                && (subscription.getFinish() == null || subscription.getFinish() > System.currentTimeMillis())
                && (subscription.getValid() == null || subscription.getValid())
                && (subscription.getWasBought() == null || subscription.getWasBought());

    }

    public static boolean isSubscriptionActive(SubscriptionSimpleDto sub) {
        if (sub == null) {
            return false;
        }
        return isSubscriptionActive(sub.getStart(), sub.getFinish(), sub.getValid(), sub.getWasBought(), sub.getInitialCount(), sub.getCurrentCount());
    }

    public static boolean isSubscriptionActive(SubscriptionDto sub) {
        if (sub == null) {
            return false;
        }
        return isSubscriptionActive(sub.getStart(), sub.getFinish(), sub.getValid(), sub.getWasBought(), sub.getInitialCount(), sub.getCurrentCount());
    }

    public static boolean isSubscriptionActive(Long start, Long finish, Boolean valid, Boolean wasBought, Integer initialCount, Integer currentCount) {
        long time = System.currentTimeMillis();
        // Reads the clock once and delegates, so a caller that needs a fixed reference time can
        // call the overload that takes it.
        return isSubscriptionActive(time, start, finish, valid, wasBought, initialCount, currentCount);
    }

    /**
     * The rules run in this order. Start must be set and not after time. An explicitly false valid
     * or wasBought flag rejects. When both counts are known, a current count of zero or less
     * rejects (e.g. initial 10, current 0 gives false). Finally a set finish must lie after time,
     * while a missing finish means open-ended and active.
     */
    public static boolean isSubscriptionActive(long time, Long start, Long finish, Boolean valid, Boolean wasBought, Integer initialCount, Integer currentCount) {
        if (start != null && start <= time) {
            if (BooleanUtils.isExplicitlyFalse(valid)) {
                log.trace("isSubscriptionActive is returning false invalid");
                return false;
            }

            if (BooleanUtils.isExplicitlyFalse(wasBought)) {
                log.trace("isSubscriptionActive is returning false was not bought");
                return false;
            }

            if (initialCount != null && currentCount != null) {
                if (currentCount <= 0) {
                    log.trace("isSubscriptionActive is returning false for out of visits count");
                    return false;
                }
            }

            if (finish != null) {
                // The start <= time check above allows equality, but this line needs time strictly
                // after start. With a finish set, a subscription starting at exactly time is
                // inactive; with no finish, it is active.
                boolean active = time > start && finish > time;
                log.trace("isSubscriptionActive is returning {} for limited end time", active);
                return active;
            } else {
                log.trace("isSubscriptionActive is returning true");
                return true;
            }
        }
        log.trace("isSubscriptionActive is returning false for start after the current time");
        return false;
    }

    /**
     * Mirrors isSubscriptionActive for a start strictly after now, with the same flag and count
     * rejections. A set finish must also be after now. The value of initialCount is never
     * compared; it only decides whether the count check runs.
     */
    public static boolean isSubscriptionInFuture(Long start, Long finish, Boolean valid, Boolean wasBought, Integer initialCount, Integer currentCount) {
        long time = System.currentTimeMillis();
        if (start != null && start > time) {
            if (BooleanUtils.isExplicitlyFalse(valid)) {
                log.trace("isSubscriptionInFuture is returning false invalid");
                return false;
            }

            if (BooleanUtils.isExplicitlyFalse(wasBought)) {
                log.trace("isSubscriptionInFuture is returning false was not bought");
                return false;
            }

            if (initialCount != null && currentCount != null) {
                if (currentCount <= 0) {
                    log.trace("isSubscriptionInFuture is returning false for out of visits count");
                    return false;
                }
            }

            if (finish != null) {
                boolean inFuture = finish > time;
                log.trace("isSubscriptionInFuture is returning {} for limited end time", inFuture);
                return inFuture;
            } else {
                log.trace("isSubscriptionInFuture is returning true");
                return true;
            }
        }
        log.trace("isSubscriptionInFuture is returning false for start before the current time");

        return false;
    }

    /**
     * Returns subscription type for this dto, empty string if type is not
     * defined
     *
     * @return Subscription type for every day display
     */
    public static String getSubscriptionType(SubscriptionDto subscription) {
        // A null subscription or a null type gives the empty string. Any other type, including an
        // empty one, is returned as it is.
        if (subscription == null || subscription.getType() == null) {
            return "";
        } else {
            if (subscription != null && subscription.getType() != null) {
                return subscription.getType();
            }
        }
        return "";
    }

    /**
     * Returns subscription type for this dto, empty string if type is not
     * defined
     *
     * @return Subscription type for every day display
     */
    public static String getSubscriptionType(SubscriptionSimpleDto subscription) {
        if (subscription == null || subscription.getType() == null) {
            return "";
        } else {
            if (subscription != null && subscription.getType() != null) {
                return subscription.getType();
            }
        }
        return "";
    }

    /**
     * Returns subscription type for this dto, falls back to the transaction
     * item name or its product name if type is not defined
     *
     * @return Subscription type for every day display
     */
    public static String getSubscriptionType(SubscriptionDto subscription, TransactionItemDto ti) {
        // Falls back in this order: a non-empty type, then the transaction item's non-empty name,
        // then its product's non-empty name, else the empty string. For example, an empty type
        // with an item name set returns that name.
        if (subscription == null) {
            return "";
        } else {
            if (subscription != null && subscription.getType() != null && !subscription.getType().isEmpty()) {
                return subscription.getType();
            } else if (ti != null && ti.getItemName() != null && !ti.getItemName().isEmpty()) {
                return ti.getItemName();
            } else if (ti != null && ti.getProduct() != null && ti.getProduct().getName() != null && !ti.getProduct().getName().isEmpty()) {
                return ti.getProduct().getName();
            }
        }
        return "";
    }

    /**
     * Returns true, if customer has at least one active subscription
     *
     * @param customer
     * @return
     */
    public static boolean hasActiveSubscription(CustomerDto customer) {
        // Stops at the first active entry. A null customer or a null list gives false.
        if (customer != null && customer.getSubscriptions() != null) {

            for (SubscriptionSimpleDto m : customer.getSubscriptions()) {
                if (isSubscriptionActive(m)) {
                    return true;
                }

            }
        }

        return false;
    }

    /**
     * Create visit text for PlannedTeamVisitSimpleDto or PlannedVisitSimpleDto
     *
     * @param object Can be of type PlannedTeamVisitSimpleDto or
     * PlannedVisitSimpleDto
     * @return
     */
    public static SimpleStringProperty getSSPForVisits(Object object) {
        StringBuilder sb = new StringBuilder();

        // A team visit renders as registered(queue)/freeSpace, e.g. 5(2)/10.
        if (object instanceof PlannedTeamVisitSimpleDto) {
            PlannedTeamVisitSimpleDto ptv = (PlannedTeamVisitSimpleDto) object;
            sb.append(ptv.getRegistered());
            sb.append("(").append(ptv.getQueue()).append(")");
            sb.append("/").append(ptv.getFreeSpace());
        } else if (object instanceof PlannedVisitSimpleDto) {
            PlannedVisitSimpleDto pv = (PlannedVisitSimpleDto) object;
            sb.append(pv.getCustomerString());
        }

        // Any object that is neither visit type, including null, yields a property holding an
        // empty string.
        return new SimpleStringProperty(sb.toString());
    }

    /**
     * Creates list of subscriptions from one subscription template, multiple
     * entries will have next available times in row from each other
     *
     * @param product
     * @param subscription
     * @param count
     * @param day
     * @param month
     * @param year
     * @param contract
     * @return
     */
    public static List<SubscriptionDto> convertToSequencedSubscriptions(ProductDto product, SubscriptionDto subscription, int count, int day, int month, int year, SubscriptionContractDto contract) {
        // The result is the template followed by count - 1 copies. For a count of 1 or less it
        // holds only the template, and it is empty when the template is null.
        List<SubscriptionDto> all = new ArrayList<>();

        try {
            // This formatter is used only to write the dates into the debug log.
            DateFormat df = new SimpleDateFormat("dd. MM. yyyy");

            if (subscription != null) {
                // These setters change the caller's template, and the copies built from it carry
                // the same durations.
                subscription.setDurationDays(day);
                subscription.setDurationMonths(month);
                subscription.setDurationYears(year);
                log.debug("Adding base subscription.");
                all.add(subscription);
                // Chaining needs a positive finish and a product that does not turn off start
                // calculation. Otherwise the else branch adds copies with the same times as the
                // template.
                if (subscription.getFinish() != null && subscription.getFinish() > 0 && (product == null || !BooleanUtils.isTrue(product.getSubscriptionDisableStartCalculation()))) {
                    SubscriptionDto lastSubscription = subscription;
                    for (int i = 0; i < count - 1; i++) {
                        // Each copy is built from the previous entry with its guid cleared.
                        SubscriptionDto anotherone = lastSubscription.toBuilder().guid(null).build();
                        // The periods run back to back. A copy starts 1 ms after the previous
                        // finish and ends 1 ms before its start plus the days, months and years,
                        // added in that order. E.g. a previous finish of 31 Jan 23:59:59.999 with
                        // month=1 gives a start of 1 Feb 00:00 and a finish of 28 or 29 Feb
                        // 23:59:59.999.
                        anotherone.setStart(lastSubscription.getFinish() + 1);
                        Calendar calStart = new GregorianCalendar();
                        calStart.setTimeInMillis(anotherone.getStart());
                        calStart.add(Calendar.DATE, day);
                        calStart.add(Calendar.MONTH, month);
                        calStart.add(Calendar.YEAR, year);
                        calStart.add(Calendar.MILLISECOND, -1);
                        anotherone.setFinish(calStart.getTimeInMillis());
                        // A copy is linked to the given contract only when its start lies strictly
                        // between the contract's start and finish. Otherwise the link carried over
                        // from the previous entry is cleared. With no contract given, the copy
                        // keeps the carried-over link.
                        if (contract != null && anotherone.getStart() > contract.getStart() && anotherone.getStart() < contract.getFinish()) {
                            anotherone.setSubscriptionContract(contract);
                        } else if (contract != null) {
                            anotherone.setSubscriptionContract(null);
                        }
                        log.debug("Adding subscription entry. Start: " + df.format(new Date(anotherone.getStart())) + ", end: " + df.format(new Date(anotherone.getFinish())));
                        all.add(anotherone);
                        lastSubscription = anotherone;
                    }
                } else {
                    for (int i = 0; i < count - 1; i++) {
                        // These copies keep the template's start and finish and differ from it
                        // only by the cleared guid.
                        SubscriptionDto anotherone = subscription.toBuilder().guid(null).build();
                        all.add(anotherone);
                    }
                }
            }
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
            // Any failure throws away the partial results, so a caller gets either all entries or
            // none.
            all = new ArrayList<>();
        }

        return all;
    }

    public static SubscriptionDto subscriptionForType(String type, List<SubscriptionDto> subscriptions) {
        // Returns the first subscription whose type equals the given one. A blank type, a null
        // list or no match gives null.
        if (type == null || type.trim().isEmpty() || subscriptions == null) {
            return null;
        }

        for (SubscriptionDto s : subscriptions) {
            if (s.getType().equals(type)) {
                return s;
            }
        }

        return null;
    }

    public static SubscriptionContractDto contractForType(String type, List<SubscriptionContractDto> contracts) {
        // Finds contracts the same way as subscriptionForType: the first type match in list order,
        // or null.
        if (type == null || type.trim().isEmpty() || contracts == null) {
            return null;
        }

        for (SubscriptionContractDto sc : contracts) {
            if (sc.getSubscriptionType().equals(type)) {
                return sc;
            }
        }

        return null;
    }

    public static List<SubscriptionContractDto> filterSubscriptionContracts(List<SubscriptionContractDto> contracts, String type, Long time) {
        List<SubscriptionContractDto> foundContracts = new ArrayList<>();

        if (contracts == null || type == null || time == null) {
            return foundContracts;
        }

        for (SubscriptionContractDto contract : contracts) {
            // Every contract is returned, in input order, if it is explicitly valid (null
            // excluded), bought or unflagged, and of the given type. It must also contain time,
            // with start inclusive and finish exclusive, so a contract from 100 to 200 matches
            // time 100 but not 200.
            if (BooleanUtils.isTrue(contract.getValid())
                    && (contract.getWasBought() == null || contract.getWasBought())
                    && contract.getSubscriptionType().equals(type)
                    && contract.getStart() <= time
                    && contract.getFinish() > time) {
                foundContracts.add(contract);
            }
        }
        return foundContracts;
    }

    public static List<SubscriptionSimpleDto> sort(List<SubscriptionSimpleDto> subs) {
        if (subs == null) {
            return null;
        }

        // Works like the contract sort: future subscriptions first, then active ones, then
        // whatever is neither. Each group is ordered newest first by createSorter into a new list.
        List<SubscriptionSimpleDto> future = subs.stream()
                .filter(SubscriptionDtoUtil::isSubscriptionInFuture)
                .sorted(SubscriptionDtoUtil::createSorter)
                .collect(Collectors.toList());

        List<SubscriptionSimpleDto> active = subs.stream()
                .filter(SubscriptionDtoUtil::isSubscriptionActive)
                .sorted(SubscriptionDtoUtil::createSorter)
                .collect(Collectors.toList());

        List<SubscriptionSimpleDto> inactive = subs.stream()
                .filter(s -> !isSubscriptionActive(s) && !isSubscriptionInFuture(s))
                .sorted(SubscriptionDtoUtil::createSorter)
                .collect(Collectors.toList());

        List<SubscriptionSimpleDto> sorted = new ArrayList<>();
        sorted.addAll(future);
        sorted.addAll(active);
        sorted.addAll(inactive);

        return sorted;
    }

    public static boolean isSubscriptionInFuture(SubscriptionSimpleDto sub) {
        if (sub == null) {
            return false;
        }
        return isSubscriptionInFuture(sub.getStart(), sub.getFinish(), sub.getValid(), sub.getWasBought(), sub.getInitialCount(), sub.getCurrentCount());
    }

    public static int createSorter(SubscriptionSimpleDto sub1, SubscriptionSimpleDto sub2) {
        return createSorter(sub1.getFinish(), sub2.getFinish(), sub1.getStart(), sub2.getStart());

    }

    /**
     * Sorts by finish descending when both have one, otherwise by start descending. A pair missing
     * both fields compares equal.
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

    /**
     * Default subscription start date calculation for using product.
     *
     * @param product Product which defines how the subscription start is
     * calculated
     * @return date of subscription start
     */
    public static LocalDate getSubscriptionStartDateFromProduct(ProductDto product) {
        // Precedence runs from disabled calculation, to a fixed start, to a day in the month, and
        // finally to today.
        if (BooleanUtils.isTrue(product.getSubscriptionDisableStartCalculation())) {
            // if disabled, always use now
            return LocalDate.now();
        }
        if (product.getSubscriptionFixedStart() != null) {
            // first look for fixed start date
            return product.getSubscriptionFixedStart();
        }
        Integer startDay = product.getSubscriptionDayInMonthStart();
        if (startDay == null) {
            // if day in month is not set either, always use now
            return LocalDate.now();
        }
        LocalDate date = LocalDate.now();
        // E.g. with start day 15, the 20th gives the 15th of next month and the 10th gives the
        // 15th of this month. On 31 Jan with start day 30, plusMonths lands on the last day of
        // February, and Math.min clamps the result to the 28th or 29th.
        if (date.getDayOfMonth() > startDay) {
            // next month
            date = date.plusMonths(1);
        }
        // end of month
        int maxDay = date.lengthOfMonth();
        // day in month or end of month in case of short month
        return date.withDayOfMonth(Math.min(startDay, maxDay));
    }

    // END CLASS
}
