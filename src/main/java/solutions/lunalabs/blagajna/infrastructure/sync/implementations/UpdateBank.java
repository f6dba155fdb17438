/*
 * Updates a bank code list item tagged BANK. BankDto, being the direct type argument, is the class
 * the reply's item is decoded into.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.employee.basic.BankDto;

public class UpdateBank extends UpdateCodeListItem<BankDto>{
    public UpdateBank(BankDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.BANK;
    }
}
