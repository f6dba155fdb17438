/*
 * Sends an updated point of interest through AbstractSyncer, with the request prepared once in the
 * constructor.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.transport.company.PoiDtoRequest;
import solutions.lunalabs.hermes.transport.company.PoiDtoResponse;

public class UpdatePoi extends AbstractSyncer<PoiDtoRequest, PoiDtoResponse> {
    /**
     * The same instance is returned from every getRequestObject call.
     */
    private final PoiDtoRequest request;
    public UpdatePoi(PointOfInterestDto poi) {
        request = new PoiDtoRequest();
        request.setPointOfInterest(poi);
    }


    @Override
    protected String getUrlExtension() {
        return "poi/update";
    }

    @Override
    protected PoiDtoRequest getRequestObject() {
        return request;
    }
}
