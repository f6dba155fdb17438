/*
 * Full form of one subscription move: the subscription and customer ids, the customer's and
 * editor's names and a comment, without the before-and-after values of the simple form.
 */
package solutions.lunalabs.hermes.model.customer;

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
public class SubscriptionMoveDto extends BaseDtoModel {

    private UUID subscriptionGuid;
    private UUID customerGuid;
    private String customerName;
    private String editorName;
    private String comment;
}
