/*
 * Reports a planned route as in delivery only when its status is STARTED; a null route throws.
 */
package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.enums.PlannedRouteStatus;
import solutions.lunalabs.hermes.model.transportation.PlannedRouteDto;

public class PlannedRouteUtil {

    public static boolean isInDelivery(PlannedRouteDto plannedRoute) {
        return plannedRoute.getStatus() == PlannedRouteStatus.STARTED;
    }
}
