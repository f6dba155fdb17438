/*
 * Searches elements by text, element category, active flag and custom field filters, with paging.
 * The values are fixed in the constructor, and getRequestObject builds a new ElementDtoRequest
 * from them on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;
import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.transport.element.ElementDtoRequest;
import solutions.lunalabs.hermes.transport.element.ElementDtoResponse;

public class SearchElements extends AbstractSyncer<ElementDtoRequest, ElementDtoResponse> {

    private String searchString;
    private UUID elementCategoryId;
    private Boolean onlyActive;
    /**
     * The list is kept by reference, so edits the caller makes to it before getRequestObject runs
     * are what get passed into the request.
     */
    private List<CustomFieldDto> customFilters;
    private PageInfo pageInfo;

    public SearchElements(String searchString, UUID elementCategoryId, Boolean onlyActive,
            List<CustomFieldDto> customFilters, PageInfo pageInfo) {
        this.searchString = searchString;
        this.elementCategoryId = elementCategoryId;
        this.onlyActive = onlyActive;
        this.customFilters = customFilters;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "element/search_elements";
    }

    @Override
    protected ElementDtoRequest getRequestObject() {
        ElementDtoRequest req = new ElementDtoRequest();
        req.setSearchString(searchString);
        req.setElementCategoryId(elementCategoryId);
        req.setOnlyActive(onlyActive);
        req.setCustomFilters(customFilters);
        req.setPageInfo(pageInfo);

        return req;
    }
}
