package solutions.lunalabs.hermes.model.common.comparators;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;

/**
 * A company's overview sorts its transactions by end and its projects by start: open ones (no time
 * yet) sort last, in a consistent order, however many there are.
 */
class NullsLastComparatorsTest {

    @Test
    void itemsWithoutATimeSortLast() {
        List<TransactionDto> transactions = new ArrayList<>();
        List<ProjectSimpleDto> projects = new ArrayList<>();
        // Nulls come before, between and after the times, so they meet both each other and real
        // times while sorting.
        for (Long time : Arrays.asList(5L, null, 3L, null, 9L, 1L, null)) {
            TransactionDto transaction = new TransactionDto();
            transaction.setEndtime(time);
            transactions.add(transaction);
            ProjectSimpleDto project = new ProjectSimpleDto();
            project.setStart(time);
            projects.add(project);
        }
        transactions.sort(new TransactionEndTimeDtoComparator());
        projects.sort(new ProjectSimpleDtoComparator());
        // Ascending times first, then every null; both comparators must give this same order.
        List<Long> expected = Arrays.asList(1L, 3L, 5L, 9L, null, null, null);
        assertEquals(expected, transactions.stream().map(TransactionDto::getEndtime).toList());
        assertEquals(expected, projects.stream().map(ProjectSimpleDto::getStart).toList());
    }
}
