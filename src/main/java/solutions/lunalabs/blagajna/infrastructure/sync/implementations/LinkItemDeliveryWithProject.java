/*
 * Links an item delivery to a project by posting both ids to stock/link_item_delivery_with_project
 * through AbstractSyncer.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.stock.ItemDeliveryDtoRequest;
import solutions.lunalabs.hermes.transport.stock.ItemDeliveryDtoResponse;

public class LinkItemDeliveryWithProject extends AbstractSyncer<ItemDeliveryDtoRequest, ItemDeliveryDtoResponse> {

    private String itemDeliveryId;
    private String projectId;

    public LinkItemDeliveryWithProject(String itemDeliveryId, String projectId) {
        this.itemDeliveryId = itemDeliveryId;
        this.projectId = projectId;
    }

    @Override
    protected String getUrlExtension() {
        return "stock/link_item_delivery_with_project";
    }

    @Override
    protected ItemDeliveryDtoRequest getRequestObject() {
        // The delivery id fills the request's guid and the project id fills projectGuid. Both are
        // plain strings, so swapped constructor arguments would pass through here unnoticed.
        ItemDeliveryDtoRequest req = new ItemDeliveryDtoRequest();
        req.setGuid(itemDeliveryId);
        req.setProjectGuid(projectId);

        return req;
    }
}
