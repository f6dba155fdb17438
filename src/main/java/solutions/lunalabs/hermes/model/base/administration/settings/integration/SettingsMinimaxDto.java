/*
 * Two id strings for this integration: one for the physical buyer and one for the own bank.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.integration;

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
public class SettingsMinimaxDto extends BaseDtoModel {

    private String physicalBuyerId;
    private String ownBankId;
}
