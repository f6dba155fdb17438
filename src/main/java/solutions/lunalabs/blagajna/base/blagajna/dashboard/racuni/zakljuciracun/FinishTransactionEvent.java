/*
 * Event that carries a finished transaction with its items, the chosen output type and whether an
 * invoice email should be sent. It is built with the no-argument constructor and then filled
 * through the setters.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.zakljuciracun;

import javafx.event.Event;
import javafx.event.EventType;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.OutputType;
import solutions.lunalabs.hermes.model.pos.TransactionWithItemsDto;

public class FinishTransactionEvent extends Event{

    /**
     * The setters are generated by Lombok, so a handler reads back exactly what the sender set,
     * and null where nothing was set.
     */
    @Getter @Setter private TransactionWithItemsDto transactionWithItemsDto;
    @Getter @Setter private OutputType outputType;
    @Getter @Setter private Boolean sendInvoiceEmail;

    /**
     * Creates a new event of the root event type.
     */
    public FinishTransactionEvent(){
        // Uses EventType.ROOT rather than a dedicated subtype, so this event is not told apart
        // from others by its type.
        super(EventType.ROOT);
    }
}
