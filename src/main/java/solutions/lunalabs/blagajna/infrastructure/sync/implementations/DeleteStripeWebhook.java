/*
 * Deletes a Stripe webhook record by sending its GUID in a request body at a fixed path, rather
 * than in the path as the DeleteSyncer-based classes here do.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.base.StripeWebhookDtoRequest;
import solutions.lunalabs.hermes.transport.base.StripeWebhookDtoResponse;

public class DeleteStripeWebhook extends AbstractSyncer<StripeWebhookDtoRequest, StripeWebhookDtoResponse> {

    private final UUID guid;

    public DeleteStripeWebhook(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "stripe_webhooks/delete_stripe_webhook";
    }

    @Override
    protected StripeWebhookDtoRequest getRequestObject() {
        // A new request is built on each call, carrying only the GUID.
        StripeWebhookDtoRequest request = new StripeWebhookDtoRequest();
        request.setGuid(guid);
        return request;
    }
}
