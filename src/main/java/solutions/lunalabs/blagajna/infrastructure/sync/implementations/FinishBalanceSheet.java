/*
 * Builds a request that marks a balance sheet as finished, given its guid at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoRequest;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoResponse;

public class FinishBalanceSheet extends AbstractSyncer<BalanceSheetDtoRequest, BalanceSheetDtoResponse> {

    /**
     * The only data sent; a null guid is passed through unchanged.
     */
    private String guid;

    public FinishBalanceSheet(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "balance_sheets/finish_balance_sheet";
    }

    @Override
    protected BalanceSheetDtoRequest getRequestObject() {
        // A new request with only the guid set is built on each call.
        BalanceSheetDtoRequest req = new BalanceSheetDtoRequest();
        req.setGuid(guid);
        return req;
    }
}
