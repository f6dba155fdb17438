/*
 * Search request for unique delivery document lines, holding a search string plus paging; @Data
 * supplies the accessors.
 */
package solutions.lunalabs.hermes.transport.transportation;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class UniqueDeliveryDocumentLineSearchRequest {
  private String searchString;
  private PageInfo pageInfo;
}
