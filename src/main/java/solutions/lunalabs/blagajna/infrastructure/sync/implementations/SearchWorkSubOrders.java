/*
 * Builds work sub-order search requests for work_sub_order/search_work_sub_orders. Three
 * constructors cover a filtered list search, a plain text search with paging and an active flag,
 * and a lookup by work order id. Fields a constructor skips stay null. onlyBasicData and
 * filterByUnusedMaterials switch flags on afterwards, and getRequestObject copies all eleven
 * fields into a new WorkSubOrderDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.WorkSubOrderStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoRequest;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoResponse;

public class SearchWorkSubOrders extends AbstractSyncer<WorkSubOrderDtoRequest, WorkSubOrderDtoResponse> {
    private String searchString;
    private Boolean filterByUnusedMaterials;
    private UUID workOrderId;
    private Boolean onlyBasicData;
    private PageInfo pageInfo;
    private Boolean onlyActive;
    private UUID projectId;
    private UUID responsiblePersonId;
    private WorkSubOrderStatus status;
    /**
     * The start bounds are passed through unchanged as Long values. A null bound goes into the
     * request as null.
     */
    private Long startFrom;
    private Long startTo;

    public SearchWorkSubOrders(String searchString, UUID projectId, UUID responsiblePersonId, WorkSubOrderStatus status, Long startFrom, Long startTo, Boolean onlyActive, PageInfo pageInfo) {
        this.searchString = searchString;
        this.projectId = projectId;
        this.responsiblePersonId = responsiblePersonId;
        this.status = status;
        this.startFrom = startFrom;
        this.startTo = startTo;
        this.onlyActive = onlyActive;
        this.pageInfo = pageInfo;
    }

    public SearchWorkSubOrders(String searchString, PageInfo pageInfo, Boolean onlyActive) {
        this.searchString = searchString;
        this.pageInfo = pageInfo;
        this.onlyActive = onlyActive;
    }

    /**
     * Sets only the work order id; the text, paging, active and all other filters stay null.
     */
    public SearchWorkSubOrders(UUID workOrderId) {
        this.workOrderId = workOrderId;
    }

    /**
     * Both flag methods only ever set true. Until they are called the flags are null, not false.
     */
    public void onlyBasicData() { this.onlyBasicData = true; }

    public void filterByUnusedMaterials() { this.filterByUnusedMaterials = true; }

    @Override
    protected String getUrlExtension() { return "work_sub_order/search_work_sub_orders"; }

    @Override
    protected WorkSubOrderDtoRequest getRequestObject() {
        WorkSubOrderDtoRequest workSubOrderRequest = new WorkSubOrderDtoRequest();
        workSubOrderRequest.setSearchString(searchString);
        workSubOrderRequest.setWorkOrderId(workOrderId);
        workSubOrderRequest.setOnlyBasicData(onlyBasicData);
        workSubOrderRequest.setPageInfo(pageInfo);
        workSubOrderRequest.setOnlyActive(onlyActive);
        workSubOrderRequest.setFilterByUnusedMaterials(filterByUnusedMaterials);
        workSubOrderRequest.setProjectId(projectId);
        // The responsiblePersonId field is sent as the request's responsible employee id.
        workSubOrderRequest.setResponsibleEmployeeId(responsiblePersonId);
        workSubOrderRequest.setStatus(status);
        workSubOrderRequest.setStartFrom(startFrom);
        workSubOrderRequest.setStartTo(startTo);
        return workSubOrderRequest;
    }

}
