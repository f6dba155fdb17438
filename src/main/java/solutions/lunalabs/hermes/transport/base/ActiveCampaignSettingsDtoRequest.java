/*
 * Wraps a single integration settings object of type SettingsActiveCampaignDto.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.administration.settings.integration.SettingsActiveCampaignDto;

@Data
public class ActiveCampaignSettingsDtoRequest {

    private SettingsActiveCampaignDto settings;
}
