/*
 * JavaFX event of the root event type carrying a transaction through Lombok-generated accessors;
 * the transaction stays null until set after construction.
 */
package solutions.lunalabs.blagajna.infrastructure.common;

import javafx.event.Event;
import javafx.event.EventType;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.pos.Transaction;

@Getter
@Setter
public class ProcessingTransactionEvent extends Event {

    private Transaction transaction;

    public ProcessingTransactionEvent() {
        super(EventType.ROOT);
    }
}
