/*
 * Carries a customer, a planned team visit, one attende or a list of them, a location and flags;
 * Lombok adds a getter and setter for each field.
 */
package solutions.lunalabs.blagajna.transport.scheduler;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.customer.Customer;
import solutions.lunalabs.blagajna.model.scheduler.Attende;
import solutions.lunalabs.blagajna.model.scheduler.PlannedTeamVisit;

@Getter
@Setter
public class AttendeRequest {
    private Customer customer;
    private PlannedTeamVisit plannedTeamVisit;
    private Attende attende;
    private List<Attende> attendes;
    /**
     * Wrapper Booleans stay null until set, not false.
     */
    private Boolean notify;
    private Boolean updateForLinkedEvents;
    private String location;
    private Boolean dontSendHepalSyncNotification;
}
