/*
 * JavaFX event of the root event type carrying a subscription contract through Lombok-generated
 * accessors; the contract stays null until set.
 */
package solutions.lunalabs.blagajna.infrastructure.common;

import javafx.event.Event;
import javafx.event.EventType;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.customer.SubscriptionContractDto;

@Getter
@Setter
public class SubscriptionContractEvent extends Event {

    private SubscriptionContractDto subscriptionContract;

    public SubscriptionContractEvent() {
        super(EventType.ROOT);
    }
}
