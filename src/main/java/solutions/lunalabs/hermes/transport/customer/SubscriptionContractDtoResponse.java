/*
 * Mutable bundle of subscription-contract results: a single contract, lists of contracts,
 * subscriptions or contract moves, and paging. Lombok's @Data generates accessors, equals,
 * hashCode and toString, and no field has an initializer, so unset ones are null.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractMoveDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;

@Data
public class SubscriptionContractDtoResponse {
    private SubscriptionContractDto subscriptionContract;
    private List<SubscriptionContractDto> subscriptionContracts;
    private List<SubscriptionSimpleDto> subscriptions;
    private List<SubscriptionContractMoveDto> subscriptionContractMoves;
    private PageInfo pageInfo;
}
