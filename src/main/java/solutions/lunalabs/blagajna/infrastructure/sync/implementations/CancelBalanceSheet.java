/*
 * Builds a DeleteSyncer typed to BalanceSheetDtoResponse whose path ends with the GUID of the
 * balance sheet to cancel.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoResponse;

public class CancelBalanceSheet extends DeleteSyncer<BalanceSheetDtoResponse> {
    private String guid;

    public CancelBalanceSheet(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // A null guid becomes the literal text null in the path.
        return "balance_sheets/cancel_balance_sheet/" + guid;
    }
}
