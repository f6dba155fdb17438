/*
 * Searches smart consoles by text, with paging. The request is built once with
 * SmartConsoleDtoReq's builder in the constructor, and getRequestObject returns that same instance
 * on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole.SmartConsoleDtoReq;
import solutions.lunalabs.hermes.transport.base.administration.settings.smartconsole.SmartConsoleDtoRes;

public class SearchSmartConsoles extends AbstractSyncer<SmartConsoleDtoReq, SmartConsoleDtoRes> {

    private final SmartConsoleDtoReq req;

    /**
     * Only the search text and paging are set on the request.
     */
    public SearchSmartConsoles(String searchString, PageInfo pageInfo) {
        this.req = SmartConsoleDtoReq.builder()
            .searchString(searchString)
            .pageInfo(pageInfo)
            .build();
    }

    @Override
    protected String getUrlExtension() {
        return "smart_console/search_smart_consoles";
    }

    @Override
    protected SmartConsoleDtoReq getRequestObject() {
        return req;
    }
}
