/*
 * Submits how to resolve a conflicting delivery document: the document id, a resolution strategy
 * and a planned route id are kept in final fields and copied into a new request on each
 * getRequestObject call, so repeated calls yield separate but equal requests.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.DeliveryDocumentResolutionStrategy;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.DeliveryDocumentDtoResponse;

public class ResolveConflictingDeliveryDocument extends AbstractSyncer<DeliveryDocumentDtoRequest, DeliveryDocumentDtoResponse> {

    private final UUID deliveryDocumentId;
    private final DeliveryDocumentResolutionStrategy resolutionStrategy;
    /**
     * Passed on as given, including null; the constructor does not check it against the chosen
     * strategy.
     */
    private final UUID plannedRouteId;

    public ResolveConflictingDeliveryDocument(UUID deliveryDocumentId, DeliveryDocumentResolutionStrategy resolutionStrategy, UUID plannedRouteId) {
        this.deliveryDocumentId = deliveryDocumentId;
        this.resolutionStrategy = resolutionStrategy;
        this.plannedRouteId = plannedRouteId;
    }

    @Override
    protected String getUrlExtension() {
        return "delivery_document/resolve_conflicting_delivery_document";
    }

    @Override
    protected DeliveryDocumentDtoRequest getRequestObject() {
        // A new object per call means changes to one returned request never reach later ones.
        DeliveryDocumentDtoRequest req = new DeliveryDocumentDtoRequest();
        req.setDeliveryDocumentId(deliveryDocumentId);
        req.setResolutionStrategy(resolutionStrategy);
        req.setPlannedRouteId(plannedRouteId);
        return req;
    }
}
