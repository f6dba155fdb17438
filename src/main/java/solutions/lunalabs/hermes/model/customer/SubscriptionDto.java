/*
 * Full form of a subscription: a type, a start and finish span with initialFinish, initial and
 * current visit counts with a weekly limit, validity, purchase and quickview flags, a duration in
 * days, months and years, notification thresholds, and links to the customer, creator, contract
 * and transaction.
 */
package solutions.lunalabs.hermes.model.customer;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ISubscription;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SubscriptionDto extends BaseDtoModel implements ISubscription {

    private String type;
    private Long start;
    private Long finish;
    private Long initialFinish;
    private Integer initialCount;
    /**
     * initialCount and currentCount are separate fields; nothing here derives one from the other,
     * so each must be set.
     */
    private Integer currentCount;
    private Integer limitVisitsPerWeek;
    private Boolean valid;
    private Boolean wasBought;
    private Integer durationDays;
    private Integer durationMonths;
    private Integer durationYears;
    private Integer daysLeftNotification;
    private Integer visitLeftNotification;
    private Boolean finishNotification;
    private Boolean showOnQuickview;
    private CustomerSimpleDto customer;
    private String creatorName;
    /**
     * Holds the whole SubscriptionContractDto, so a serialized subscription nests the contract
     * together with its own move list.
     */
    private SubscriptionContractDto subscriptionContract;
    private UUID transactionId;
    private String transactionNumber;
    /**
     * Moves use the simple form, which carries the org and new values of each change.
     */
    private List<SubscriptionMoveSimpleDto> moves;
}
