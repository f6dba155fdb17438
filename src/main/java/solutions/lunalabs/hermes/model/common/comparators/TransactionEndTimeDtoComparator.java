package solutions.lunalabs.hermes.model.common.comparators;

import java.util.Comparator;

import solutions.lunalabs.hermes.model.pos.TransactionDto;

/**
 * Orders transactions by end time, earliest first, like EndTimeComparator does for entities. If
 * either end time is null the pair counts as equal.
 */
public class TransactionEndTimeDtoComparator implements Comparator<TransactionDto> {

    @Override
    public int compare(TransactionDto o1, TransactionDto o2) {
        if (o1.getEndtime() == null || o2.getEndtime() == null) {
            return 0;
        }
        return Long.compare(o1.getEndtime(), o2.getEndtime());
    }
}
