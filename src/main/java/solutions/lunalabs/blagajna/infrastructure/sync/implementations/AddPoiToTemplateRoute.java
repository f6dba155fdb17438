/*
 * Adds a POI to a template route, sending all of its data in the URL rather than a request object.
 * It extends GetSyncer and overrides only the URL extension. Both GUIDs become path segments, and
 * the optional sequence becomes a query parameter.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoResponse;

public class AddPoiToTemplateRoute extends GetSyncer<TemplateRouteDtoResponse> {

  private final UUID templateRouteGuid;
  private final UUID poiGuid;
  private final Integer sequence;

  public AddPoiToTemplateRoute(UUID templateRouteGuid, UUID poiGuid, Integer sequence) {
    this.templateRouteGuid = templateRouteGuid;
    this.poiGuid = poiGuid;
    this.sequence = sequence;
  }

  /**
   * Passes a null sequence, so the URL gets no query string.
   */
  public AddPoiToTemplateRoute(UUID templateRouteGuid, UUID poiGuid) {
    this(templateRouteGuid, poiGuid, null);
  }

  @Override
  protected String getUrlExtension() {
    String url = "template_route/add_poi_to_template_route/"
        + templateRouteGuid.toString() + "/" + poiGuid.toString();
    
    // With sequence 2, the URL ends in /<templateRouteGuid>/<poiGuid>?sequence=2. Both GUIDs must
    // be non-null, or toString throws.
    if (sequence != null) {
      url += "?sequence=" + sequence;
    }
    
    return url;
  }
}
