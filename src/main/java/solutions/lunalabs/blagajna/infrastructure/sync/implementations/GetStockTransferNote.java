/*
 * Fetches one stock transfer through a GetSyncer, appending the identifier string to the path
 * exactly as given.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.stock.StockTransferDtoResponse;

public class GetStockTransferNote extends GetSyncer<StockTransferDtoResponse> {
    private final String guid;

    public GetStockTransferNote(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The string is not parsed or checked, so "abc" gives
        // stock_transfer/get_stock_transfer/abc.
        return "stock_transfer/get_stock_transfer/" + guid;
    }
}
