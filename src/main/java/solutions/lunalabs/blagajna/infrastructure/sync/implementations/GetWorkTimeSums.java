/*
 * Requests summed work time for a time range, optionally filtered by a search string and extended
 * with custom field sums. The range, the search text and the custom-field flag are fixed at
 * construction. The grouping key sumBy is optional and stays null unless setSumBy is called before
 * the request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class GetWorkTimeSums extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {

    private String searchString;
    /**
     * Both bounds are boxed Longs passed through unchanged, including null.
     */
    private Long fromTime;
    private Long toTime;
    private Boolean includeCustomFieldSums;
    private String sumBy;

    public GetWorkTimeSums(Long fromTime, Long toTime, Boolean includeCustomFieldSums, String searchString) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.includeCustomFieldSums = includeCustomFieldSums;
        this.searchString = searchString;
    }

    public void setSumBy(String sumBy) {
        this.sumBy = sumBy;
    }


    @Override
    protected String getUrlExtension() {
        return "work_time/get_work_time_sums";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        WorkTimeDtoRequest req = new WorkTimeDtoRequest();
        req.setFromTime(fromTime);
        req.setToTime(toTime);
        req.setSearchString(searchString);
        req.setSumBy(sumBy);
        req.setIncludeCustomFieldSums(includeCustomFieldSums);
        return req;
    }
}
