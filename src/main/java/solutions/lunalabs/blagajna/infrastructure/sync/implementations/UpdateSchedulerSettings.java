/*
 * Pushes week scheduler settings through AbstractSyncer, then copies the settings returned in the
 * response into the ModuleSettingsSession singleton. The request is built from the DTO given to
 * the constructor. The session is updated only in afterResponseReceived, so it ends up holding the
 * copy the response carries rather than the one that was sent.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.model.base.administration.WeekSchedulerSettingsDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSchedulerSettings extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private final WeekSchedulerSettingsDto weekSchedulerSettings;

    public UpdateSchedulerSettings(WeekSchedulerSettingsDto weekSchedulerSettings) {
        this.weekSchedulerSettings = weekSchedulerSettings;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_scheduler_settings";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setWeekSchedulerSettings(weekSchedulerSettings);
        return req;
    }

    /**
     * Reads the week scheduler settings from the response, not the ones sent, so whatever comes
     * back replaces the session's value.
     */
    @Override
    protected void afterResponseReceived(SettingsDtoResponse responseObject) {
        ModuleSettingsSession.getInstance().setWeekSchedulerSettings(responseObject.getWeekSchedulerSettings());
    }

}
