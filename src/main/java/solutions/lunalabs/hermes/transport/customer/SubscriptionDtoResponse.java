/*
 * Returns one full subscription and, side by side, lists of simple subscriptions, subscription
 * moves, simple visits and type rules, plus paging data; nothing here says which list the paging
 * applies to.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionMoveDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.VisitSimpleDto;
import solutions.lunalabs.hermes.model.pos.SubscriptionTypeRuleDto;

@Data
public class SubscriptionDtoResponse {

    private SubscriptionDto subscription;
    private List<SubscriptionSimpleDto> subscriptions;
    private List<SubscriptionMoveDto> subscriptionMoves;
    private List<VisitSimpleDto> visits;
    private List<SubscriptionTypeRuleDto> rules;
    private PageInfo pageInfo;
}
