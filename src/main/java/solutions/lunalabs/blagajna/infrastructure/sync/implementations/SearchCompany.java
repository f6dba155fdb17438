/*
 * Searches companies by text, page, company type and active flag, with custom-field filters,
 * optional string filters and an optional sort order. The constructor values are fixed, while
 * sortInfo and stringFilters are set afterwards and read when getRequestObject builds the request.
 * They therefore take effect only if set before that call.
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

public class SearchCompany extends AbstractSyncer<CompanyDtoRequest, CompanyDtoResponse> {

	private final String search;
	private final PageInfo pageInfo;
	private final String companyType;
	private final Boolean active;

	@Setter
	private CompanySortInfo sortInfo;
	/**
	 * Created at field initialization so the constructor can store the custom filters in it; the
	 * same filter instance is attached to every request built.
	 */
	private RequestFilter requestFilter = new RequestFilter();
	/**
	 * Stays null unless setStringFilters is called, and in that case the request receives null.
	 */
	private Map<String, String> stringFilters;

	public SearchCompany(String search, PageInfo pageInfo, String companyType, Boolean active, List<CustomFieldDto> customFilters) {
		this.search = search;
		this.pageInfo = pageInfo;
		this.companyType = companyType;
		this.active = active;
		this.requestFilter.setCustomFilters(customFilters);
	}

	public void setStringFilters(Map<String, String> stringFilters) {
		this.stringFilters = stringFilters;
	}

	@Override
	protected String getUrlExtension() {
		return "company/search_company";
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
