/*
 * Searches unique delivery document lines by text and page through the
 * delivery_document/search_unique_delivery_document_lines path. The request is created with the
 * instance and filled once by the constructor. Every getRequestObject call returns that same
 * object.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.transportation.UniqueDeliveryDocumentLineSearchRequest;
import solutions.lunalabs.hermes.transport.transportation.UniqueDeliveryDocumentLineSearchResponse;

public class SearchUniqueDeliveryDocumentLines extends AbstractSyncer<UniqueDeliveryDocumentLineSearchRequest, UniqueDeliveryDocumentLineSearchResponse> {

    /**
     * The reference is final, but the object stays mutable, so changes to a returned request carry
     * into later calls.
     */
    private final UniqueDeliveryDocumentLineSearchRequest req = new UniqueDeliveryDocumentLineSearchRequest();

    public SearchUniqueDeliveryDocumentLines(String searchString, PageInfo pageInfo) {

        req.setSearchString(searchString);
        req.setPageInfo(pageInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "delivery_document/search_unique_delivery_document_lines";
    }

    @Override
    protected UniqueDeliveryDocumentLineSearchRequest getRequestObject() {
        return req;
    }
}
