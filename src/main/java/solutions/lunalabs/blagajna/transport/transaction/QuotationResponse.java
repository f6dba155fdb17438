/*
 * Response bean for quotations, with Lombok-generated accessors, equals, hashCode and toString,
 * plus a no-argument constructor.
 */
package solutions.lunalabs.blagajna.transport.transaction;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

import solutions.lunalabs.blagajna.model.pos.Quotation;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
@NoArgsConstructor
public class QuotationResponse {
  /**
   * Independent of the single quotation field below, and either may be left null.
   */
  private List<Quotation> quotations;
  private Quotation quotation;
  private Boolean success;
  private PageInfo pageInfo;
}
