/*
 * Tests SubscriptionUtil. subscriptionMove applies a SubscriptionMoveSimpleDto to a Subscription
 * in place and returns a SubscriptionMove that records the original count and dates and points
 * back at the subscription. When the visit limit changes, the visits already used are carried over
 * to the new limit. convertToSequencedSubscriptions links a contract only to subscriptions that
 * fit inside it, and getProductName picks the first name that is not blank.
 */
package solutions.lunalabs.blagajna.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.blagajna.model.customer.Subscription;
import solutions.lunalabs.blagajna.model.customer.SubscriptionContract;
import solutions.lunalabs.blagajna.model.customer.SubscriptionMove;
import solutions.lunalabs.blagajna.model.pos.Product;
import solutions.lunalabs.blagajna.model.pos.TransactionItem;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveSimpleDto;

/**
 * Editing a customer's subscription (new visit limit and dates) with its move record, and the name shown for a subscription.
 */
class SubscriptionUtilTest {

    private static Subscription subscription(Integer initial, Integer current) {
        // Every subscription starts valid, from 100 to 200 epoch millis, so the original dates in
        // the move can be checked.
        return Subscription.builder().initialCount(initial).currentCount(current).start(100L).finish(200L).valid(true).build();
    }

    @Test
    void newVisitLimitShiftsTheRemainingVisitsAndRecordsTheMove() {
        Subscription sub = subscription(10, 4);
        SubscriptionMoveSimpleDto dto = SubscriptionMoveSimpleDto.builder().newCount(8).newStart(150L).newFinish(300L).limitVisitsPerWeek(2).comment("moved").build();

        SubscriptionMove move = SubscriptionUtil.subscriptionMove(sub, dto, null);

        assertEquals(8, sub.getInitialCount());
        // Used visits are 10 - 4 = 6, so a new limit of 8 leaves 8 - 6 = 2.
        assertEquals(2, sub.getCurrentCount());
        assertEquals(150L, sub.getStart());
        assertEquals(300L, sub.getFinish());
        assertEquals(2, sub.getLimitVisitsPerWeek());
        assertTrue(sub.getValid());
        // The move keeps the values from before the change (10, 100 and 200), while the
        // subscription now holds the new ones.
        assertEquals(10, move.getOrgCount());
        assertEquals(8, move.getNewCount());
        assertEquals(100L, move.getOrgStart());
        assertEquals(200L, move.getOrgFinish());
        assertSame(sub, move.getSubscription());
        // without a previous count the new limit is the remaining count
        Subscription unlimited = subscription(null, null);
        SubscriptionUtil.subscriptionMove(unlimited, dto, null);
        // Both counts were null, so there are no used visits to subtract and the whole new limit
        // of 8 remains.
        assertEquals(8, unlimited.getCurrentCount());
    }

    @Test
    void limitBelowTheUsedVisitsEndsTheSubscriptionNow() {
        // Used visits are 10 - 3 = 7, which is more than the new limit of 5. The remaining count
        // is held at 0 rather than -2, the subscription becomes invalid, and its finish is set to
        // now instead of the requested Long.MAX_VALUE, which is why the test brackets it with two
        // clock readings.
        Subscription sub = subscription(10, 3);
        long before = System.currentTimeMillis();

        SubscriptionUtil.subscriptionMove(sub, SubscriptionMoveSimpleDto.builder().newCount(5).newStart(100L).newFinish(Long.MAX_VALUE).build(), null);

        assertEquals(0, sub.getCurrentCount());
        assertFalse(sub.getValid());
        assertTrue(sub.getFinish() >= before && sub.getFinish() <= System.currentTimeMillis());
    }

    @Test
    void noNewCountRemovesTheVisitLimit() {
        Subscription sub = subscription(10, 4);

        SubscriptionMove move = SubscriptionUtil.subscriptionMove(sub, SubscriptionMoveSimpleDto.builder().newStart(100L).newFinish(200L).build(), null);

        // A missing newCount clears both counts, but the move still records the original 10.
        assertNull(sub.getInitialCount());
        assertNull(sub.getCurrentCount());
        assertEquals(10, move.getOrgCount());
    }

    @Test
    void aSequencedSubscriptionAfterTheContractIsNotLinkedToIt() {
        // The start of April is taken in the system default time zone, and the contract ends one
        // second after it.
        long april = LocalDateTime.of(2024, 4, 1, 0, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Subscription base = Subscription.builder().start(april - 1000).finish(april - 1).build();
        SubscriptionContract contract = SubscriptionContract.builder().start(april - 1000).finish(april + 1000).build();

        List<Subscription> all = SubscriptionUtil.convertToSequencedSubscriptions(base, 3, 0, 1, 0, contract);

        assertEquals(3, all.size());
        // The second subscription still falls inside the contract and shares the same contract
        // instance.
        assertSame(contract, all.get(1).getSubscriptionContract());
        // the third starts in May, after the contract's finish
        assertNull(all.get(2).getSubscriptionContract());
    }

    @Test
    void productNameFallsBackToTheBillLine() {
        TransactionItem line = TransactionItem.builder().itemName("Gym 10x").product(Product.builder().name("Gym").build()).build();

        assertEquals("Yoga", SubscriptionUtil.getProductName(Subscription.builder().productName("Yoga").transactionItem(line).build()));
        // A blank product name (" ") counts as missing, so the bill line's item name is used. When
        // that is null, the product's name is used, and a null subscription gives an empty string.
        assertEquals("Gym 10x", SubscriptionUtil.getProductName(Subscription.builder().productName(" ").transactionItem(line).build()));
        line.setItemName(null);
        assertEquals("Gym", SubscriptionUtil.getProductName(Subscription.builder().transactionItem(line).build()));
        assertEquals("", SubscriptionUtil.getProductName(null));
    }
}
