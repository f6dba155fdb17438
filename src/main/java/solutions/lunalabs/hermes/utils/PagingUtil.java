package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.model.base.PageInfo;

public class PagingUtil {
    /**
     * Always returns at least 1, also when pageInfo is null or the page size is not positive,
     * which also keeps the division below from failing on zero.
     */
    public static int getLastPage(PageInfo pageInfo) {
        if (pageInfo == null) {
            return 1;
        }
        if (pageInfo.getElementsPerPage() <= 0) {
            return 1;
        }
        // Total 25 at 10 per page gives 2 here, then 3 after the partial-page step; total 0 gives
        // 1.
        int pages = (int) pageInfo.getTotalElements() / pageInfo.getElementsPerPage();
        // an empty result still counts as one page; a partial page adds one more
        if (pageInfo.getTotalElements() == 0 || pageInfo.getTotalElements() % pageInfo.getElementsPerPage() != 0) {
            pages++;
        }
        return pages;
    }
}
