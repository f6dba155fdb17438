package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.customer.CustomerStatusDto;

/**
 * Reuses UpdateCodeListItem for customer status items; its only job is to name the CUSTOMER_STATUS
 * code list type.
 */
public class UpdateCustomerStatus extends UpdateCodeListItem<CustomerStatusDto> {

    public UpdateCustomerStatus(CustomerStatusDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.CUSTOMER_STATUS;
    }
}
