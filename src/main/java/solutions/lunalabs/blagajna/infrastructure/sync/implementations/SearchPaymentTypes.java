/*
 * Code list search fixed to CodeListType.PAYMENT_TYPE, passing search text, paging and an
 * active-only flag to SearchCodeLists.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;

public class SearchPaymentTypes extends SearchCodeLists<PaymentTypeDto> {

  /**
   * With no arguments: null search and paging, and onlyActive set to true.
   */
  public SearchPaymentTypes() {
    super(null, null, true);
  }

  public SearchPaymentTypes(String search, PageInfo pageInfo, Boolean onlyActive) {
    super(search, pageInfo, onlyActive);
  }

  @Override
  protected CodeListType getCodeListType() {
    return CodeListType.PAYMENT_TYPE;
  }
}
