/*
 * Generic code-list response typed by a BaseDtoModel subtype; Lombok generates only getters and
 * setters here.
 */
package solutions.lunalabs.hermes.transport.codelist.codelist;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * DTO pro komunikaci modulu pro prace s ciselniky
 */
@Getter
@Setter
public class CodeListDtoResponse<T extends BaseDtoModel> {

    private String itemBase64;
    private String itemsBase64;
    private PageInfo pageInfo;

    // Pomocne promenne
    @JsonIgnore
    private T item;
    @JsonIgnore
    private List<T> items;

}
