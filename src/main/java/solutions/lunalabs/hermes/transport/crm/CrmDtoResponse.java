/*
 * Collects CRM results in one mutable holder: partner lists in two shapes, a single partner or its
 * details, an interaction, view data and paging info.
 */
package solutions.lunalabs.hermes.transport.crm;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.crm.InteractionDto;
import solutions.lunalabs.hermes.model.crm.PartnerDetailsDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;
import solutions.lunalabs.hermes.model.crm.PartnerListItemDto;
import solutions.lunalabs.hermes.model.generic.layout.ViewDataDto;

/**
 * Lombok's all-args constructor takes all seven fields in declared order, so reordering them
 * reorders its parameters.
 */
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class CrmDtoResponse {
  private List<PartnerDto> partners;
  private List<PartnerListItemDto> partnerListItems;
  private PartnerDto partner;
  private PartnerDetailsDto partnerDetails;
  private InteractionDto interaction;
  private List<ViewDataDto> viewDatas;
  private PageInfo pageInfo;
}
