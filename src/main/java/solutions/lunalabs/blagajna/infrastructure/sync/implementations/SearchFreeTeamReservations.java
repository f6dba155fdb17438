/*
 * Searches team reservations through the free-team-reservations endpoint, with a customer to
 * exclude, search text, a type filter flag and a request filter whose space-available flag is set
 * to true. The request is built once in the constructor and returned unchanged by getRequestObject
 * on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;

public class SearchFreeTeamReservations extends
        AbstractSyncer<ReservationDtoRequest, ReservationDtoResponse> {

    private final ReservationDtoRequest req = new ReservationDtoRequest();

    public SearchFreeTeamReservations(UUID customerId, String searchString, Boolean filterByType,
            Boolean showOnlyWithSpaceAvaliable) {
        // The customer id is sent as the guid to exclude, not as a filter to match.
        req.setExcludeCustomerGuid(customerId);
        req.setSearchString(searchString);
        req.setFilterByType(filterByType);

        RequestFilter reqFilter = new RequestFilter();
        reqFilter.setIsSpaceAvailable(true);

        req.setRequestFilter(reqFilter);
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/search_free_team_reservations";
    }

    @Override
    protected ReservationDtoRequest getRequestObject() {
        return this.req;
    }
}
