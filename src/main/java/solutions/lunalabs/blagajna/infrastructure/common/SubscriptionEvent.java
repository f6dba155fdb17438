/*
 * JavaFX event of the root event type carrying a simple subscription through Lombok-generated
 * accessors; it stays null until set.
 */
package solutions.lunalabs.blagajna.infrastructure.common;

import javafx.event.Event;
import javafx.event.EventType;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;

@Getter
@Setter
public class SubscriptionEvent extends Event {

    private SubscriptionSimpleDto subscription;

    public SubscriptionEvent() {
        super(EventType.ROOT);
    }
}
