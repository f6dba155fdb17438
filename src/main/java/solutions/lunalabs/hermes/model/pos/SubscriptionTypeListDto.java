package solutions.lunalabs.hermes.model.pos;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * Subscription type as listed in the code list, with the number of its rules.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SubscriptionTypeListDto extends BaseDtoModel {

    private String name;
    private Boolean active;
    /**
     * A primitive, so it reads as 0, never null, when the server or the builder leaves it out.
     */
    private int rulesCount;
}
