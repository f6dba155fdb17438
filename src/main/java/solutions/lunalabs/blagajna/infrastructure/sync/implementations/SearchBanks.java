/*
 * Searches the bank code list through the shared code-list request, passing search text and
 * paging; the two-argument form restricts results to active banks.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.basic.BankDto;

public class SearchBanks extends SearchCodeLists<BankDto> {

	public SearchBanks(String search, PageInfo pageInfo) {
		super(search, pageInfo, true);
	}

	public SearchBanks(String search, PageInfo pageInfo, Boolean onlyActive) {
		super(search, pageInfo, onlyActive);
	}

	@Override
	protected CodeListType getCodeListType() {
		return CodeListType.BANK;
	}

}
