/*
 * Response combining one appointment, one provided service and a list of places; Lombok @Data
 * generates accessors and value equality.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.event.AppointmentDto;
import solutions.lunalabs.hermes.model.base.event.ProvidedServiceDto;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;

@Data
public class AppointmentOverviewResponse {

    private AppointmentDto appointmentDto;
    private ProvidedServiceDto providedServiceDto;
    private List<PlaceDto> placeDtos;
}
