/*
 * Response grouping attendance view rows into two lists, one for queued attendees, alongside an
 * existing visit's id.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.CurrentAttendanceVwDto;

@Data
public class CurrentAttendanceDtoResponse {
    private List<CurrentAttendanceVwDto> atendees;
    private List<CurrentAttendanceVwDto> attendeesInQueue;
    private UUID existingVisitId;
}
