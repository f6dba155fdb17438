/*
 * Searches construction sites through two constructors that fill a shared RequestFilter
 * differently. The first sets project and active flag plus a finished-sites switch; the second
 * sets project, start and finish ranges, active flag and custom filters. getRequestObject copies
 * the text, filter, page and optional sort order into a new request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.project.workorder.ConstructionSiteSortInfo;
import solutions.lunalabs.hermes.transport.project.ConstructionSiteDtoRequest;
import solutions.lunalabs.hermes.transport.project.ConstructionSiteDtoResponse;

public class SearchConstructionSites extends AbstractSyncer<ConstructionSiteDtoRequest, ConstructionSiteDtoResponse> {

	private String searchString;
	private Boolean finishedSites;
	private RequestFilter requestFilter = new RequestFilter();
	private PageInfo pageInfo;
	private ConstructionSiteSortInfo sortInfo;

	public SearchConstructionSites(String searchString, String projectId, Boolean active,
			Boolean finishedSites, PageInfo pageInfo) {
		this.searchString = searchString;
		this.finishedSites = finishedSites;
		this.requestFilter.setByProjectId(projectId);
		this.requestFilter.setByActive(active);
		this.pageInfo = pageInfo;
	}

	/**
	 * This form never sets finishedSites, so it stays null in the request. The first form, in
	 * turn, never sets the date ranges or custom filters.
	 */
	public SearchConstructionSites(String searchString, String projectId, Long startFrom, Long startTo,
			Long finishFrom, Long finishTo, Boolean active, List<CustomFieldDto> customFilters, PageInfo pageInfo) {
		this.searchString = searchString;
		requestFilter.setByProjectId(projectId);
		requestFilter.setByStartFrom(startFrom);
		requestFilter.setByStartTo(startTo);
		requestFilter.setByFinishFrom(finishFrom);
		requestFilter.setByFinishTo(finishTo);
		requestFilter.setByActive(active);
		requestFilter.setCustomFilters(customFilters);
		this.pageInfo = pageInfo;
	}

	/**
	 * Takes effect only if called before the request is built; otherwise the sort order is sent as
	 * null.
	 */
	public void setSortInfo(ConstructionSiteSortInfo constructionSiteSortInfo) {
		this.sortInfo = constructionSiteSortInfo;
	}

	@Override
	protected String getUrlExtension() {
		return "construction_site/search_construction_sites";
	}

	@Override
	protected ConstructionSiteDtoRequest getRequestObject() {
		ConstructionSiteDtoRequest request = new ConstructionSiteDtoRequest();
		request.setSearchString(this.searchString);
		request.setFinishedSites(this.finishedSites);
		// The same RequestFilter instance is passed on every call, not a copy.
		request.setRequestFilter(this.requestFilter);
		request.setPageInfo(this.pageInfo);
		request.setSortInfo(this.sortInfo);

		return request;
	}
}
