/*
 * Callback from the bank account editor: added hands over a newly created account, and edited
 * signals changes made in place.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee.editbankaccount;

import solutions.lunalabs.hermes.model.common.BankAccountInfoDto;

public interface BankAccountListener {

    void added(BankAccountInfoDto bankAccount);

    void edited();

}
