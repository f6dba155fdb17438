/*
 * Builds the request for searching projects by text, with an optional filter on status, customer,
 * company, start and finish ranges and custom fields, plus paging and sorting, and names its
 * endpoint path for AbstractSyncer. Constructor arguments go into fields or the filter,
 * setSortInfo adds sorting, and getRequestObject copies all of them into a new request on each
 * call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.project.ProjectSortInfo;
import solutions.lunalabs.hermes.transport.project.ProjectDtoRequest;
import solutions.lunalabs.hermes.transport.project.ProjectDtoResponse;

/**
 * @see AbstractSyncer
 */
public class SearchProjects extends AbstractSyncer<ProjectDtoRequest, ProjectDtoResponse> {
    private String searchString;
    /**
     * Created with every instance, so the short constructor still sends a filter object, with its
     * criteria left at their defaults rather than null.
     */
    private RequestFilter requestFilter = new RequestFilter();
    private PageInfo pageInfo;
    private ProjectSortInfo sortInfo;

    public SearchProjects(String searchString, PageInfo pageInfo) {
        this.searchString = searchString;
        this.pageInfo = pageInfo;
    }

    public SearchProjects(String searchString, String status, String customerId, String companyId,
                          Long startFrom, Long startTo, Long finishFrom, Long finishTo, List<CustomFieldDto> customFilters, PageInfo pageInfo){
        this.searchString = searchString;
        requestFilter.setByStatus(status);
        requestFilter.setByCustomerId(customerId);
        requestFilter.setByCompanyId(companyId);
        requestFilter.setByStartFrom(startFrom);
        requestFilter.setByStartTo(startTo);
        requestFilter.setByFinishFrom(finishFrom);
        requestFilter.setByFinishTo(finishTo);
        requestFilter.setCustomFilters(customFilters);
        this.pageInfo = pageInfo;
    }

    /**
     * Optional: sortInfo stays null until this is called, and it is read each time a request is
     * built.
     */
    public void setSortInfo(ProjectSortInfo projectSortInfo){
        this.sortInfo = projectSortInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "project/search_projects";
    }

    @Override
    protected ProjectDtoRequest getRequestObject() {
        ProjectDtoRequest projectRequest = new ProjectDtoRequest();

        projectRequest.setSearchString(searchString);
        // The same RequestFilter instance goes into every request built, so a change to it shows
        // in each one.
        projectRequest.setRequestFilter(requestFilter);
        projectRequest.setPageInfo(pageInfo);
        projectRequest.setSortInfo(sortInfo);

        return projectRequest;
    }
}
