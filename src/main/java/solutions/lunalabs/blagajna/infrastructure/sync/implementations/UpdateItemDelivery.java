/*
 * Updates an item delivery note together with its warehouse movements in one AbstractSyncer call
 * under the "stock/update_item_delivery" path extension. Both values are kept from the constructor
 * and set on a new request each time the request object is built, so the note and its movements
 * always travel together.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.stock.ItemDeliveryNoteDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.transport.stock.ItemDeliveryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemDeliveryDtoResponse;

public class UpdateItemDelivery extends AbstractSyncer<ItemDeliveryDtoRequest, ItemDeliveryDtoResponse>{

    private ItemDeliveryNoteDto itemDeliveryNote;
    /**
     * Nothing here checks for a null or empty list.
     */
    private List<WhMovementDto> whMovements;

    public UpdateItemDelivery(ItemDeliveryNoteDto itemDeliveryNote, List<WhMovementDto> whMovements) {
        this.itemDeliveryNote = itemDeliveryNote;
        this.whMovements = whMovements;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/update_item_delivery";
    }

    @Override
    protected ItemDeliveryDtoRequest getRequestObject() {
        ItemDeliveryDtoRequest req = new ItemDeliveryDtoRequest();
        req.setItemDeliveryNote(itemDeliveryNote);
        req.setWhMovements(whMovements);
        return req;
    }
}
