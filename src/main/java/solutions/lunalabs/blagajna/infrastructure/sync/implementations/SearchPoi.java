/*
 * Builds a point-of-interest search request filtered by text, POI type and company, with paging,
 * and names the endpoint path for AbstractSyncer. All filters go into one request object in the
 * constructor, and getRequestObject hands back that same object each time.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.POIType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.company.PoiDtoRequest;
import solutions.lunalabs.hermes.transport.company.PoiDtoResponse;

/**
 * @see AbstractSyncer
 */
public class SearchPoi extends AbstractSyncer<PoiDtoRequest, PoiDtoResponse> {

    /**
     * Not final, but only the constructor fills it; each of the four filters is copied as passed,
     * null included.
     */
    private PoiDtoRequest request = new PoiDtoRequest();

    public SearchPoi(String searchString, POIType poiType, UUID companyId, PageInfo pageInfo) {
        request.setSearchString(searchString);
        request.setPageInfo(pageInfo);
        request.setPoiType(poiType);
        request.setCompanyId(companyId);
    }

    @Override
    protected String getUrlExtension() {
        return "poi/search";
    }

    @Override
    protected PoiDtoRequest getRequestObject() {
        return request;
    }
}
