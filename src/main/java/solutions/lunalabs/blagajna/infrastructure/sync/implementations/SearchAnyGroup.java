/*
 * Searches groups by a text filter, an emptiness flag, an active flag and paging. The four values
 * are held in fields and copied into a new request on each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoRequest;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoResponse;

public class SearchAnyGroup extends AbstractSyncer<AnyGroupDtoRequest, AnyGroupDtoResponse> {

    private String search;
    private Boolean isEmpty;
    private Boolean active;
    private PageInfo pageInfo;

    public SearchAnyGroup(String search, Boolean isEmpty, Boolean active, PageInfo pageInfo) {
        this.search = search;
        this.isEmpty = isEmpty;
        this.active = active;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "app_groups/search_any_groups";
    }

    @Override
    protected AnyGroupDtoRequest getRequestObject() {
        AnyGroupDtoRequest req = new AnyGroupDtoRequest();
        req.setSearchString(search);
        // isEmpty and active are Boolean objects, so a null is forwarded unchanged rather than
        // read as false.
        req.setIsEmpty(isEmpty);
        req.setActive(active);
        req.setPageInfo(pageInfo);
        return req;
    }

}
