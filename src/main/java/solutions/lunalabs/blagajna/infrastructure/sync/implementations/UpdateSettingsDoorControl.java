/*
 * Syncs door control settings through AbstractSyncer under settings/update_settings_door_control.
 * The final DTO from the constructor is placed in a fresh SettingsDtoRequest whenever
 * getRequestObject runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.SettingsDoorControlDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsDoorControl extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private final SettingsDoorControlDto cachedSettings;

    public UpdateSettingsDoorControl(SettingsDoorControlDto cachedSettings) {
        this.cachedSettings = cachedSettings;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_door_control";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // Only the door control section is set; a null DTO is not checked and goes into the
        // request as is.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsDoorControl(cachedSettings);
        return req;
    }
}
