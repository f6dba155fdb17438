/*
 * Lombok @Data request holding a search string, a reservation template and an active-only flag.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import lombok.Data;

import solutions.lunalabs.hermes.model.scheduler.ReservationTemplateDto;

@Data
public class ReservationTemplateDtoRequest {
  private String searchString;
  private ReservationTemplateDto reservationTemplate;
  /**
   * Boxed Boolean, so it can be null as well as true or false.
   */
  private Boolean limitByActive;
}
