/*
 * Searches reservation templates by text, optionally limited by their active state.
 * getRequestObject builds a new request from the two constructor values on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.scheduler.ReservationTemplateDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.ReservationTemplateDtoResponse;

public class SearchReservationTemplates extends AbstractSyncer<ReservationTemplateDtoRequest, ReservationTemplateDtoResponse> {

    private String search;
    /**
     * Kept as a Boolean, so null reaches the request as null rather than being turned into true or
     * false.
     */
    private Boolean limitByActive;

    public SearchReservationTemplates(String search, Boolean limitByActive) {
        this.search = search;
        this.limitByActive = limitByActive;
    }

    @Override
    protected String getUrlExtension() {
        return "reservation_template/search_reservation_templates";
    }

    @Override
    protected ReservationTemplateDtoRequest getRequestObject() {
        var req = new ReservationTemplateDtoRequest();
        req.setSearchString(search);
        req.setLimitByActive(limitByActive);
        return req;
    }
}
