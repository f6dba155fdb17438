/*
 * Request holding an element plus search, paging, category and custom-field filter criteria;
 * Lombok @Data generates accessors, equals, hashCode and toString.
 */
package solutions.lunalabs.hermes.transport.element;

import java.util.List;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.library.ElementDto;

@Data
public class ElementDtoRequest {
    private ElementDto element;
    private String searchString;
    private String searchName;
    private String searchCode;
    /**
     * Boxed Boolean, so it can be left null as well as true or false.
     */
    private Boolean onlyActive;
    private PageInfo pageInfo;
    private String guid;
    private UUID elementCategoryId;
    private List<CustomFieldDto> customFilters;
}
