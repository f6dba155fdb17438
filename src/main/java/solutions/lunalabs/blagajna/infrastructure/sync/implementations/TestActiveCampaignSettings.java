/*
 * Sends ActiveCampaign integration settings to settings/test_active_campaign. The request is a
 * final field that the constructor fills, so getRequestObject returns that one instance every
 * time.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.integration.SettingsActiveCampaignDto;
import solutions.lunalabs.hermes.transport.base.ActiveCampaignSettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.ActiveCampaignSettingsDtoResponse;

public class TestActiveCampaignSettings extends AbstractSyncer<ActiveCampaignSettingsDtoRequest, ActiveCampaignSettingsDtoResponse> {

    /**
     * Because the request is shared across calls, any change made to it after construction is seen
     * by every later send.
     */
    private final ActiveCampaignSettingsDtoRequest request = new ActiveCampaignSettingsDtoRequest();

    public TestActiveCampaignSettings(SettingsActiveCampaignDto settings) {
        this.request.setSettings(settings);
    }

    @Override
    protected String getUrlExtension() {
        return "settings/test_active_campaign";
    }

    @Override
    protected ActiveCampaignSettingsDtoRequest getRequestObject() {
        return this.request;
    }
}
