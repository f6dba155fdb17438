/*
 * A named customer status with an active flag, a flag for adding it to new customers, and three
 * sync flags: shouldSyncActiveCampaign, listForActiveCampaign and tagForActiveCampaign.
 */
package solutions.lunalabs.hermes.model.customer;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CustomerStatusDto extends BaseDtoModel {

    private String name;
    private Boolean active;
    private Boolean addToNewCustomer;
    private Boolean shouldSyncActiveCampaign;
    private Boolean listForActiveCampaign;
    private Boolean tagForActiveCampaign;
}
