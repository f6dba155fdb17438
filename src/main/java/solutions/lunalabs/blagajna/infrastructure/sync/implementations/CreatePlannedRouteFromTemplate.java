/*
 * Asks for a planned route to be generated from a template route for a given date. The template id
 * and the date go into a request that is built once in the constructor, and that same request is
 * returned on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.time.LocalDate;
import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoResponse;

public class CreatePlannedRouteFromTemplate extends AbstractSyncer<TemplateRouteDtoRequest, TemplateRouteDtoResponse> {

    private final TemplateRouteDtoRequest req = new TemplateRouteDtoRequest();

    /**
     * templateRoute is the template's UUID and not a route object, and the date is a plain
     * LocalDate with no time or zone.
     */
    public CreatePlannedRouteFromTemplate(UUID templateRoute, LocalDate date) {
        req.setTemplateRoute(templateRoute);
        req.setDate(date);
    }

    @Override
    protected String getUrlExtension() {
        return "template_route/create_planned_route_from_template";
    }

    @Override
    protected TemplateRouteDtoRequest getRequestObject() {
        return req;
    }
}
