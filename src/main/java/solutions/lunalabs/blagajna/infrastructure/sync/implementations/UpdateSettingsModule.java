/*
 * Syncs module settings through AbstractSyncer under settings/update_settings_module. The DTO
 * stored by the constructor is wrapped in a fresh SettingsDtoRequest each time the base class asks
 * for the request body.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.SettingsModuleDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsModule extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private SettingsModuleDto cachedSettingsModule;

    public UpdateSettingsModule(SettingsModuleDto cachedSettingsModule) {
        this.cachedSettingsModule = cachedSettingsModule;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_module";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // Only the module section of the shared request type is filled; a null DTO is forwarded
        // unchecked.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsModule(cachedSettingsModule);
        return req;
    }
}
