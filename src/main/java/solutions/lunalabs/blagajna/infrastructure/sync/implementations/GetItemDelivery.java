/*
 * Requests one item delivery by guid through the stock endpoint. The guid is sent in the body of a
 * new ItemDeliveryDtoRequest that getRequestObject builds on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.ItemDeliveryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemDeliveryDtoResponse;

public class GetItemDelivery extends AbstractSyncer<ItemDeliveryDtoRequest, ItemDeliveryDtoResponse> {

    private String guid;
    
    public GetItemDelivery(String guid) {
        this.guid = guid;
    }
    
    @Override
    protected String getUrlExtension() {
        return "stock/get_item_delivery";
    }

    @Override
    protected ItemDeliveryDtoRequest getRequestObject() {
        var req = new ItemDeliveryDtoRequest();
        
        // The guid is the only field set, so a null guid is sent as null in the body rather than
        // failing locally.
        req.setGuid(guid);
        
        return req;
    }
}
