/*
 * Response payload for offer-to-project calls, holding results in full or simple form, each as a
 * single record or a list, plus paging info.
 */
package solutions.lunalabs.hermes.transport.offer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.offertoproject.OfferToProjectDto;
import solutions.lunalabs.hermes.model.offertoproject.OfferToProjectSimpleDto;

@Data
public class OfferToProjectDtoResponse {
  private OfferToProjectDto offerToProject;
  private List<OfferToProjectDto> offersToProjects;

  /**
   * The simple form has its own type, separate from the full OfferToProjectDto.
   */
  private OfferToProjectSimpleDto offerToProjectSimple;
  private List<OfferToProjectSimpleDto> offersToProjectsSimple;

  private PageInfo pageInfo;
}
