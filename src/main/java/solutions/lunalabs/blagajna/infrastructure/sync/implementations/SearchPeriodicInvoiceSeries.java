/*
 * Builds the request for a paged text search of periodic invoice series and names the endpoint
 * path it targets, through the two AbstractSyncer hooks it overrides. The search text and page
 * info are captured at construction and copied into a new request object on each getRequestObject
 * call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoRequest;
import solutions.lunalabs.hermes.transport.pos.PeriodicInvoiceDtoResponse;

/**
 * @see AbstractSyncer
 */
public class SearchPeriodicInvoiceSeries extends AbstractSyncer<PeriodicInvoiceDtoRequest, PeriodicInvoiceDtoResponse>  {
    private String searchString;
    private PageInfo pageInfo;

    public SearchPeriodicInvoiceSeries(String searchString, PageInfo pageInfo){
        this.searchString = searchString;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "periodic_invoice/search_periodic_invoice_series";
    }

    @Override
    protected PeriodicInvoiceDtoRequest getRequestObject() {
        // A new request is built per call, but the same PageInfo instance is passed into each one.
        PeriodicInvoiceDtoRequest projectRequest = new PeriodicInvoiceDtoRequest();
        projectRequest.setSearchString(searchString);
        projectRequest.setPageInfo(pageInfo);
        return projectRequest;
    }
}
