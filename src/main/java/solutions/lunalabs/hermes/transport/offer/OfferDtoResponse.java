/*
 * Carries offer data back to a caller, either one offer or a list with paging info, along with its
 * creator, customer, item, component and transaction records. Lombok's @Data generates the
 * getters, setters, equals, hashCode and toString. No field has an initializer, so any part the
 * caller does not set stays null.
 */
package solutions.lunalabs.hermes.transport.offer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferItemComponentSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferItemSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;

@Data
public class OfferDtoResponse {
  private OfferSimpleDto offer;
  private List<OfferSimpleDto> offers;
  private PageInfo pageInfo;

  private UserSimpleDto creator;
  /**
   * Person and company customers have separate fields of different types; nothing here stops both
   * from being set or both from being null.
   */
  private CustomerSimpleDto physicalCustomer;
  private CompanySimpleDto companyCustomer;

  private List<OfferItemSimpleDto> offerItems;
  private List<OfferItemComponentSimpleDto> offerItemComponents;
  private List<TransactionSimpleDto> offerTransactions;

}
