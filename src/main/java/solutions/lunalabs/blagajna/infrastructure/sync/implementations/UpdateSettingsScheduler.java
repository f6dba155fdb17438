/*
 * Syncs scheduler settings through AbstractSyncer under settings/update_settings_scheduler. Unlike
 * UpdateSchedulerSettings, it does not touch ModuleSettingsSession after the response; it only
 * builds the request from the constructor's DTO.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.scheduler.SettingsSchedulerDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsScheduler extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private SettingsSchedulerDto settingsScheduler;
    public UpdateSettingsScheduler(SettingsSchedulerDto settingsScheduler) {
        this.settingsScheduler = settingsScheduler;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_scheduler";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // A new request is created per call, with only the scheduler section set.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsScheduler(settingsScheduler);
        return req;
    }
}
