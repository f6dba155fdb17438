/*
 * Searches reservations in a start–finish window for a user and place, optionally by active state.
 * The constructor fills a single request, and getRequestObject returns it each time. Calling
 * addEmployeeWorkPlanInfo before the request is sent switches on an extra flag.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;

public class SearchReservationsByFilters extends AbstractSyncer<ReservationDtoRequest, ReservationDtoResponse> {

    private final ReservationDtoRequest req = new ReservationDtoRequest();

    /**
     * start and finish are primitive longs, so both are always present; the other arguments may be
     * null.
     */
    public SearchReservationsByFilters(long start,
                                       long finish,
                                       UUID userId,
                                       UUID placeId,
                                       Boolean active) {
        req.setStart(start);
        req.setFinish(finish);
        req.setUserId(userId);
        req.setPlaceId(placeId);
        req.setActive(active);
    }

    /**
     * Only sets the flag to true; nothing here turns it back off.
     */
    public void addEmployeeWorkPlanInfo() {
        req.setAddEmployeeWorkPlanInfo(true);
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/search_reservations_by_filters";
    }

    @Override
    protected ReservationDtoRequest getRequestObject() {
        return req;
    }
}
