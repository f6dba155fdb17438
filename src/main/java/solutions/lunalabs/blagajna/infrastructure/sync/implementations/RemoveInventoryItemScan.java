/*
 * Removes one inventory item scan by its GUID string. The constructor puts the GUID into an
 * InventoryDtoRequest, which getRequestObject returns unchanged on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class RemoveInventoryItemScan extends AbstractSyncer<InventoryDtoRequest, InventoryDtoResponse> {

	/**
	 * The request is built once in the constructor, and the guid is not kept separately.
	 */
	private final InventoryDtoRequest req;

	
	public RemoveInventoryItemScan(String guid) {
		req = new InventoryDtoRequest();
		req.setGuid(guid);
	}
	
	@Override
	protected String getUrlExtension() {
		return "inventory/remove_inventory_item_scan";
	}
	
	@Override
	protected InventoryDtoRequest getRequestObject() {
		return req;
	}
	
}
