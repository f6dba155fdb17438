/*
 * Requests one page of unhandled work times for an employee. Both the employee identifier and the
 * page settings are fixed at construction and copied into a new WorkTimeDtoRequest each time a
 * request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class GetUnhandledWorkTimesPaginated extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {
    private final String employeeGuid;
    private final PageInfo pageInfo;
    public GetUnhandledWorkTimesPaginated(String employeeGuid, PageInfo pageInfo) {
        this.employeeGuid = employeeGuid;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "work_time/get_unhandled_work_times_paginated";
    }

    /**
     * Each call builds a new request but reuses the same PageInfo instance, so changing that
     * object after construction changes the page that later requests ask for.
     */
    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        WorkTimeDtoRequest request = new WorkTimeDtoRequest();
        request.setEmployeeGuid(employeeGuid);
        request.setPageInfo(pageInfo);
        return request;
    }
}
