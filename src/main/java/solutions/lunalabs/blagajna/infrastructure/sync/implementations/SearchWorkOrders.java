/*
 * Builds work-order search requests for work_order/search_work_orders. The full constructor takes
 * text, project, project status, finished and active flags and page info. The single-argument one
 * takes only a project id and leaves the rest null. getRequestObject copies the fields into a new
 * WorkOrderDtoRequest each time.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.project.workorder.WorkOrderDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkOrderDtoResponse;

public class SearchWorkOrders extends AbstractSyncer<WorkOrderDtoRequest, WorkOrderDtoResponse> {
    private String searchString;
    private String projectId;
    private String projectStatus;
    private Boolean isFinished;
    /**
     * Sent in the request as its onlyActive value, not under a field of its own name.
     */
    private Boolean active;
    private Boolean onlyBasicData;
    private PageInfo pageInfo;

    public SearchWorkOrders(String searchString, String projectId, String projectStatus, Boolean isFinished, Boolean active, PageInfo pageInfo) {
        this.searchString = searchString;
        this.projectId = projectId;
        this.projectStatus = projectStatus;
        this.isFinished = isFinished;
        this.pageInfo = pageInfo;
        this.active = active;
    }

    public SearchWorkOrders(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Sets the flag to true; otherwise it is null. It must be called before getRequestObject to
     * take effect.
     */
    public void onlyBasicData() {
        this.onlyBasicData = true;
    }

    @Override
    protected String getUrlExtension() { return "work_order/search_work_orders"; }

    @Override
    protected WorkOrderDtoRequest getRequestObject() {
        // The project id is the one value both constructors set, so it is the only filter a
        // single-argument instance sends.
        WorkOrderDtoRequest workOrderRequest = new WorkOrderDtoRequest();
        workOrderRequest.setSearchString(searchString);
        workOrderRequest.setProjectId(projectId);
        workOrderRequest.setProjectStatus(projectStatus);
        workOrderRequest.setIsFinished(isFinished);
        workOrderRequest.setOnlyBasicData(onlyBasicData);
        workOrderRequest.setPageInfo(pageInfo);
        workOrderRequest.setOnlyActive(active);
        return workOrderRequest;
    }

}
