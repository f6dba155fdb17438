/*
 * Sorts transactions by end time, earliest first. If either end time is null, the pair is treated
 * as equal, so no order is imposed.
 */
package solutions.lunalabs.blagajna.util.compare;

import java.util.Comparator;

import solutions.lunalabs.blagajna.model.pos.Transaction;

public class EndTimeComparator implements Comparator<Transaction> {
    @Override
    public int compare(Transaction o1, Transaction o2) {
        if (o1.getEndtime() == null
                || o2.getEndtime() == null
        ) {
            return 0;
        }

        return Long.compare(o1.getEndtime(), o2.getEndtime());
    }
}
