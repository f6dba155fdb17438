package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.stock.StockTransferDtoResponse;

/**
 * Fetches unhandled stock transfers from a fixed path through a GetSyncer. The empty constructor
 * takes no filters, so every call is identical.
 */
public class GetUnhandledStockTransfers extends GetSyncer<StockTransferDtoResponse> {

    public GetUnhandledStockTransfers() {
    }

    @Override
    protected String getUrlExtension() {
        return "stock_transfer/get_unhandled_stock_transfers";
    }
}
