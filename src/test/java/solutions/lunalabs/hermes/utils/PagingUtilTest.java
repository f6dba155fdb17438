package solutions.lunalabs.hermes.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * The "last page" button of paged lists: a partial page counts, and an empty list still has one page.
 */
class PagingUtilTest {

    private static PageInfo page(long total, int perPage) {
        return PageInfo.builder().pageNumber(1).elementsPerPage(perPage).totalElements(total).build();
    }

    @Test
    void lastPageCountsAPartialPage() {
        // 25 items at 10 per page make two full pages and one of 5, so the last page is 3.
        assertEquals(3, PagingUtil.getLastPage(page(25, 10)));
        // An exact multiple adds no extra page.
        assertEquals(2, PagingUtil.getLastPage(page(20, 10)));
        assertEquals(1, PagingUtil.getLastPage(page(1, 10)));
    }

    @Test
    void lastPageIsAtLeastOne() {
        assertEquals(1, PagingUtil.getLastPage(page(0, 10)));
        // A page size of zero, like a missing page info, still gives page 1.
        assertEquals(1, PagingUtil.getLastPage(page(25, 0)));
        assertEquals(1, PagingUtil.getLastPage(null));
    }
}
