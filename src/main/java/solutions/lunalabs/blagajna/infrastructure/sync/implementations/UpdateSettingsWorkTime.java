/*
 * Syncs work time settings through AbstractSyncer under settings/update_settings_work_time. The
 * constructor's DTO is wrapped in a fresh SettingsDtoRequest whenever getRequestObject runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.worktime.SettingsWorkTimeDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsWorkTime extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private SettingsWorkTimeDto cachedSettings;

    public UpdateSettingsWorkTime(SettingsWorkTimeDto cachedSettings) {
        this.cachedSettings = cachedSettings;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_work_time";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // Only the work time section is filled; a null DTO is forwarded unchecked.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsWorkTime(cachedSettings);
        return req;
    }
}
