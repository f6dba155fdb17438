/*
 * Wraps a single pricing policy as a request body, with Lombok @Data accessors.
 */
package solutions.lunalabs.hermes.transport.pos;

import lombok.Data;

import solutions.lunalabs.hermes.model.pos.PricingPolicyDto;

@Data
public class PricingPolicyDtoRequest {
	private PricingPolicyDto pricingPolicy;
}
