/*
 * Request holder for template-route calls, carrying a route body, a search string with paging, a
 * template route id and a date; @Data supplies the accessors.
 */
package solutions.lunalabs.hermes.transport.transportation;

import java.time.LocalDate;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteDto;

@Data
public class TemplateRouteDtoRequest {
  private TemplateRouteDto route;
  private String searchString;
  private PageInfo pageInfo;
  private UUID templateRoute;
  private LocalDate date;
}
