/*
 * Wraps a generic row search, covering data entity, search text, filters, string filters, selected
 * cell displays, paging and sorting, into a single ListGenericDtoRequest for the
 * "data/search_generic_rows_v3" endpoint. Both constructors fill the request once, at
 * construction. The view-based constructor first reduces the view to its cell display GUIDs and
 * then hands over to the list-based one. The two AbstractSyncer overrides only return the fixed
 * path and that prebuilt request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.generic.data.GenericSortInfo;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;
import solutions.lunalabs.hermes.transport.filters.GenericFilterDto;
import solutions.lunalabs.hermes.transport.generic.ListGenericDtoRequest;
import solutions.lunalabs.hermes.transport.generic.ListGenericEntitiesDtoResponse;

public class SearchGenericRowsV3 extends AbstractSyncer<ListGenericDtoRequest, ListGenericEntitiesDtoResponse> {
  /**
   * Created with the object and filled by the constructor, so every getRequestObject call returns
   * this same instance rather than a fresh copy.
   */
  private final ListGenericDtoRequest req = new ListGenericDtoRequest();

  /**
   * Reduces the view to its cell display GUIDs and delegates to the list constructor, so a null
   * view, or one with no displays, sends null as the selected cell display ids.
   */
  public SearchGenericRowsV3(UUID dataEntityId, String searchString, List<GenericFilterDto> filters,
      ViewDataDto viewDataDto, Map<String, String> stringFilters, PageInfo pageInfo, GenericSortInfo sortInfo) {

    this(dataEntityId, searchString, filters, getViewDataCellDisplayGuids(viewDataDto), stringFilters, pageInfo, sortInfo);
  }

  public SearchGenericRowsV3(UUID dataEntityId, String searchString, List<GenericFilterDto> filters,
      List<UUID> selectedCellDisplayGuids, Map<String, String> stringFilters, PageInfo pageInfo, GenericSortInfo sortInfo) {
    req.setDataEntityId(dataEntityId);
    req.setSearchString(searchString);
    req.setFilters(filters);
    req.setStringFilters(stringFilters);
    req.setSelectedCellDisplayIds(selectedCellDisplayGuids);
    req.setPageInfo(pageInfo);
    req.setSortInfo(sortInfo);
  }

  /**
   * Keeps display order: a view with two displays yields their two cell display GUIDs in that
   * order, and an empty display list yields an empty list rather than null. Each entry's cell
   * display is dereferenced, so each entry needs one.
   */
  private static List<UUID> getViewDataCellDisplayGuids(ViewDataDto viewDataDto) {
    if (viewDataDto != null && viewDataDto.getViewDataDisplays() != null) {
      return viewDataDto.getViewDataDisplays().stream().map(vdd -> vdd.getCellDisplay().getGuid()).collect(Collectors.toList());
    } else {
      return null;
    }
  }

  @Override
  protected String getUrlExtension() {
    return "data/search_generic_rows_v3";
  }

  @Override
  protected ListGenericDtoRequest getRequestObject() {
    return req;
  }
}
