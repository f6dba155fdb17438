/*
 * Holds partner search input (free text, paging and sorting) as a mutable Lombok bean with no-arg
 * and all-args constructors.
 */
package solutions.lunalabs.hermes.transport.crm;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.crm.PartnerSortingInfo;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class PartnerSearchDto {
  private String searchString;
  private PageInfo pageInfo;
  private PartnerSortingInfo sortingInfo;
}
