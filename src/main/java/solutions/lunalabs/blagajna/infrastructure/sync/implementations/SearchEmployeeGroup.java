/*
 * Searches employee groups by text, with an empty-group flag, an active-only flag and paging; an
 * optional guid can be added through setGuid. getRequestObject builds a new request from the
 * fields each time, so setGuid has to be called before that to take part in the search.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoRequest;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoResponse;

public class SearchEmployeeGroup extends AbstractSyncer<EmployeeGroupDtoRequest, EmployeeGroupDtoResponse> {
    private String search;
    /**
     * Has no constructor parameter and stays null unless setGuid is called.
     */
    private String guid;
    private Boolean onlyActive;
    private Boolean emptyGroup;
    private PageInfo pageInfo;

    /**
     * Argument order differs from the field order: emptyGroup and pageInfo come before onlyActive,
     * so swapping the two Boolean arguments still compiles.
     */
    public SearchEmployeeGroup(String search, Boolean emptyGroup, PageInfo pageInfo, Boolean onlyActive) {
        this.search = search;
        this.emptyGroup = emptyGroup;
        this.onlyActive = onlyActive;
        this.pageInfo = pageInfo;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "employee_group/search_employee_group";
    }

    @Override
    protected EmployeeGroupDtoRequest getRequestObject() {
        EmployeeGroupDtoRequest req = new EmployeeGroupDtoRequest();
        req.setSearchString(search);
        req.setGuid(guid);
        req.setEmptyGroup(emptyGroup);
        req.setPageInfo(pageInfo);
        req.setOnlyActive(onlyActive);
        return req;
    }
}
