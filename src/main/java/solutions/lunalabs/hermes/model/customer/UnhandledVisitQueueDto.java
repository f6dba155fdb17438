/*
 * A queued visit attempt: customer name, card code used, location, check-in and check-out times,
 * an attempt count, a denied flag with a message, and a list of subscriptions in simple form.
 */
package solutions.lunalabs.hermes.model.customer;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class UnhandledVisitQueueDto extends BaseDtoModel {

    private String customerName;
    private String cardCodeUsed;
    private String location;
    private Long checkedIn;
    private Long checkedOut;
    private Integer attempts;
    private Boolean visitDenied;
    private String message;
    private List<SubscriptionSimpleDto> subscriptions;
}
