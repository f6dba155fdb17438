/*
 * JavaFX event of the root event type carrying a reservation through Lombok-generated accessors;
 * it stays null until set.
 */
package solutions.lunalabs.blagajna.infrastructure.common;

import javafx.event.Event;
import javafx.event.EventType;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.scheduler.ReservationDto;

@Getter
@Setter
public class ReservationEvent extends Event {

    private ReservationDto reservation;

    public ReservationEvent() {
        super(EventType.ROOT);
    }
}
