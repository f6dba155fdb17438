/*
 * Returns a list of StripeWebhookDto entries and nothing else.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.administration.settings.integration.StripeWebhookDto;

@Data
public class StripeWebhookDtoResponse {

    private List<StripeWebhookDto> stripeWebhooks;
}
