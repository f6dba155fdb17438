/*
 * Searches devices by text and page, filling one request object in the constructor and returning
 * that same instance from getRequestObject on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.base.DevicesDtoRequest;
import solutions.lunalabs.hermes.transport.base.DevicesDtoResponse;

public class SearchDevices extends AbstractSyncer<DevicesDtoRequest, DevicesDtoResponse>{

    /**
     * Final fixes only the reference; the request's contents stay mutable, and any change made to
     * them remains for later calls.
     */
    private final DevicesDtoRequest req = new DevicesDtoRequest();

    public SearchDevices(String searchString, PageInfo pageInfo){
        this.req.setSearchString(searchString);
        this.req.setPageInfo(pageInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "devices/search_devices";
    }

    @Override
    protected DevicesDtoRequest getRequestObject() {
        return this.req;
    }
}
