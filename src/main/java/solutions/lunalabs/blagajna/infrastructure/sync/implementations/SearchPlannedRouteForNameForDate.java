/*
 * Builds the request that looks up a planned route by route name and date, and names its endpoint
 * path for AbstractSyncer. The request is filled once in the constructor, and every
 * getRequestObject call returns that same object.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.time.LocalDate;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

/**
 * @see AbstractSyncer
 */
public class SearchPlannedRouteForNameForDate extends AbstractSyncer<PlannedRouteDtoRequest, PlannedRouteDtoResponse> {
    /**
     * The class offers no way to change the name or date after construction.
     */
    private final PlannedRouteDtoRequest req = new PlannedRouteDtoRequest();

    public SearchPlannedRouteForNameForDate(String routeName, LocalDate date) {
        req.setRouteName(routeName);
        req.setDate(date);
    }

    @Override
    protected String getUrlExtension() {
        return "planned_route/search_planned_route_for_name_for_date";
    }

    @Override
    protected PlannedRouteDtoRequest getRequestObject() {
        return req;
    }
}
