/*
 * Request for code-list operations; Lombok @Data generates getters, setters, equals, hashCode and
 * toString.
 */
package solutions.lunalabs.hermes.transport.codelist.codelist;

import lombok.Data;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * DTO pro komunikaci modulu pro prace s ciselniky
 */
@Data
public class CodeListDtoRequest {

    private String guid;
    private String searchString;
    /**
     * Boolean wrapper rather than boolean, so this filter can stay null when the caller leaves it
     * unset.
     */
    private Boolean onlyActive;
    private PageInfo pageInfo;
    private CodeListType codeListType;

    private String updateItemBase64;
    private String updateItemsBase64;

}
