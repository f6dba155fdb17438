/*
 * Builds work-diary search requests for work_diary/search_work_diaries. One constructor carries
 * text, status, a RequestFilter and page info for a list search; the other carries only a work
 * sub-order id. onlyBasicData and setSortInfo change the state afterwards. getRequestObject copies
 * all seven fields into a new WorkDiaryDtoRequest, so those calls must come before the request is
 * built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.WorkDiaryStatus;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.project.workorder.WorkDiarySortInfo;
import solutions.lunalabs.hermes.transport.project.workorder.WorkDiaryDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkDiaryDtoResponse;

public class SearchWorkDiaries extends AbstractSyncer<WorkDiaryDtoRequest, WorkDiaryDtoResponse> {
    private String searchString;
    private WorkDiaryStatus status;
    private String workSubOrderId;
    private Boolean onlyBasicData;
    private RequestFilter requestFilter;
    private PageInfo pageInfo;
    private WorkDiarySortInfo sortInfo;

    public SearchWorkDiaries(String searchString, WorkDiaryStatus status, RequestFilter requestFilter, PageInfo pageInfo) {
        this.searchString = searchString;
        this.status = status;
        this.requestFilter = requestFilter;
        this.pageInfo = pageInfo;
    }

    /**
     * Leaves search text, status, filter, page info and sort info null, so only the sub-order id
     * reaches the request.
     */
    public SearchWorkDiaries(String workSubOrderId) {
        this.workSubOrderId = workSubOrderId;
    }

    /**
     * The flag is null rather than false until this is called, so by default the request carries
     * null.
     */
    public void onlyBasicData() {
        this.onlyBasicData = true;
    }

    /**
     * Replaces any earlier sort info. It is read only when getRequestObject runs.
     */
    public void setSortInfo(WorkDiarySortInfo workDiarySortInfo) {
        this.sortInfo = workDiarySortInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "work_diary/search_work_diaries";
    }

    @Override
    protected WorkDiaryDtoRequest getRequestObject() {
        WorkDiaryDtoRequest workDiaryDtoRequest = new WorkDiaryDtoRequest();
        workDiaryDtoRequest.setSearchString(searchString);
        workDiaryDtoRequest.setStatus(status);
        workDiaryDtoRequest.setWorkSubOrderId(workSubOrderId);
        workDiaryDtoRequest.setOnlyBasicData(onlyBasicData);
        workDiaryDtoRequest.setRequestFilter(requestFilter);
        workDiaryDtoRequest.setPageInfo(pageInfo);
        workDiaryDtoRequest.setSortInfo(sortInfo);
        return workDiaryDtoRequest;
    }

}
