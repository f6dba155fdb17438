/*
 * Checks isSubscriptionContractActive on a contract that spans one day either side of the current
 * time. It then checks copies of it that each break one condition.
 */
package solutions.lunalabs.hermes.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;

/**
 * Whether a customer's subscription contract is running now (shown on the customer's contract tab).
 */
class SubscriptionContractDtoUtilTest {

    /**
     * Milliseconds in a day, used to place the contract's start and finish around now.
     */
    private static final long DAY = 86_400_000L;

    @Test
    void contractIsActiveOnlyInsideItsPeriodAndUnlessExplicitlyCancelled() {
        long now = System.currentTimeMillis();
        // Only start and finish are set, and the flags keep whatever the builder gives them; that
        // combination counts as active.
        SubscriptionContractDto running = SubscriptionContractDto.builder().start(now - DAY).finish(now + DAY).build();

        assertTrue(SubscriptionContractDtoUtil.isSubscriptionContractActive(running));
        assertFalse(SubscriptionContractDtoUtil.isSubscriptionContractActive(running.toBuilder().valid(false).build()));
        assertFalse(SubscriptionContractDtoUtil.isSubscriptionContractActive(running.toBuilder().wasBought(false).build()));
        assertFalse(SubscriptionContractDtoUtil.isSubscriptionContractActive(running.toBuilder().finish(now - 1).build()));
        // A start half a day ahead means the contract has not begun yet.
        assertFalse(SubscriptionContractDtoUtil.isSubscriptionContractActive(running.toBuilder().start(now + DAY / 2).build()));
    }
}
