/*
 * Response listing attendees plus a separate list of customers named notInserted; Lombok @Data
 * generates accessors.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.simpledto.CustomerWithoutPreconditionDto;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;

@Data
public class AttendeDtoResponse {

    private List<AttendeDto> attendes;
    private List<CustomerWithoutPreconditionDto> notInserted;
}
