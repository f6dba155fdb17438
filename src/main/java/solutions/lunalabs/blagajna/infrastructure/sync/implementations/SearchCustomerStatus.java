/*
 * Searches the customer-status code list. The three constructors differ only in whether search
 * text, paging and the active filter are supplied; the no-argument form asks for active entries
 * with no text or paging.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;

public class SearchCustomerStatus extends SearchCodeLists<CustomerStatusDto> {

	public SearchCustomerStatus() {
		super(null, null, true);
	}

	public SearchCustomerStatus(String search, Boolean onlyActive) {
		super(search, null, onlyActive);
	}

	public SearchCustomerStatus(String search, PageInfo pageInfo, Boolean onlyActive) {
		super(search, pageInfo, onlyActive);
	}

	@Override
	protected CodeListType getCodeListType() {
		return CodeListType.CUSTOMER_STATUS;
	}

}
