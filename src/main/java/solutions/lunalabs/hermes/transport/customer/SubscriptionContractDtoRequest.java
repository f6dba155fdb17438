/*
 * Mutable bundle of subscription-contract inputs: lookup keys, one or many contracts, a move, a
 * date range and paging and sort data. Lombok's @Data generates accessors, equals, hashCode and
 * toString over all fields.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractMoveSimpleDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionContractMoveSortInfo;

@Data
public class SubscriptionContractDtoRequest {
    private String guid;
    private String searchString;
    private SubscriptionContractDto subscriptionContract;
    private List<SubscriptionContractDto> subscriptionContracts;
    private SubscriptionContractMoveSimpleDto moveSubscriptionContract;
    private String subscriptionType;
    private UUID customerId;
    /**
     * Both bounds are boxed, so either end of the range can be left null.
     */
    private Long dateFrom;
    private Long dateTo;
    /**
     * Boxed Boolean stays null when unset, so unboxing it in a condition throws
     * NullPointerException.
     */
    private Boolean notify;
    private PageInfo pageInfo;
    private SubscriptionContractMoveSortInfo moveSortInfo;
}
