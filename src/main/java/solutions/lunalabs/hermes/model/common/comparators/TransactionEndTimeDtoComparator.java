package solutions.lunalabs.hermes.model.common.comparators;

import java.util.Comparator;

import solutions.lunalabs.hermes.model.pos.TransactionDto;

/**
 * Orders transactions by end time, earliest first, like EndTimeComparator does for entities.
 * Transactions without an end time come last.
 */
public class TransactionEndTimeDtoComparator implements Comparator<TransactionDto> {

    @Override
    public int compare(TransactionDto o1, TransactionDto o2) {
        // The arguments themselves must be non-null; two missing end times compare equal, so a
        // stable sort keeps their order.
        return Comparator.nullsLast(Comparator.<Long>naturalOrder()).compare(o1.getEndtime(), o2.getEndtime());
    }
}
