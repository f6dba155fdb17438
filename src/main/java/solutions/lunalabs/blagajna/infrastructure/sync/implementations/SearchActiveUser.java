/*
 * Searches users by name with paging and asks only for active ones. The inputs are kept in
 * separate fields, and a new UserDtoRequest is assembled from them on each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.user.UserDtoRequest;
import solutions.lunalabs.hermes.transport.user.UserDtoResponse;

public class SearchActiveUser extends AbstractSyncer<UserDtoRequest, UserDtoResponse> {

    private String search;
    private PageInfo pageInfo;
    private Boolean onlyActive;

    public SearchActiveUser(String search, PageInfo pageInfo) {
        this.search = search;
        this.pageInfo = pageInfo;
        // Set to true here with no setter, so every request this class builds has onlyActive set
        // to true.
        this.onlyActive = true;
    }

    @Override
    protected String getUrlExtension() {
        return "user/search_active_user";
    }

    @Override
    protected UserDtoRequest getRequestObject() {
        UserDtoRequest req = new UserDtoRequest();
        req.setSearchName(search);
        req.setPageInfo(pageInfo);
        req.setOnlyActive(onlyActive);
        return req;
    }

}
