/*
 * Runs the same door search endpoint as SearchAXDoors, but with fixed inputs: an empty search
 * string and a default PageInfo, for filling a combo box.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.base.administration.settings.doorcontrol.AXDoorDtoReq;
import solutions.lunalabs.hermes.transport.base.administration.settings.doorcontrol.AXDoorDtoRes;

public class SearchAXDoorsForComboBox extends AbstractSyncer<AXDoorDtoReq, AXDoorDtoRes> {
    private final AXDoorDtoReq req;
    public SearchAXDoorsForComboBox() {
        req = new AXDoorDtoReq();
        // An empty string, not null, is sent as the search text, and a freshly constructed
        // PageInfo supplies the paging.
        req.setSearchString("");
        req.setPageInfo(new PageInfo());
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
