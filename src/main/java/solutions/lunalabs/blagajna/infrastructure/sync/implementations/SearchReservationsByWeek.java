/*
 * Asks for the reservations of one week, identified only by weekTime, and builds a new request
 * with that value on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;

public class SearchReservationsByWeek extends AbstractSyncer<ReservationDtoRequest, ReservationDtoResponse> {

    private Long weekTime;

    /**
     * A null weekTime is passed on to the request as null, without any check.
     */
    public SearchReservationsByWeek(Long weekTime) {
        this.weekTime = weekTime;
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/search_reservations_by_week";
    }

    @Override
    protected ReservationDtoRequest getRequestObject() {
        ReservationDtoRequest req = new ReservationDtoRequest();
        req.setWeekTime(weekTime);

        return req;
    }
}
