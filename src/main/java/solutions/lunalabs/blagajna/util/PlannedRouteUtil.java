package solutions.lunalabs.blagajna.util;

import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.transport.PlannedRoute;
import solutions.lunalabs.hermes.enums.PlannedRouteStatus;

public class PlannedRouteUtil {

    /** Checks for DRAFT or STARTED status.
     * @return boolean if route is not finished
     * */
    public static boolean isRouteNotFinished(PlannedRoute plannedRoute) {
        // Any status other than STARTED or DRAFT counts as finished; a null route throws.
        return plannedRoute.getStatus() == PlannedRouteStatus.STARTED || plannedRoute.getStatus() == PlannedRouteStatus.DRAFT;
    }

    /** Checks if given user have rights to edit planned route.
     * @return boolean of correct rights
     * */
    public static boolean canUserFillRoute(PlannedRoute plannedRoute, User user,MainGroupSettingsHelper mgsh) {
        // The assigned employee may always fill the route; anyone else needs the group setting. A
        // user without an employee fails the first check.
        return ObjectUtils.sameGuids(user.getEmployee(), plannedRoute.getEmployee()) || mgsh.getAvtEditPlannedRoutes();
    }

    /** Checks if given user have rights to view planned route.
     * @return boolean of correct rights
     * */
    public static boolean canUserViewRoute(PlannedRoute plannedRoute, User user,MainGroupSettingsHelper mgsh) {
        // Same rule as filling, but checked against the view setting.
        return ObjectUtils.sameGuids(user.getEmployee(), plannedRoute.getEmployee()) || mgsh.getAvtViewPlannedRoutes();
    }
}
