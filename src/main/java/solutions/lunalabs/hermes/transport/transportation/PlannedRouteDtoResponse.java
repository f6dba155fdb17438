/*
 * Response holder for planned-route calls, with single and list slots for full routes, simplified
 * routes, a route stop, stop options, attached delivery documents, paging data and photos.
 * Lombok's @Data generates the accessors, equals, hashCode and toString, and every field stays
 * null until set.
 */
package solutions.lunalabs.hermes.transport.transportation;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.transportation.AttachedDeliveryDocumentsDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteSimpleDto;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteStopOptionDto;
import solutions.lunalabs.hermes.model.transportation.RouteStopDto;

@Data
public class PlannedRouteDtoResponse {
  private PlannedRouteDto plannedRoute;
  private List<PlannedRouteDto> plannedRoutes;
  private RouteStopDto routeStop;
  private List<PlannedRouteStopOptionDto> routeStopOptions;

  private AttachedDeliveryDocumentsDto attached;

  private List<PlannedRouteSimpleDto> simpleRoutes;
  private PlannedRouteSimpleDto simpleRoute;

  private PageInfo pageInfo;

  private List<StoredFileDto> photos;
  /**
   * Boxed, so null means unset; nothing here ties it to the size of photos.
   */
  private Integer photoCount;
}
