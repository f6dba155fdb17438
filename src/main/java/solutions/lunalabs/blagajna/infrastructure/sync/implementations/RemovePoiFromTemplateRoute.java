/*
 * Deletes a poi from a template route through a DeleteSyncer, with both UUIDs carried in the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoResponse;

public class RemovePoiFromTemplateRoute extends DeleteSyncer<TemplateRouteDtoResponse> {

	private final UUID templateRouteGuid;
	private final UUID poiGuid;
	
	public RemovePoiFromTemplateRoute(UUID templateRouteGuid, UUID poiGuid) {
		this.templateRouteGuid = templateRouteGuid;
		this.poiGuid = poiGuid;
	}
	
	@Override
	protected String getUrlExtension() {
		// The poi comes first and the route second, the reverse of the constructor's argument
		// order. For example, poi P and route R give .../P/R, and a null for either UUID throws
		// here.
		return "template_route/remove_poi_from_template_route/" + poiGuid.toString() + "/" +templateRouteGuid.toString();
	}
	
}
