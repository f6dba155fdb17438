/*
 * JavaFX event of the root event type, declaring a membership field.
 */
package solutions.lunalabs.blagajna.infrastructure.common;

import javafx.event.Event;
import javafx.event.EventType;

import solutions.lunalabs.hermes.model.customer.MembershipDto;

public class MembershipEvent extends Event {

    private MembershipDto membership;

    public MembershipEvent() {
        super(EventType.ROOT);
    }
}
