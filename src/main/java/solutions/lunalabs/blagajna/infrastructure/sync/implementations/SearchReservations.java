/*
 * Builds a paged, sortable reservation search. The filter constructor packs user, place, start and
 * finish ranges and the finished flag into one RequestFilter. The no-argument constructor leaves
 * that filter empty and the search text, paging and sorting null; afterwards only searchString and
 * sortInfo can be set. getRequestObject makes a new ReservationDtoRequest on each call but reuses
 * the same RequestFilter instance.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.scheduler.EventsSortInfo;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;

public class SearchReservations extends AbstractSyncer<ReservationDtoRequest, ReservationDtoResponse> {

    @Setter
    private String searchString;

    /**
     * Created along with the object, so it is never null; the same instance goes into every
     * request.
     */
    private RequestFilter requestFilter = new RequestFilter();

    private PageInfo pageInfo;

    @Setter
    private EventsSortInfo sortInfo;

    /**
     * userId and placeId are strings here, unlike the UUIDs used by SearchReservationsByFilters.
     */
    public SearchReservations(String searchString, String userId, String placeId, Long startFrom, Long startTo,
                              Long finishFrom, Long finishTo, Boolean isFinished, PageInfo pageInfo) {
        this.searchString = searchString;
        this.requestFilter.setByUserId(userId);
        this.requestFilter.setByPlaceId(placeId);
        this.requestFilter.setByStartFrom(startFrom);
        this.requestFilter.setByStartTo(startTo);
        this.requestFilter.setByFinishFrom(finishFrom);
        this.requestFilter.setByFinishTo(finishTo);
        this.requestFilter.setByFinished(isFinished);
        this.pageInfo = pageInfo;
    }

    public SearchReservations() {
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/search_reservations";
    }

    @Override
    protected ReservationDtoRequest getRequestObject() {
        ReservationDtoRequest req = new ReservationDtoRequest();
        req.setSearchString(this.searchString);
        req.setRequestFilter(this.requestFilter);
        req.setPageInfo(this.pageInfo);
        req.setSortInfo(this.sortInfo);
        return req;
    }
}
