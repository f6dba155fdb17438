/*
 * Code list search fixed to CodeListType.NORM_CATEGORY; both constructors pass null page info to
 * SearchCodeLists.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.offer.NormCategoryDto;

public class SearchNormCategories extends SearchCodeLists<NormCategoryDto> {

  public SearchNormCategories() {
    // With no arguments: null search and paging, and onlyActive set to true.
    super(null, null, true);
  }

  public SearchNormCategories(String search, Boolean onlyActive) {
    super(search, null, onlyActive);
  }

  @Override
  protected CodeListType getCodeListType() {
    return CodeListType.NORM_CATEGORY;
  }
}
