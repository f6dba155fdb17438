/*
 * Updates a payment type code-list item by passing it to UpdateCodeListItem and reporting
 * CodeListType.PAYMENT_TYPE as its type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;

public class UpdatePaymentType extends UpdateCodeListItem<PaymentTypeDto>{

    public UpdatePaymentType(PaymentTypeDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.PAYMENT_TYPE;
    }
}
