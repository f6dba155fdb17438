/*
 * Syncs point-of-sale settings through AbstractSyncer under settings/update_settings_pos. It
 * places the constructor's DTO in a fresh SettingsDtoRequest on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsPos extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private SettingsPosDto cachedSettings;
    public UpdateSettingsPos(SettingsPosDto cachedSettings) {
        this.cachedSettings = cachedSettings;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_pos";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // Only the POS section is set; a null DTO goes in unchecked.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsPos(cachedSettings);
        return req;
    }
}
