package solutions.lunalabs.hermes.model.pos;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

/**
 * Subscription type by name and active flag; the name-only constructor leaves active null rather
 * than false.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class SubscriptionTypeDto extends BaseDtoModel {

    private String name;
    private Boolean active;

    /**
     * Wraps a subscription type known only by its name, as reservations and templates store them.
     */
    public SubscriptionTypeDto(String name) {
        this.name = name;
    }
}
