/*
 * Sorts comment DTOs by ascending getTime value using Long.compare. It gives the same order as the
 * other comment comparator in this package.
 */
package solutions.lunalabs.blagajna.infrastructure.common.comparators;

import java.util.Comparator;

import solutions.lunalabs.hermes.model.customer.CommentDto;

public class CommentDtoComparator implements Comparator<CommentDto> {

    @Override
    public int compare(CommentDto o1, CommentDto o2) {
        return Long.compare(o1.getTime(), o2.getTime());
    }

}
