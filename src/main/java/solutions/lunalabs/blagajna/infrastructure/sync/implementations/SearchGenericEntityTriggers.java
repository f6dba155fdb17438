/*
 * Searches generic entity triggers of one data entity by text, with paging and sorting. The single
 * request is filled in the constructor, and the same instance is returned by every
 * getRequestObject call, so later edits to it reach every following request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.generic.triggers.GenericEntityTriggerSortingInfo;
import solutions.lunalabs.hermes.transport.generic.GenericEntityTriggerDtoRequest;
import solutions.lunalabs.hermes.transport.generic.GenericEntityTriggerDtoResponse;

/**
 * Syncer class for generic entity triggers search
 */

public class SearchGenericEntityTriggers extends
        AbstractSyncer<GenericEntityTriggerDtoRequest, GenericEntityTriggerDtoResponse> {

    private final GenericEntityTriggerDtoRequest request = new GenericEntityTriggerDtoRequest();

    /**
     * All four values go straight into the request; no defaults are applied for null sorting or
     * paging.
     */
    public SearchGenericEntityTriggers(UUID dataEntityId, String searchString, PageInfo pageInfo,
            GenericEntityTriggerSortingInfo sortingInfo) {
        request.setDataEntityId(dataEntityId);
        request.setSearchString(searchString);
        request.setPageInfo(pageInfo);
        request.setSortingInfo(sortingInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "generic_entity_trigger/search_generic_entity_triggers";
    }

    @Override
    protected GenericEntityTriggerDtoRequest getRequestObject() {
        return request;
    }
}
