/*
 * Callback that receives the categories a user picked in a selection view.
 */
package solutions.lunalabs.blagajna.base.category;

import java.util.List;

import solutions.lunalabs.hermes.model.CategoryDto;

public interface CategoriesListener {
	void categoriesSelected(List<CategoryDto> categories);
}
