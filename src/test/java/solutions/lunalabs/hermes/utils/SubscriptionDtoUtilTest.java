/*
 * Exercises SubscriptionDtoUtil in several areas: activity from times, flags and visit counts, and
 * contract filtering by type, validity and time. It also covers convertToSequencedSubscriptions,
 * which turns one bought subscription into a chain of back-to-back periods, and the helpers that
 * pick a type and a start date. Times are epoch millis built in the system zone, so periods line
 * up with local calendar months.
 */
package solutions.lunalabs.hermes.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.pos.ProductDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;

/**
 * Subscription validity (dates, flags, remaining visits), contract lookup and the chaining of bought periods.
 */
class SubscriptionDtoUtilTest {

    /**
     * Epoch millis at the local midnight that starts the given day; a finish uses this value minus
     * 1 to get the last millisecond before the next period.
     */
    private static long at(int year, int month, int day) {
        return LocalDateTime.of(year, month, day, 0, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    @Test
    void activeOnlyBetweenStartAndFinish() {
        // Null flags and counts do not block activity, so only the times decide here, and 1000
        // lies in [500, 2000).
        assertTrue(SubscriptionDtoUtil.isSubscriptionActive(1000, 500L, 2000L, null, null, null, null));
        assertFalse(SubscriptionDtoUtil.isSubscriptionActive(1000, 1500L, 2000L, true, true, null, null), "not started yet");
        assertFalse(SubscriptionDtoUtil.isSubscriptionActive(1000, 500L, 1000L, true, true, null, null), "finish is exclusive");
        assertTrue(SubscriptionDtoUtil.isSubscriptionActive(1000, 500L, null, true, true, null, null), "open-ended");
    }

    @Test
    void explicitlyInvalidOrUnboughtOrUsedUpIsInactive() {
        assertFalse(SubscriptionDtoUtil.isSubscriptionActive(1000, 500L, 2000L, false, true, null, null));
        assertFalse(SubscriptionDtoUtil.isSubscriptionActive(1000, 500L, 2000L, true, false, null, null));
        assertFalse(SubscriptionDtoUtil.isSubscriptionActive(1000, 500L, 2000L, true, true, 10, 0), "no visits left");
        assertTrue(SubscriptionDtoUtil.isSubscriptionActive(1000, 500L, 2000L, true, true, 10, 1));
        // without an initial count there is no visit limit
        assertTrue(SubscriptionDtoUtil.isSubscriptionActive(1000, 500L, 2000L, true, true, null, 0));
    }

    @Test
    void contractsFilteredByTypeValidityAndTime() {
        SubscriptionContractDto ok = SubscriptionContractDto.builder().subscriptionType("gym").valid(true).start(100L).finish(200L).build();
        // Unlike the null flags that isSubscriptionActive accepts, a null valid flag drops the
        // contract from the filter result.
        SubscriptionContractDto unknownValidity = ok.toBuilder().valid(null).build();
        // This contract keeps valid true, so wasBought false alone is what excludes it.
        SubscriptionContractDto notBought = ok.toBuilder().wasBought(false).build();
        SubscriptionContractDto otherType = ok.toBuilder().subscriptionType("pool").build();
        List<SubscriptionContractDto> all = List.of(ok, unknownValidity, notBought, otherType);

        // The time 100 equals ok's start, so the start is inclusive.
        assertEquals(List.of(ok), SubscriptionDtoUtil.filterSubscriptionContracts(all, "gym", 100L));
        assertEquals(List.of(), SubscriptionDtoUtil.filterSubscriptionContracts(all, "gym", 200L), "finish is exclusive");
        assertEquals(List.of(), SubscriptionDtoUtil.filterSubscriptionContracts(all, "gym", null));
    }

    @Test
    void sequencedSubscriptionsFollowEachOtherMonthByMonth() {
        UUID guid = UUID.randomUUID();
        // A one-month base period that ends one millisecond before the next month starts.
        SubscriptionDto base = SubscriptionDto.builder().guid(guid).type("gym")
                .start(at(2024, 3, 1)).finish(at(2024, 4, 1) - 1).build();
        // The contract starts exactly where the second period starts and ends one millisecond
        // after the third period finishes.
        SubscriptionContractDto contract = SubscriptionContractDto.builder().start(at(2024, 4, 1)).finish(at(2024, 6, 1)).build();

        // The result holds the base itself followed by new copies, three periods in all.
        List<SubscriptionDto> all = SubscriptionDtoUtil.convertToSequencedSubscriptions(null, base, 3, 0, 1, 0, contract);

        assertEquals(3, all.size());
        assertSame(base, all.get(0));
        // After the call the base reports a one-month length, the step by which each copy moves
        // forward.
        assertEquals(1, base.getDurationMonths());
        // Each copy starts one millisecond after the previous period's finish and lasts one
        // calendar month.
        assertEquals(at(2024, 4, 1), all.get(1).getStart());
        assertEquals(at(2024, 5, 1) - 1, all.get(1).getFinish());
        assertEquals(at(2024, 5, 1), all.get(2).getStart());
        assertEquals(at(2024, 6, 1) - 1, all.get(2).getFinish());
        assertNull(all.get(1).getGuid(), "copies are new entities");
        // only a period starting strictly inside the contract is linked to it
        assertNull(all.get(1).getSubscriptionContract());
        // The third period starts a month after the contract's start, strictly inside it, so it
        // gets the contract; the second period starts on the contract's start and does not.
        assertSame(contract, all.get(2).getSubscriptionContract());
    }

    @Test
    void sequencedSubscriptionsKeepDatesWhenStartCalculationIsDisabled() {
        SubscriptionDto base = SubscriptionDto.builder().start(at(2024, 3, 1)).finish(at(2024, 4, 1) - 1).build();
        // With start calculation disabled, every copy repeats the base's start and finish instead
        // of moving forward.
        ProductDto product = ProductDto.builder().subscriptionDisableStartCalculation(true).build();

        List<SubscriptionDto> all = SubscriptionDtoUtil.convertToSequencedSubscriptions(product, base, 2, 0, 1, 0, null);

        assertEquals(2, all.size());
        assertEquals(base.getStart(), all.get(1).getStart());
        assertEquals(base.getFinish(), all.get(1).getFinish());
    }

    @Test
    void typeFallsBackToItemNameThenProductName() {
        SubscriptionDto untyped = SubscriptionDto.builder().type("").build();
        TransactionItemDto item = TransactionItemDto.builder().itemName("Gym 10x").product(ProductDto.builder().name("Gym").build()).build();

        // A type that is set wins over both names.
        assertEquals("Yoga", SubscriptionDtoUtil.getSubscriptionType(SubscriptionDto.builder().type("Yoga").build(), item));
        // Without a usable type, the item name is taken first.
        assertEquals("Gym 10x", SubscriptionDtoUtil.getSubscriptionType(untyped, item));
        // With no item name, the product name is the last fallback.
        assertEquals("Gym", SubscriptionDtoUtil.getSubscriptionType(untyped, item.toBuilder().itemName(null).build()));
    }

    @Test
    void startDateFromProductIsImmediateFixedOrTheNextConfiguredDayOfMonth() {
        LocalDate today = LocalDate.now();
        LocalDate fixed = LocalDate.of(2030, 1, 15);

        // Disabling start calculation makes the start today, even when a fixed start is
        // configured.
        assertEquals(today, SubscriptionDtoUtil.getSubscriptionStartDateFromProduct(ProductDto.builder()
                .subscriptionDisableStartCalculation(true).subscriptionFixedStart(fixed).build()));
        // Otherwise a configured fixed start is returned as it is.
        assertEquals(fixed, SubscriptionDtoUtil.getSubscriptionStartDateFromProduct(ProductDto.builder().subscriptionFixedStart(fixed).build()));
        // A configured day equal to today's day of month gives today, not the same day next month.
        assertEquals(today, SubscriptionDtoUtil.getSubscriptionStartDateFromProduct(ProductDto.builder().subscriptionDayInMonthStart(today.getDayOfMonth()).build()));
        // day 31 is clamped to the month's last day and never lies in the past
        LocalDate endOfMonth = SubscriptionDtoUtil.getSubscriptionStartDateFromProduct(ProductDto.builder().subscriptionDayInMonthStart(31).build());
        // The result is the last day of its month, and the two checks below keep it between today
        // and one month ahead.
        assertEquals(endOfMonth.lengthOfMonth(), endOfMonth.getDayOfMonth());
        assertFalse(endOfMonth.isBefore(today));
        assertTrue(endOfMonth.isBefore(today.plusMonths(1).plusDays(1)));
    }
}
