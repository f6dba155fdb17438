package solutions.lunalabs.hermes.abstraction;

import java.util.List;

/**
 * Route stop exposing its IDeliveryConfirmation list; IPlannedRoute.getIStops returns these stops.
 */
public interface IRouteStop {
    List<IDeliveryConfirmation> getIDeliveryConfirmations();
}
