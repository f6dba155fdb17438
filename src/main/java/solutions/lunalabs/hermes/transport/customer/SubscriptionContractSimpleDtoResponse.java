/*
 * Holds one minimal contract or a list of them with paging. Only getters and setters are
 * generated, so equals and hashCode come from Object and compare identity.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionContractMinimalDto;

@Getter
@Setter
public class SubscriptionContractSimpleDtoResponse {
    /**
     * No initializer, so this list is null rather than empty until set.
     */
    private List<SubscriptionContractMinimalDto> subscriptionContracts;
    private SubscriptionContractMinimalDto subscriptionContract;
    private PageInfo pageInfo;
}
