/*
 * Full form of a subscription contract: a number and type, a start and finish span with
 * initialFinish, validity, purchase and quickview flags, a duration split into days, months and
 * years, notification settings, and the customer as a UUID plus name instead of a nested object.
 */
package solutions.lunalabs.hermes.model.customer;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ISubscriptionContract;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SubscriptionContractDto extends BaseDtoModel implements ISubscriptionContract {

    private String contractNumber;
    private String subscriptionType;
    private Long start;
    private Long finish;
    private Long initialFinish;
    private Boolean valid;
    private Boolean wasBought;
    private Integer durationDays;
    private Integer durationMonths;
    private Integer durationYears;
    private Integer daysLeftNotification;
    private Boolean finishNotification;
    private Boolean showOnQuickview;
    private String productName;
    private UUID customerGuid;
    private String customerName;
    /**
     * Each move holds the org and new start and finish values, so the contract's change history
     * travels with it.
     */
    private List<SubscriptionContractMoveSimpleDto> moves;
}
