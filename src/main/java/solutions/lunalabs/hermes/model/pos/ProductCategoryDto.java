/*
 * A category that can point to a parent of its own type and returns it through CategoryDto's
 * getParentCategory.
 */
package solutions.lunalabs.hermes.model.pos;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.CategoryDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProductCategoryDto extends CategoryDto {

    private ProductCategoryDto parentProductCategory;

    /**
     * JsonIgnore keeps the parent from being written a second time under parentCategory; it is
     * already written through the Lombok getter for parentProductCategory.
     */
    @Override
    @JsonIgnore
    public CategoryDto getParentCategory() {
        return parentProductCategory;
    }
}
