/*
 * Request with one attendee or a list of them, a customer, a planned team visit, a location string
 * and a nullable flag for updating linked events.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;

@Data
public class AttendeDtoRequest {

    private AttendeDto attende;
    private List<AttendeDto> attendes;
    private CustomerDto customer;
    private PlannedTeamVisitDto plannedTeamVisit;
    private Boolean updateForLinkedEvents;
    private String location;
}
