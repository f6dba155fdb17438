/*
 * Supplies the endpoint path for confirming a stock transfer, with the GUID as the final path
 * segment; no request body is built here.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.stock.StockTransferDtoResponse;

/**
 * Class which confirms a stock transfer identified by GUID
 */
public class ConfirmStockTransfer extends GetSyncer<StockTransferDtoResponse> {

	private String guid;
	
	public ConfirmStockTransfer(String guid) {
		this.guid = guid;
	}
	
	@Override
	protected String getUrlExtension() {
		// Concatenation turns a null guid into the text null in the path.
		return "stock_transfer/confirm_stock_transfer/" + guid;
	}
}
