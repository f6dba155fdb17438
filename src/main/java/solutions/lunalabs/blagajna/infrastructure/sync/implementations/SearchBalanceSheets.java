/*
 * Builds the balance-sheet search request for the base syncer, pairing it with the balance-sheet
 * search path and the BalanceSheetDtoResponse type. The search text, status filter and page are
 * fixed at construction and copied into a request when getRequestObject runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.BalanceSheetStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoRequest;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoResponse;

public class SearchBalanceSheets extends AbstractSyncer<BalanceSheetDtoRequest, BalanceSheetDtoResponse> {

	private final String searchString;
	private final BalanceSheetStatus filterByStatus;
	private final PageInfo pageInfo;

	public SearchBalanceSheets(String searchString, BalanceSheetStatus filterByStatus, PageInfo pageInfo) {
		this.searchString = searchString;
		this.filterByStatus = filterByStatus;
		this.pageInfo = pageInfo;
	}

	@Override
	protected String getUrlExtension() {
		return "balance_sheets/search_balance_sheets";
	}

	@Override
	protected BalanceSheetDtoRequest getRequestObject() {
		// A new request is built on every call, so two builds never share one mutable request
		// object.
		BalanceSheetDtoRequest req = new BalanceSheetDtoRequest();
		req.setSearchString(searchString);
		req.setFilterByStatus(filterByStatus);
		req.setPageInfo(pageInfo);
		return req;
	}

}
