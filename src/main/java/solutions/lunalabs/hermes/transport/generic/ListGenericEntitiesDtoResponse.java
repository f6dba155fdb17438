/*
 * Response with a page of rows, either as full listable rows or simpler ones, and the page info
 * for that page. Lombok @Data generates accessors.
 */
package solutions.lunalabs.hermes.transport.generic;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.generic.data.ListableRowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.SimpleListableRowEntryDto;

@Data
public class ListGenericEntitiesDtoResponse {

    private List<ListableRowEntryDto> rows;
    private List<SimpleListableRowEntryDto> simpleRows;
    private PageInfo pageInfo;
}
