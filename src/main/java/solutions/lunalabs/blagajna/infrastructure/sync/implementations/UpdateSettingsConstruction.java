/*
 * Syncs construction settings through AbstractSyncer under settings/update_settings_construction.
 * The DTO given to the constructor is wrapped in a new SettingsDtoRequest on each getRequestObject
 * call. Only the construction section of the shared request type is set.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.construction.SettingsConstructionDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsConstruction extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private SettingsConstructionDto cachedSettings;

    public UpdateSettingsConstruction(SettingsConstructionDto cachedSettings) {
        this.cachedSettings = cachedSettings;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_construction";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // All other sections of the request are left at the request's defaults.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsConstruction(cachedSettings);
        return req;
    }
}
