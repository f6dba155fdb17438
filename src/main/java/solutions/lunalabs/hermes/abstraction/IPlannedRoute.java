package solutions.lunalabs.hermes.abstraction;

import java.util.List;

/**
 * Planned route, exposed as an ordered list of IRouteStop entries.
 */
public interface IPlannedRoute {
    List<IRouteStop> getIStops();
}
