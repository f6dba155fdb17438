/*
 * Searches rows of a generic data entity by text, generic filters, string filters and paging, and
 * names which cell displays to return. One constructor takes the cell display guids directly; the
 * other derives them from a view's displays and delegates to it. Both fill a single request that
 * getRequestObject returns unchanged on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;
import solutions.lunalabs.hermes.transport.filters.GenericFilterDto;
import solutions.lunalabs.hermes.transport.generic.ListGenericDtoRequest;
import solutions.lunalabs.hermes.transport.generic.ListGenericEntitiesDtoResponse;

/**
 * Syncer class for searching generic rows
 */
public class SearchGenericRowsV2 extends
        AbstractSyncer<ListGenericDtoRequest, ListGenericEntitiesDtoResponse> {

    private final ListGenericDtoRequest req = new ListGenericDtoRequest();

    public SearchGenericRowsV2(UUID dataEntityId, String searchString,
            List<GenericFilterDto> filters, ViewDataDto viewDataDto,
            Map<String, String> stringFilters, PageInfo pageInfo) {

        // The helper is static because arguments to this(...) are evaluated before the instance
        // exists, so no instance method may be called there.
        this(dataEntityId, searchString, filters, getViewDataCellDisplayGuids(viewDataDto),
                stringFilters, pageInfo
        );
    }

    public SearchGenericRowsV2(UUID dataEntityId, String searchString,
            List<GenericFilterDto> filters, List<UUID> selectedCellDisplayGuids,
            Map<String, String> stringFilters, PageInfo pageInfo) {
        req.setDataEntityId(dataEntityId);
        req.setSearchString(searchString);
        req.setFilters(filters);
        req.setStringFilters(stringFilters);
        // The request field is named for ids but receives the cell display guids, either passed in
        // or derived from the view.
        req.setSelectedCellDisplayIds(selectedCellDisplayGuids);
        req.setPageInfo(pageInfo);
    }

    /**
     * Returns null rather than an empty list when the view or its display list is null; otherwise
     * one guid per display in list order, so a view with three displays gives three guids in the
     * same order.
     */
    private static List<UUID> getViewDataCellDisplayGuids(ViewDataDto viewDataDto){
        if(viewDataDto == null || viewDataDto.getViewDataDisplays() == null){
            return null;
        }
        return viewDataDto.getViewDataDisplays().stream()
                .map(vdd -> vdd.getCellDisplay().getGuid())
                .collect(Collectors.toList());
    }

    @Override
    protected String getUrlExtension() {
        return "data/search_generic_rows_v2";
    }

    @Override
    protected ListGenericDtoRequest getRequestObject() {
        return req;
    }
}
