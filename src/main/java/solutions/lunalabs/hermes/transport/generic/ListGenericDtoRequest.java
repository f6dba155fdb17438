/*
 * Request for a page of rows of one data entity, narrowed by a search string, typed filters and a
 * text-to-text map of string filters, limited to selected cell display ids and ordered by sort
 * info. Lombok @Data generates the accessors.
 */
package solutions.lunalabs.hermes.transport.generic;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.generic.data.GenericSortInfo;
import solutions.lunalabs.hermes.transport.filters.GenericFilterDto;

@Data
public class ListGenericDtoRequest {

    private UUID dataEntityId;
    private String searchString;
    private List<GenericFilterDto> filters;
    private Map<String, String> stringFilters;
    private List<UUID> selectedCellDisplayIds;
    private PageInfo pageInfo;
    private GenericSortInfo sortInfo;
}
