/*
 * Searches the back-color code list through the shared code-list request; the no-argument form
 * sends no search text or paging and asks only for active entries.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.BackColorDto;

public class SearchBackColors extends SearchCodeLists<BackColorDto> {

	public SearchBackColors() {
		super(null, null, true);
	}

	public SearchBackColors(String search, Boolean onlyActive) {
		super(search, null, onlyActive);
	}

	@Override
	protected CodeListType getCodeListType() {
		return CodeListType.BACK_COLOR;
	}

}
