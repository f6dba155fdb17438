/*
 * Extends ReservationDto with one customer's visit: attendance flags, comment, status text, the
 * subscription used, notify info, reservation types, and planned and executed element lists.
 */
package solutions.lunalabs.hermes.model.scheduler;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.scheduler.NotifyInfo;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.library.ElementDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PlannedVisitDto extends ReservationDto {

    private CustomerDto customer;
    private Boolean attended;
    private Boolean missingUnjustified;
    private String comment;
    private String status;
    /**
     * The subscription is held both as a UUID and as a full object; this class keeps no link
     * between them.
     */
    private UUID subscriptionGuid;
    private SubscriptionDto usedSubscription;
    private NotifyInfo notifyInfo;
    private List<String> reservationTypes;
    /**
     * Planned and executed elements are separate lists of the same type, so either can differ from
     * the other.
     */
    private List<ElementDto> elements;
    private List<ElementDto> executedElements;
}
