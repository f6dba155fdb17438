/*
 * Tree selection view for norm categories built on the generic DTO tree template. It gives the
 * template a factory for empty NormCategoryDto instances and a refresh that runs an asynchronous
 * norm-category search.
 */
package solutions.lunalabs.blagajna.base.category.selectnormcategory;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchNormCategories;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoTreeViewItemTemplate;
import solutions.lunalabs.hermes.model.offer.NormCategoryDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

@Slf4j
public class SelectNormCategoryPresenter extends SelectDtoTreeViewItemTemplate<NormCategoryDto> {

	@Override
	protected NormCategoryDto createCategory() {
		return new NormCategoryDto();
	}

	@Override
	protected void refresh() {
		SearchNormCategories searchNormCategories = new SearchNormCategories();
		searchNormCategories.asyncWithHandler(event -> {
			// In the completion handler the result is cast to a code-list response of norm
			// categories, and its items fill the tree.
			refreshTreeTable(((CodeListDtoResponse<NormCategoryDto>) searchNormCategories.getValue()).getItems());
		});
	}

	@Override
	public String getComponentReadableName() {
		return Lbl.forKey("selectNormCategoryUC");
	}
}
