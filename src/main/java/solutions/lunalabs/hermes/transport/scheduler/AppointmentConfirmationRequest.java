/*
 * Pairs appointment and planned visit guids; Lombok adds a builder, a no-argument and an
 * all-argument constructor.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AppointmentConfirmationRequest {

    private UUID appointmentGuid;
    private UUID plannedVisitGuid;
}
