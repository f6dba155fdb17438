/*
 * Orders comment DTOs by ascending getTime value, comparing with Long.compare so that the
 * difference of two large values cannot overflow.
 */
package solutions.lunalabs.blagajna.infrastructure.common.comparators;

import java.util.Comparator;

import solutions.lunalabs.hermes.model.customer.CommentDto;

public class CommentComparator implements Comparator<CommentDto> {

    @Override
    public int compare(CommentDto o1, CommentDto o2) {
        return Long.compare(o1.getTime(), o2.getTime());
    }
}
