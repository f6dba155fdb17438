/*
 * Sends a stock transfer GUID inside a StockTransferDtoRequest to the fixed cancel_stock_transfer
 * path, typed to return StockTransferDtoResponse. The path itself carries no identifier.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.StockTransferDtoRequest;
import solutions.lunalabs.hermes.transport.stock.StockTransferDtoResponse;

public class CancelStockTransfer extends AbstractSyncer<StockTransferDtoRequest, StockTransferDtoResponse> {

    private String guid;

    public CancelStockTransfer(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "stock_transfer/cancel_stock_transfer";
    }

    @Override
    protected StockTransferDtoRequest getRequestObject() {
        // Builds a new request on each call with only the GUID set, which is the single input the
        // constructor takes.
        StockTransferDtoRequest req = new StockTransferDtoRequest();
        req.setGuid(this.guid);
        return req;
    }
}
