/*
 * Syncs home settings under settings/update_settings_home. It wraps the final DTO from the
 * constructor in a new SettingsDtoRequest on every getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.home.SettingsHomeDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsHome extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private final SettingsHomeDto cachedSettings;

    public UpdateSettingsHome(SettingsHomeDto cachedSettings) {
        this.cachedSettings = cachedSettings;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_home";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // Only the home section is set; the other sections keep the request's defaults.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsHome(cachedSettings);
        return req;
    }
}
