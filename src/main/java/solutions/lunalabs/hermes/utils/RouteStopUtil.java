/*
 * Decides whether route stops are finished by checking the delivery document behind each of their
 * delivery confirmations, counts the finished stops of a planned route, and finds the latest
 * delivered date at a stop. Finished-ness rests entirely on DeliveryDocumentUtil.isDelivered.
 */
package solutions.lunalabs.hermes.utils;

import java.time.LocalDateTime;

import solutions.lunalabs.hermes.abstraction.IDeliveryConfirmation;
import solutions.lunalabs.hermes.abstraction.IPlannedRoute;
import solutions.lunalabs.hermes.abstraction.IRouteStop;
import solutions.lunalabs.hermes.model.transportation.DeliveryConfirmationDto;
import solutions.lunalabs.hermes.model.transportation.DeliveryDocumentSimpleDto;
import solutions.lunalabs.hermes.model.transportation.RouteStopDto;

public class RouteStopUtil {

    private static boolean isDeliveryConfirmationConfirmed(IDeliveryConfirmation dc) {
        return DeliveryDocumentUtil.isDelivered(dc.getDeliveryDocument());
    }

    /**
     * A stop with a null or empty confirmation list counts as finished; otherwise every
     * confirmation's document must be delivered.
     */
    public static boolean isStopFinished(IRouteStop stop) {
        if (stop.getIDeliveryConfirmations() == null || stop.getIDeliveryConfirmations().isEmpty()) {
            return true;
        }
        return stop.getIDeliveryConfirmations().stream().allMatch(RouteStopUtil::isDeliveryConfirmationConfirmed);
    }

    public static int getFinishedStopsCount(IPlannedRoute pr) {
        // The stream count is a long and is narrowed to int.
        return (int) pr.getIStops().stream().filter(RouteStopUtil::isStopFinished).count();
    }

    /**
     * Only delivered documents with a non-null delivered date count; returns null when none
     * qualify.
     */
    public static LocalDateTime getRouteStopLastDeliveryDate(RouteStopDto stop) {
        LocalDateTime lastDeliveryDate = null;
        for (DeliveryConfirmationDto dc : stop.getDeliveryConfirmations()) {
            DeliveryDocumentSimpleDto dd = dc.getDeliveryDocument();
            if (DeliveryDocumentUtil.isDelivered(dd)) {
                if (dd.getDeliveredDate() != null) {
                    if (lastDeliveryDate == null || lastDeliveryDate.isBefore(dd.getDeliveredDate())) {
                        lastDeliveryDate = dd.getDeliveredDate();
                    }
                }
            }
        }
        return lastDeliveryDate;
    }
}
