/*
 * List form of a subscription: type, span, counts and weekly limit, validity, purchase and
 * quickview flags, two matching flags, product and customer names with the customer UUID, and
 * payment-due data from the linked transaction.
 */
package solutions.lunalabs.hermes.model.customer.simpledto;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SubscriptionSimpleDto extends BaseDtoModel {

    private String type;
    private Long start;
    private Long finish;
    private Integer initialCount;
    private Integer currentCount;
    private Integer limitVisitsPerWeek;
    private Boolean valid;
    private Boolean wasBought;
    private Boolean showOnQuickview;
    /**
     * sameSubscription and anySubscription are separate flags with no rule here linking them.
     */
    private Boolean sameSubscription;
    private Boolean anySubscription;
    private String productName;
    private UUID customerGuid;
    private String customerName;
    private Long transactionPaymentDue;
    /**
     * Kept beside transactionPaymentDue as its own flag; nothing here recomputes it from that Long
     * value.
     */
    private Boolean transactionPaymentIsPastDue;
}
