/*
 * Fetches the overview of one template route through a GetSyncer, keyed by the UUID placed at the
 * end of the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoResponse;

public class GetTemplateRouteOverview extends GetSyncer<TemplateRouteDtoResponse> {
    private final UUID guid;

    public GetTemplateRouteOverview(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The explicit toString call makes a null guid throw NullPointerException here, instead of
        // printing null as plain concatenation would.
        return "template_route/get_template_route_overview/" + guid.toString();
    }
}
