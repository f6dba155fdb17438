/*
 * Response holder for template-route calls, with one route or a list of them; @Data supplies the
 * accessors.
 */
package solutions.lunalabs.hermes.transport.transportation;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.transportation.TemplateRouteDto;

@Data
public class TemplateRouteDtoResponse {
  private TemplateRouteDto route;
  private List<TemplateRouteDto> templateRoutes;
}
