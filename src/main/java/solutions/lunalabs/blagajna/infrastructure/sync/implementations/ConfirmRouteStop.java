/*
 * Wraps a single route stop in a planned-route request for the confirm-route-stop endpoint. The
 * request is filled once in the constructor, and every getRequestObject call returns that same
 * instance rather than building a new one.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.transportation.RouteStopDto;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class ConfirmRouteStop extends AbstractSyncer<PlannedRouteDtoRequest, PlannedRouteDtoResponse> {

    /**
     * Created together with the syncer and filled only by the constructor; the field is final and
     * never replaced.
     */
    private final PlannedRouteDtoRequest request = new PlannedRouteDtoRequest();

    public ConfirmRouteStop(RouteStopDto routeStopDto) {
        request.setRouteStop(routeStopDto);
    }

    @Override
    protected String getUrlExtension() {
        return "route_stop/confirm_route_stop";
    }

    @Override
    protected PlannedRouteDtoRequest getRequestObject() {
        // Returns the stored instance, so any change made to it is seen by later calls.
        return request;
    }
}
