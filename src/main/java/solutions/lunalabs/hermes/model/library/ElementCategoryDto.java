/*
 * A CategoryDto whose parent getter is overridden to return null on every call, so any walk up the
 * parent chain stops at once; @JsonIgnore keeps that getter out of JSON. Unlike NormCategoryDto,
 * it declares no all-args constructor.
 */
package solutions.lunalabs.hermes.model.library;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.CategoryDto;

@Getter
@Setter
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class ElementCategoryDto extends CategoryDto {

    /**
     * Element categories are flat, so there is never a parent.
     */
    @Override
    @JsonIgnore
    public CategoryDto getParentCategory() {
        return null;
    }
}
