/*
 * Searches users by name, active state and page through the user/search_user path. Each
 * getRequestObject call builds a new UserDtoRequest from the stored values.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.user.UserDtoRequest;
import solutions.lunalabs.hermes.transport.user.UserDtoResponse;

public class SearchUser extends AbstractSyncer<UserDtoRequest, UserDtoResponse> {


    private final String search;
    private final PageInfo pageInfo;
    private final Boolean onlyActive;

    /**
     * Chains to SearchUser(null) and then to the three-argument constructor. The result is a null
     * search, a null active flag and the default page.
     */
    public SearchUser() {
        this(null);
    }


    public SearchUser(String search) {
        this(search, null, null);
    }


    /**
     * A null pageInfo is replaced by PageInfo.firstPage(200), so the request never carries a null
     * page. A null active flag is kept and sent as onlyActive.
     */
    public SearchUser(String search, Boolean active, PageInfo pageInfo) {
        if (pageInfo == null) {
            pageInfo = PageInfo.firstPage(200);
        }
        this.search = search;
        this.pageInfo = pageInfo;
        this.onlyActive = active;
    }

    @Override
    protected String getUrlExtension() {
        return "user/search_user";
    }


    @Override
    protected UserDtoRequest getRequestObject() {
        var req = new UserDtoRequest();
        // The search text goes to setSearchName, not setSearchString as in the other searches.
        req.setSearchName(search);
        req.setPageInfo(pageInfo);
        req.setOnlyActive(onlyActive);
        return req;
    }

}
