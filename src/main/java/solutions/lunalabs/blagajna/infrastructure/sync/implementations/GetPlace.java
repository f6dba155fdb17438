/*
 * Loads a place by GUID from "place/get_place", sending the GUID in a new PlaceDtoRequest built on
 * each getRequestObject call. GetPlaceSimple reaches a sibling endpoint with the GUID in the path
 * instead.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.scheduler.PlaceDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.PlaceDtoResponse;

public class GetPlace extends AbstractSyncer<PlaceDtoRequest, PlaceDtoResponse> {
    private String guid;

    public GetPlace(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "place/get_place";
    }

    @Override
    protected PlaceDtoRequest getRequestObject() {
        PlaceDtoRequest req = new PlaceDtoRequest();
        req.setGuid(guid);
        return req;
    }
}
