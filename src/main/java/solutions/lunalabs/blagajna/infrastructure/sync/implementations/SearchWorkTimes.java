/*
 * Builds work time search requests for work_time/search_work_times from text, a from/until time
 * window, a WorkTimeType and page info, plus an optional work-leave switch. getRequestObject
 * copies the fields into a new WorkTimeDtoRequest on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class SearchWorkTimes extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {
    private String searchString;
    private Boolean searchWorkLeaves;
    private Long fromTime;
    private Long untilTime;
    private WorkTimeType type;
    private PageInfo pageInfo;

    public SearchWorkTimes(String searchString, Long from, Long until, WorkTimeType type, PageInfo pageInfo) {
        this.searchString = searchString;
        this.fromTime = from;
        this.untilTime = until;
        this.type = type;
        this.pageInfo = pageInfo;
    }

    /**
     * Sets the flag to true. Until then it is null, so the request carries null rather than false.
     */
    public void searchWorkLeaves() {
        this.searchWorkLeaves = true;
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/search_work_times";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        WorkTimeDtoRequest req = new WorkTimeDtoRequest();
        req.setSearchString(searchString);
        req.setFromTime(fromTime);
        // The until bound is sent as the request's toTime.
        req.setToTime(untilTime);
        req.setWorkTimeType(type);
        req.setSearchWorkLeaves(searchWorkLeaves);
        req.setPageInfo(pageInfo);
        return req;
    }

}
