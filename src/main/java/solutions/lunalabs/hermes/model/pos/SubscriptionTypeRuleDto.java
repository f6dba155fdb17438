/*
 * Holds one rule of a subscription type: a title, the type as both UUID and name, and a list of
 * ValidityTimeDto windows; the id and name are separate fields with nothing tying them together.
 */
package solutions.lunalabs.hermes.model.pos;

import java.util.List;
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
public class SubscriptionTypeRuleDto extends BaseDtoModel {

    private String title;
    private UUID subscriptionTypeId;
    private String subscriptionTypeName;
    private List<ValidityTimeDto> validityTimes;
}
