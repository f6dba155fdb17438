/*
 * Abstract category DTO with a name and two Boolean flags. Subclasses supply the parent category,
 * which Jackson leaves out of serialization.
 */
package solutions.lunalabs.hermes.model;

import com.fasterxml.jackson.annotation.JsonIgnore;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICategory;

@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public abstract class CategoryDto extends BaseDtoModel implements ICategory {

	private String name;
	private Boolean active;
	private Boolean addedToTree;

	/**
	 * Returns the name unchanged, so a category with a null name gives null here.
	 */
	@Override
	public String toString() {
		return getName();
	}

	@JsonIgnore
	public abstract CategoryDto getParentCategory();
}
