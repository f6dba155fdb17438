/*
 * Searches doors by text with paging: the constructor builds one request holding the search string
 * and page info, which getRequestObject returns with the search endpoint path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.base.administration.settings.doorcontrol.AXDoorDtoReq;
import solutions.lunalabs.hermes.transport.base.administration.settings.doorcontrol.AXDoorDtoRes;

public class SearchAXDoors extends AbstractSyncer<AXDoorDtoReq, AXDoorDtoRes> {
    /**
     * Assigned once in the constructor; SearchAXDoorsForComboBox calls the same endpoint with this
     * request type.
     */
    private final AXDoorDtoReq req;
    public SearchAXDoors(String searchString, PageInfo pageInfo) {
        req = new AXDoorDtoReq();
        req.setSearchString(searchString);
        req.setPageInfo(pageInfo);
    }


    @Override
    protected String getUrlExtension() {
        return "ax_doors/search_ax_doors";
    }

    @Override
    protected AXDoorDtoReq getRequestObject() {
        return req;
    }
}
