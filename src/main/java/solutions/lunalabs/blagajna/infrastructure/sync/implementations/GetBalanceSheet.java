/*
 * Loads one balance sheet. Its identifier is a plain string appended to the URL path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoResponse;

public class GetBalanceSheet extends GetSyncer<BalanceSheetDtoResponse> {

    private final String uuid;

    public GetBalanceSheet(String uuid) {
        super();
        this.uuid = uuid;
    }

    @Override
    protected String getUrlExtension() {
        // A null uuid produces the segment "null" through string concatenation.
        return "balance_sheets/get_balance_sheet/" + uuid;
    }
}
