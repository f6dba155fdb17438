/*
 * Bundles CRM request inputs in one mutable holder: a partner, a partner search, an interaction
 * and a filter, each a separate field.
 */
package solutions.lunalabs.hermes.transport.crm;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.crm.InteractionDto;
import solutions.lunalabs.hermes.model.crm.PartnerDto;

@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class CrmDtoRequest {
    private PartnerDto partnerDto;
    /**
     * Nothing here checks which fields are set, so any may stay null.
     */
    private PartnerSearchDto partnerSearchDtoRequest;
    private InteractionDto interaction;
    private RequestFilter requestFilter;
}
