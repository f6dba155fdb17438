/*
 * Builds a GetSyncer typed to PlannedRouteDtoResponse whose URL carries a delivery document GUID
 * and a route stop GUID as two path segments.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class AttachDeliveryDocument extends GetSyncer<PlannedRouteDtoResponse> {

    private final UUID deliveryDocumentGuid;
    private final UUID routeStopGuid;

    public AttachDeliveryDocument(final UUID deliveryDocumentGuid, final UUID routeStopGuid) {
        this.deliveryDocumentGuid = deliveryDocumentGuid;
        this.routeStopGuid = routeStopGuid;
    }

    @Override
    protected String getUrlExtension() {
        // The document GUID must come first and the stop GUID second. String concatenation turns a
        // null GUID into the text null rather than failing.
        return "route_stop/attach_delivery_document/"
               +deliveryDocumentGuid+"/"+routeStopGuid;
    }
}
