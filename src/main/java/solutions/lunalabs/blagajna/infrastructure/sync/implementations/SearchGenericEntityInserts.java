/*
 * Searches generic entity inserts of one data entity by text, with paging. The single request is
 * filled in the constructor, and the same instance is returned by every getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.generic.GenericEntityInsertDtoRequest;
import solutions.lunalabs.hermes.transport.generic.GenericEntityInsertDtoResponse;

public class SearchGenericEntityInserts extends
        AbstractSyncer<GenericEntityInsertDtoRequest, GenericEntityInsertDtoResponse> {

    private final GenericEntityInsertDtoRequest request = new GenericEntityInsertDtoRequest();

    /**
     * Arguments are stored as given; a null data entity id, text or page info is sent as null.
     */
    public SearchGenericEntityInserts(UUID dataEntityId, String searchString,
            PageInfo pageInfo) {
        request.setDataEntityId(dataEntityId);
        request.setSearchString(searchString);
        request.setPageInfo(pageInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "generic_entity_insert/search_generic_entity_inserts";
    }

    @Override
    protected GenericEntityInsertDtoRequest getRequestObject() {
        return request;
    }
}
