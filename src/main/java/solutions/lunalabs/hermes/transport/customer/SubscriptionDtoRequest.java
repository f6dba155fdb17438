/*
 * Plain mutable holder bundling filter, search, sort, paging, move and update values for
 * subscription requests; it has no logic of its own.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveSimpleDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveSortInfo;
import solutions.lunalabs.hermes.model.customer.SubscriptionSortInfo;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeRuleDto;

/**
 * Lombok generates getters, setters, toString, and equals and hashCode over every field, so
 * instances with equal field values compare equal.
 */
@Data
public class SubscriptionDtoRequest {
    private String guid;
    /**
     * Boxed Booleans start as null, which differs from false, so callers must null-check before
     * unboxing.
     */
    private Boolean active;
    private Boolean repeatedSameBuy;
    private Boolean repeatedBuy;
    private String filterType;
    /**
     * Boxed bounds default to null rather than zero.
     */
    private Long filterExpiredMaxDays;
    private Long filterExpiredMinDays;
    private Integer daysFromLastVisit;
    private String searchString;
    private UUID filterCustomerId;
    private UUID filterProductId;
    private SubscriptionDto updateSubscription;
    private SubscriptionMoveSimpleDto moveSubscription;
    private List<SubscriptionDto> updateSubscriptions;
    private String customerId;
    private Boolean notify;
    private SubscriptionSortInfo sortInfo;
    private SubscriptionMoveSortInfo moveSortInfo;
    private SubscriptionTypeRuleDto rule;
    private PageInfo pageInfo;
    private Integer repeatCount;
    private UUID subscriptionContractId;
}
