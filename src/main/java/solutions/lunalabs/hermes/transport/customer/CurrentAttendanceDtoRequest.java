/*
 * Lombok @Data request carrying search text, a queue-inclusion flag and a customer id.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.UUID;

import lombok.Data;

@Data
public class CurrentAttendanceDtoRequest {

    private String searchString;
    private Boolean withAttendeesInQueue;
    private UUID customerId;

}
