/*
 * Sends a single balance sheet to the balance sheet update endpoint through AbstractSyncer.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetDto;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoRequest;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoResponse;

public class UpdateBalanceSheet extends AbstractSyncer<BalanceSheetDtoRequest, BalanceSheetDtoResponse> {
    private BalanceSheetDto balanceSheet;

    public UpdateBalanceSheet(BalanceSheetDto balanceSheet) {
        this.balanceSheet = balanceSheet;
    }

    @Override
    protected String getUrlExtension() {
        return "balance_sheets/update_balance_sheet";
    }

    /**
     * Wraps the stored balance sheet in a new request on each call, so every call yields a
     * separate request object around the same sheet reference.
     */
    @Override
    protected BalanceSheetDtoRequest getRequestObject() {
        BalanceSheetDtoRequest req = new BalanceSheetDtoRequest();
        req.setBalanceSheetDto(this.balanceSheet);
        return req;
    }
}
