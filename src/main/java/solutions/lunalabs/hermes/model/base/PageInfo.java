package solutions.lunalabs.hermes.model.base;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Paging state of a list: 1-based page number, page size and the total number of elements.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PageInfo {

    /**
     * Pages start at 1, as firstPage shows; totalElements is long so that large counts fit.
     */
    private int pageNumber;
    private int elementsPerPage;
    private long totalElements;

    /**
     * The first page with the given page size.
     */
    public static PageInfo firstPage(int elementsPerPage) {
        // totalElements is left at 0 until the real count is set.
        return PageInfo.builder().pageNumber(1).elementsPerPage(elementsPerPage).build();
    }
}
