/*
 * Searches the work plans of one job title through work_plan/search_work_plans_job_title. The
 * constructor writes the text, job title id and page info straight into a single held
 * WorkPlanDtoRequest, and getRequestObject returns that instance each time.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.WorkPlanSortInfo;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoResponse;

public class SearchWorkPlansJobTitle extends AbstractSyncer<WorkPlanDtoRequest, WorkPlanDtoResponse> {
    private final WorkPlanDtoRequest req = new WorkPlanDtoRequest();

    public SearchWorkPlansJobTitle(String searchString, UUID jobTitleId, PageInfo pageInfo) {
        req.setSearchString(searchString);
        req.setJobTitleId(jobTitleId);
        req.setPageInfo(pageInfo);
    }

    /**
     * Writes into the held request, so a sort set after getRequestObject still changes the object
     * already returned.
     */
    public void setSortInfo(WorkPlanSortInfo sortInfo) {
        req.setSortInfo(sortInfo);
    }

    @Override
    protected String getUrlExtension() { return "work_plan/search_work_plans_job_title";
    }

    @Override
    protected WorkPlanDtoRequest getRequestObject() { return req;
    }

}
