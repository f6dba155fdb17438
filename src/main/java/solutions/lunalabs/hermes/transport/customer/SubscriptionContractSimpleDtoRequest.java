/*
 * Carries a customer UUID and paging data; only getters and setters are generated, so equals
 * compares identity.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.PageInfo;

@Getter
@Setter
public class SubscriptionContractSimpleDtoRequest {
    private UUID customerId;
    private PageInfo pageInfo;
}
