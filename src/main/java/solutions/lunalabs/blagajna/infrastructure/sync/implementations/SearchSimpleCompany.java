/*
 * Builds a paged company search by text, company type and active state, with custom field filters
 * wrapped in a RequestFilter made by the constructor. Sorting and string filters are optional and
 * are set through setSortInfo and setStringFilters before the request is built. getRequestObject
 * makes a new CompanyDtoRequest on each call but passes the stored RequestFilter and map instances
 * into it.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;
import java.util.Map;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.CompanySortInfo;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.transport.company.CompanyDtoRequest;
import solutions.lunalabs.hermes.transport.company.CompanyDtoResponse;

public class SearchSimpleCompany extends AbstractSyncer<CompanyDtoRequest, CompanyDtoResponse> {

    private final String search;
    private final PageInfo pageInfo;
    private final String companyType;
    private final Boolean active;

    @Setter
    private CompanySortInfo sortInfo;
    /**
     * Always created by the constructor, so it is never null, even when customFilters is null.
     */
    private RequestFilter requestFilter;

    private Map<String, String> stringFilters;

    public SearchSimpleCompany(String search, PageInfo pageInfo, String companyType, Boolean active, List<CustomFieldDto> customFilters) {
        this.search = search;
        this.pageInfo = pageInfo;
        this.companyType = companyType;
        this.active = active;
        this.requestFilter = new RequestFilter();
        this.requestFilter.setCustomFilters(customFilters);
    }

    /**
     * The map is stored as given, not copied, so later changes by the caller show up in the next
     * request.
     */
    public void setStringFilters(Map<String, String> stringFilters) {
        this.stringFilters = stringFilters;
    }

    @Override
    protected String getUrlExtension() {
        return "company/search_company_simple";
    }

    @Override
    protected CompanyDtoRequest getRequestObject() {
        CompanyDtoRequest req = new CompanyDtoRequest();
        req.setSearchString(this.search);
        req.setPageInfo(this.pageInfo);
        req.setCompanyType(this.companyType);
        req.setActive(this.active);
        req.setRequestFilter(this.requestFilter);
        req.setStringFilters(this.stringFilters);
        req.setSortInfo(this.sortInfo);

        return req;
    }
}
