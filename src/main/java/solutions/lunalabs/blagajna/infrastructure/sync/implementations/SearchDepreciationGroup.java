/*
 * Searches the depreciation-group code list through the shared code-list request; the no-argument
 * form sends no text or paging and asks only for active groups.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.base.administration.settings.assets.DepreciationGroupDto;

public class SearchDepreciationGroup extends SearchCodeLists<DepreciationGroupDto> {

	public SearchDepreciationGroup() {
		super(null, null, true);
	}

	public SearchDepreciationGroup(String search, Boolean onlyActive) {
		super(search, null, onlyActive);
	}

	@Override
	protected CodeListType getCodeListType() {
		return CodeListType.DEPRECIATION_GROUP;
	}

}
