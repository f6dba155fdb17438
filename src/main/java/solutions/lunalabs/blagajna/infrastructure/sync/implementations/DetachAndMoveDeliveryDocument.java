/*
 * Sends a PlannedRouteDtoRequest holding a delivery document GUID and a target date to the
 * detach-and-move path through the AbstractSyncer base.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.time.LocalDate;
import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class DetachAndMoveDeliveryDocument extends AbstractSyncer<PlannedRouteDtoRequest, PlannedRouteDtoResponse> {

    private final UUID deliveryDocumentGuid;

    private final LocalDate newDeliveryDate;

    public DetachAndMoveDeliveryDocument(UUID deliveryDocumentGuid, LocalDate newDeliveryDate) {
        this.deliveryDocumentGuid = deliveryDocumentGuid;
        this.newDeliveryDate = newDeliveryDate;
    }

    @Override
    protected PlannedRouteDtoRequest getRequestObject() {
        // Built fresh on each call from the two final fields. The new date goes into the request's
        // date field through setDate, unchanged even when it is null.
        PlannedRouteDtoRequest req = new PlannedRouteDtoRequest();
        req.setDeliveryDocumentGuid(this.deliveryDocumentGuid);
        req.setDate(this.newDeliveryDate);
        return req;
    }

    @Override
    protected String getUrlExtension() {
        return "delivery_document/detach_and_move_delivery_document";
    }
}
