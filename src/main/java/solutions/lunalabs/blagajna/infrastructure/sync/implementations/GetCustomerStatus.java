/*
 * Fetches one customer-status code-list item. The guid is handed to GetCodeListItem, and
 * getCodeListType reports the CUSTOMER_STATUS type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;

public class GetCustomerStatus extends GetCodeListItem<CustomerStatusDto> {

    public GetCustomerStatus(String guid) {
        super(guid);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.CUSTOMER_STATUS;
    }

}
