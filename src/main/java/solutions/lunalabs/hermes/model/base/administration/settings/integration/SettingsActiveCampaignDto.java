/*
 * Settings of this integration: on/off switch, API URL, authentication key and website URL.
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
public class SettingsActiveCampaignDto extends BaseDtoModel {

    /**
     * Boxed, so enabled can be null; the getter is getEnabled, not isEnabled.
     */
    private Boolean enabled;
    private String apiUrl;
    private String authenticationKey;
    private String websiteUrl;
}
