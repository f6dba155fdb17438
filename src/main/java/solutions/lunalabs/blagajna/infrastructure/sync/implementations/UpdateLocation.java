/*
 * Updates a location under the "location/update_location" path extension through AbstractSyncer.
 * Unlike syncers that build a request on each call, this one creates its request together with the
 * object and fills it in the constructor, so every call to getRequestObject returns that same
 * instance.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.locations.LocationDto;
import solutions.lunalabs.hermes.transport.locations.LocationDtoRequest;
import solutions.lunalabs.hermes.transport.locations.LocationDtoResponse;

public class UpdateLocation extends AbstractSyncer<LocationDtoRequest, LocationDtoResponse> {
    private final LocationDtoRequest request = new LocationDtoRequest();

    public UpdateLocation (LocationDto location) {
        request.setLocation(location);
    }

    @Override
    protected String getUrlExtension() {
        return "location/update_location";
    }

    @Override
    protected LocationDtoRequest getRequestObject() {
        return request;
    }
}
