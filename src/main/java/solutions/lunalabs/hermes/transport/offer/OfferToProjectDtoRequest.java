/*
 * Request payload for offer-to-project calls, holding an entity to write, identifiers, and filters
 * for customer, date range, text search and paging.
 */
package solutions.lunalabs.hermes.transport.offer;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.offertoproject.OfferToProjectDto;

@Data
public class OfferToProjectDtoRequest {
  private OfferToProjectDto offerToProjectDto;
  private String guid;
  private String offerGuid;

  private String physicalCustomerId;
  private String companyCustomerId;
  /**
   * Boxed Longs, so an unset bound stays null rather than zero.
   */
  private Long dateFrom;
  private Long dateTo;
  private String searchString;
  private PageInfo pageInfo;
}
