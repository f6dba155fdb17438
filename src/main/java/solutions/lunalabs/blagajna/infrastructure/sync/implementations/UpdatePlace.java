/*
 * Sends a changed place to the server by giving AbstractSyncer a place-specific path and request.
 * The place is kept from construction and wrapped into a fresh PlaceDtoRequest each time
 * getRequestObject runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.transport.scheduler.PlaceDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.PlaceDtoResponse;

public class UpdatePlace extends AbstractSyncer<PlaceDtoRequest, PlaceDtoResponse> {
    private PlaceDto place;

    public UpdatePlace(PlaceDto place) {
        this.place = place;
    }

    @Override
    protected String getUrlExtension() {
        return "place/update_place";
    }

    @Override
    protected PlaceDtoRequest getRequestObject() {
        // A new request is created on every call, so nothing built earlier is reused.
        PlaceDtoRequest req = new PlaceDtoRequest();
        req.setPlace(place);
        return req;
    }
}
