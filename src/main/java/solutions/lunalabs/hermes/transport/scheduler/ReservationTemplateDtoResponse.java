/*
 * Lombok @Data response with a slot for one reservation template and a slot for a list of them.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.scheduler.ReservationTemplateDto;

@Data
public class ReservationTemplateDtoResponse {
  private ReservationTemplateDto reservationTemplate;
  private List<ReservationTemplateDto> reservationTemplates;
}
