/*
 * Links an offer to project data: the offer itself with its title, number and date also held as
 * separate fields, the project fields, the customer as either a person or a company, and offer
 * items grouped per work sub-order. The copied offer fields are not read from the nested offer, so
 * both must be filled.
 */
package solutions.lunalabs.hermes.model.offertoproject;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.OfferToProjectStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.offer.OfferDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class OfferToProjectDto extends BaseDtoModel {

    private String offerTitle;
    private String offerNumber;
    private Long offerDate;
    private OfferToProjectStatus status;
    private OfferDto offer;
    private String projectName;
    private String projectDescription;
    private Long projectStart;
    private Long projectFinish;
    private Long projectDeadline;
    /**
     * The project type id is a string here, not a UUID like the other ids in these DTOs.
     */
    private String projectTypeGuid;
    private CustomerDto physicalCustomer;
    private CompanyDto companyCustomer;
    private List<WorkSubOrderAssignedOfferItemsDto> wsoAssignedOfferItems;
}
