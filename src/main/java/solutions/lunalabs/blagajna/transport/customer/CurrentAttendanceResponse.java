/*
 * Bundles two lists of attendance rows, atendees and attendeesInQueue, with an existing visit id;
 * Lombok generates only accessors.
 */
package solutions.lunalabs.blagajna.transport.customer;

import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.customer.CurrentAttendanceVw;

@Getter
@Setter
public class CurrentAttendanceResponse {

    private List<CurrentAttendanceVw> atendees;
    private List<CurrentAttendanceVw> attendeesInQueue;

    private UUID existingVisitId;

}
