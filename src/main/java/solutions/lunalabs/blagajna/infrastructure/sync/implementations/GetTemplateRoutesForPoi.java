/*
 * Fetches the template routes tied to one point of interest, using that point's UUID as the last
 * segment of a GetSyncer path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoResponse;

public class GetTemplateRoutesForPoi extends GetSyncer<TemplateRouteDtoResponse> {
    private final UUID poiGuid;

    public GetTemplateRoutesForPoi(UUID poiGuid) {
        this.poiGuid = poiGuid;
    }

    @Override
    protected String getUrlExtension() {
        // Because toString is called explicitly, a null poiGuid throws NullPointerException while
        // the path is being built.
        return "template_route/get_template_routes_for_poi/" + poiGuid.toString();
    }
}
