/*
 * Response that can carry a single element, a list of elements with paging info, and a success
 * flag that may be null.
 */
package solutions.lunalabs.hermes.transport.element;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.library.ElementDto;

@Data
public class ElementDtoResponse {
    private ElementDto element;
    private List<ElementDto> elements;
    private Boolean success;
    private PageInfo pageInfo;
}
