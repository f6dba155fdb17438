/*
 * Lists available advance payments that match a RequestFilter. The filter is passed to the
 * constructor and copied into a new request body whenever one is needed.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.transport.transaction.AvailableAdvancePaymentsDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.AvailableAdvancePaymentsDtoResponse;

public class GetAvailableAdvancePayments
        extends AbstractSyncer<AvailableAdvancePaymentsDtoRequest, AvailableAdvancePaymentsDtoResponse> {

    /**
     * Not final, but only the constructor assigns it, so every request carries the same filter.
     */
    private RequestFilter requestFilter;

    public GetAvailableAdvancePayments(RequestFilter requestFilter) {
        super();
        this.requestFilter = requestFilter;
    }

    @Override
    protected String getUrlExtension() {
        return "transaction/get_available_advance_payments";
    }

    @Override
    protected AvailableAdvancePaymentsDtoRequest getRequestObject() {
        AvailableAdvancePaymentsDtoRequest req = new AvailableAdvancePaymentsDtoRequest();
        // The filter is passed through unchanged; a null filter is sent as null.
        req.setRequestFilter(requestFilter);
        return req;
    }
}
