/*
 * Searches Stripe webhooks through stripe_webhooks/search_webhooks, with flags for including
 * deprecated and deleted entries.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.base.StripeWebhookDtoRequest;
import solutions.lunalabs.hermes.transport.base.StripeWebhookDtoResponse;

public class SearchWebhooks extends AbstractSyncer<StripeWebhookDtoRequest, StripeWebhookDtoResponse> {
    /**
     * Created once and filled by the constructor. getRequestObject returns this same instance on
     * every call, so any change made to it shows up in later requests.
     */
    private final StripeWebhookDtoRequest request = new StripeWebhookDtoRequest();

    public SearchWebhooks(Boolean includeDeprecated, Boolean includeDeleted) {
        request.setIncludeDeprecated(includeDeprecated);
        request.setIncludeDeleted(includeDeleted);
    }

    @Override
    protected String getUrlExtension() {
        return "stripe_webhooks/search_webhooks";
    }

    @Override
    protected StripeWebhookDtoRequest getRequestObject() {
        return request;
    }
}
