/*
 * Callback through which the quotation picker returns a fully loaded quotation or asks for a new
 * bill.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.viewadvancedbills.selectquotation;

import solutions.lunalabs.hermes.model.pos.QuotationDto;

public interface QuotationSelectedListener {

  void quotationSelected(QuotationDto quotation);

  void createNewBill();

}
