/*
 * Callback for opening the point-of-sale view from outside, given a transaction with its customer
 * and company, a quotation, or a pending service's guid.
 */
package solutions.lunalabs.blagajna.overview;

import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;

public interface OpenPosFromOutsideListener {

  void open(TransactionDto transaction, CustomerDto customer, CompanySimpleDto company);

  void open(QuotationDto quotation);

  void open(String pendingServiceGuid);
}
