/*
 * Requests deletion of a delivery confirmation through the DeleteSyncer base, with the GUID as the
 * last path segment. The explicit toString throws NullPointerException when the GUID is null.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class DeleteDeliveryConfirmation extends DeleteSyncer<PlannedRouteDtoResponse> {

    private final UUID guid;

    public DeleteDeliveryConfirmation(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "route_stop/delete_delivery_confirmation/" + guid.toString();
    }
}
