/*
 * Requests one item release by guid, with an optional flag for including queued work sub-orders.
 * The flag has no constructor argument and must be set through its setter before the request
 * object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoResponse;

public class GetItemRelease extends AbstractSyncer<ItemReleaseDtoRequest, ItemReleaseDtoResponse> {

    private String guid;
    /**
     * This stays null unless setIncludeQueuedWorkSubOrders is called, and null is then passed
     * unchanged into the request.
     */
    private Boolean includeQueuedWorkSubOrders;
    
    public GetItemRelease(String guid) {
        this.guid = guid;
    }
    
    public void setIncludeQueuedWorkSubOrders(Boolean includeQueuedWorkSubOrders) {
        this.includeQueuedWorkSubOrders = includeQueuedWorkSubOrders;
    }
    
    @Override
    protected String getUrlExtension() {
        return "stock/get_item_release_dto";
    }

    @Override
    protected ItemReleaseDtoRequest getRequestObject() {
        var req = new ItemReleaseDtoRequest();
        
        req.setGuid(guid);
        // The flag is read at build time, so a setter call made after getRequestObject runs does
        // not affect a request already built.
        req.setIncludeQueuedWorkSubOrders(includeQueuedWorkSubOrders);
        
        return req;
    }
    
}
