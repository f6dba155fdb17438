/*
 * Searches cashiers by a single search string, sent in a new CashierDtoRequest for the cashier
 * search path; no paging or other filters are set.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.transaction.CashierDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.CashierDtoResponse;

public class SearchCashiers extends AbstractSyncer<CashierDtoRequest, CashierDtoResponse> {

    /**
     * Stored as given, so a null search is forwarded unchanged.
     */
    private String search;

    public SearchCashiers(String search) {
        this.search = search;
    }

    @Override
    protected String getUrlExtension() {
        return "cashier/search";
    }

    @Override
    protected CashierDtoRequest getRequestObject() {
        CashierDtoRequest req = new CashierDtoRequest();
        req.setSearchString(this.search);
        return req;
    }
}
