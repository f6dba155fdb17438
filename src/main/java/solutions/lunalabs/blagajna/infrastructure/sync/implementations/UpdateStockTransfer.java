/*
 * Syncs a stock transfer note through AbstractSyncer under stock_transfer/update_stock_transfer.
 * Each time the base asks for the request body, the note from the constructor is wrapped in a
 * fresh StockTransferDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.StockTransferNoteDto;
import solutions.lunalabs.hermes.transport.stock.StockTransferDtoRequest;
import solutions.lunalabs.hermes.transport.stock.StockTransferDtoResponse;

public class UpdateStockTransfer extends AbstractSyncer<StockTransferDtoRequest, StockTransferDtoResponse> {

    private StockTransferNoteDto stockTransferNote;

    public UpdateStockTransfer(StockTransferNoteDto stockTransferNote) {
        this.stockTransferNote = stockTransferNote;
    }

    @Override
    protected String getUrlExtension() {
        return "stock_transfer/update_stock_transfer";
    }

    @Override
    protected StockTransferDtoRequest getRequestObject() {
        // Only the note is set; a null note is not checked here and goes into the request as is.
        StockTransferDtoRequest req = new StockTransferDtoRequest();
        req.setStockTransferNote(stockTransferNote);
        return req;
    }
}
