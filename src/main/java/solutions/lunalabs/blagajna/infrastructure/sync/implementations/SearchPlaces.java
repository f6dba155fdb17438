/*
 * Builds a place search request and names its endpoint path for AbstractSyncer. One request object
 * is created with the instance, filled by the constructor and setReturnAll, and returned as is by
 * getRequestObject.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.scheduler.PlaceDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.PlaceDtoResponse;

/**
 * @see AbstractSyncer
 */
public class SearchPlaces extends AbstractSyncer<PlaceDtoRequest, PlaceDtoResponse> {
    /**
     * Shared with every getRequestObject call, so a later setReturnAll also changes an object
     * already handed out.
     */
    private final PlaceDtoRequest req = new PlaceDtoRequest();

    public SearchPlaces(String search) {
        req.setSearchString(search);
    }

    public void setReturnAll(Boolean returnAll){
        req.setReturnAll(returnAll);
    }

    @Override
    protected String getUrlExtension() {
        return "place/search_places";
    }

    @Override
    protected PlaceDtoRequest getRequestObject() {
        return req;
    }
}
