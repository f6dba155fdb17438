/*
 * Submits one inventory item scan to the inventory/add_inventory_item_scan extension. The scan
 * passed to the constructor is wrapped in an InventoryDtoRequest on demand.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.InventoryItemScanDto;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class AddInventoryItemScan extends AbstractSyncer<InventoryDtoRequest, InventoryDtoResponse> {

  private final InventoryItemScanDto inventoryItemScan;
  public AddInventoryItemScan(InventoryItemScanDto inventoryItemScan) {
    this.inventoryItemScan = inventoryItemScan;
  }

  @Override
  protected String getUrlExtension() {
    return "inventory/add_inventory_item_scan";
  }

  @Override
  protected InventoryDtoRequest getRequestObject() {
    // Only the scan is set on the request; no other InventoryDtoRequest field is filled here.
    InventoryDtoRequest req = new InventoryDtoRequest();
    req.setInventoryItemScan(inventoryItemScan);
    return req;
  }
}
