/*
 * Builds the request for a paged quotation search and gives its server path to AbstractSyncer.
 * Only the search string and page info come through the constructor. The other filters are set
 * with the Lombok-generated setters. getRequestObject copies every field into a new
 * QuotationDtoRequest on each call, so setter changes made before a call show up in that request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.QuotationStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoRequest;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoResponse;

@Getter
@Setter
public class SearchQuotations extends AbstractSyncer<QuotationDtoRequest, QuotationDtoResponse> {

    private String searchString;
    private UUID userFinisherId;
    private UUID customerId;
    private UUID companyId;
    private QuotationStatus status;
    private Long serviceStart;
    /**
     * Sent as the request's end time rather than under its own name; see getRequestObject.
     */
    private Long issuedTime;
    private Boolean localCustomer;

    private PageInfo pageInfo;

    public SearchQuotations(String searchString, PageInfo pageInfo) {
        this.searchString = searchString;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "quotation/search_quotations";
    }

    @Override
    protected QuotationDtoRequest getRequestObject() {
        QuotationDtoRequest req = new QuotationDtoRequest();
        req.setSearchString(searchString);
        req.setUserFinisherId(userFinisherId);
        req.setCustomerId(customerId);
        req.setCompanyId(companyId);
        req.setStatus(status);
        req.setServiceStart(serviceStart);
        req.setEndTime(issuedTime);
        req.setLocalCustomer(localCustomer);
        req.setPageInfo(pageInfo);

        return req;
    }
}
